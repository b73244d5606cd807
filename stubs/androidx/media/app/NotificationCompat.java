// Stand-in for androidx.media.app.NotificationCompat (its MediaStyle), written for this app; not
// the library's code.
package androidx.media.app;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {
    /**
     * Media notification style: b (mActionsToShowInCompact) lists the actions shown in the compact
     * view, c (mToken) is the session.
     */
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        public int[] b;
        public MediaSessionCompat.Token c;

        @Override
        protected void apply(Notification.Builder builder) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (b != null) {
                style.setShowActionsInCompactView(b);
            }
            if (c != null) {
                style.setMediaSession(c.token);
            }
            builder.setStyle(style);
        }
    }
}
