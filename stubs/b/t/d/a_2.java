// Stand-in for AndroidX media's NotificationCompat.MediaStyle (b.t.d.a_2), written for this app;
// not the library's code.
package b.t.d;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

import b.i.c.k;

/** Media notification style: b lists the actions shown in the compact view, c is the session. */
public class a_2 extends k {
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
