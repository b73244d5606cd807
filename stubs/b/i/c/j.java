// Stand-in for AndroidX NotificationCompat.Builder (b.i.c.j), written for this app; not the
// library's code.
package b.i.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Collects the parts of a notification; b() builds the platform Notification on the channel given
 * to the constructor.
 */
public class j {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context a;
    // Content intent
    public PendingIntent f;
    // Large icon
    public Bitmap g;
    // Content info
    public CharSequence h;
    // Style applied at build time
    public k k;
    // Progress: maximum, current value, indeterminate
    public int l;
    public int m;
    public boolean n;
    // Holds the small icon (icon), the flags and the time
    public final Notification s = new Notification();

    private final String channelId;
    private final ArrayList<Notification.Action> actions = new ArrayList<>();
    private CharSequence contentTitle;
    private CharSequence contentText;

    public j(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** Limits text to 5120 characters. */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets the title. */
    public j e(CharSequence title) {
        contentTitle = c(title);
        return this;
    }

    /** Sets the text. */
    public j d(CharSequence text) {
        contentText = c(text);
        return this;
    }

    /** Adds an action button; icon 0 means none. */
    public j a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource(a, icon),
                c(title), intent).build());
        return this;
    }

    /** Sets or clears the given Notification flag bits. */
    public void f(int mask, boolean value) {
        if (value) {
            s.flags |= mask;
        } else {
            s.flags &= ~mask;
        }
    }

    /** Builds the notification. */
    public Notification b() {
        Notification.Builder builder = new Notification.Builder(a, channelId)
                .setWhen(s.when)
                .setSmallIcon(s.icon, s.iconLevel)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentInfo(h)
                .setContentIntent(f)
                .setLargeIcon(g)
                .setProgress(l, m, n);
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (k != null) {
            k.apply(builder);
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
