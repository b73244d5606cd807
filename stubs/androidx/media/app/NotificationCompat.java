// Stand-in for androidx.media.app.NotificationCompat (its MediaStyle), written for this app; not
// the library's code.
package androidx.media.app;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {
    /**
     * Media notification style: mActionsToShowInCompact lists the actions shown in the compact
     * view, mToken is the session.
     */
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        /**
         * These fields are public and set directly here, whereas the library's MediaStyle sets
         * them through setShowActionsInCompactView() and setMediaSession().
         */
        public int[] mActionsToShowInCompact;
        public MediaSessionCompat.Token mToken;

        @Override
        protected void apply(Notification.Builder builder) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (mActionsToShowInCompact != null) {
                style.setShowActionsInCompactView(mActionsToShowInCompact);
            }
            if (mToken != null) {
                style.setMediaSession(mToken.token);
            }
            builder.setStyle(style);
        }
    }
}
