// Stand-in for AndroidX NotificationCompat.Style (b.i.c.k), written for this app; not the
// library's code.
package b.i.c;

import android.app.Notification;

/** A notification style, linked to the builder that uses it. */
public abstract class k {
    protected j builder;

    /** Links this style and the builder both ways (setBuilder). */
    public void d(j builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null && builder.k != this) {
                builder.k = this;
            }
        }
    }

    /** Applies this style to the platform builder while the notification is built. */
    protected abstract void apply(Notification.Builder builder);
}
