// Stand-in for androidx.core.app.NotificationCompat (its Builder and Style), written for this app;
// not the library's code.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationCompat {
    /**
     * Collects the parts of a notification; b() builds the platform Notification on the channel
     * given to the constructor. The app calls the members by short names: e = setContentTitle,
     * d = setContentText, a = addAction, f = setFlag, b = build; fields a = mContext,
     * f = mContentIntent, g = mLargeIcon, k = mStyle, l / m / n = mProgressMax / mProgress /
     * mProgressIndeterminate, s = mNotification.
     */
    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public final Context a;
        // Content intent
        public PendingIntent f;
        // Large icon
        public Bitmap g;
        public CharSequence mContentInfo;
        // Style applied at build time
        public Style k;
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

        public Builder(Context context, String channelId) {
            this.a = context;
            this.channelId = channelId;
            s.when = System.currentTimeMillis();
        }

        /** Limits text to 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        /** Sets the title. */
        public Builder e(CharSequence title) {
            contentTitle = limitCharSequenceLength(title);
            return this;
        }

        /** Sets the text. */
        public Builder d(CharSequence text) {
            contentText = limitCharSequenceLength(text);
            return this;
        }

        /** Adds an action button; icon 0 means none. */
        public Builder a(int icon, CharSequence title, PendingIntent intent) {
            actions.add(new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource(a, icon),
                    limitCharSequenceLength(title), intent).build());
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
            // This uses the channel constructor of Notification.Builder, which exists only from
            // API 26, so it fails on older platforms, where AndroidX builds the notification
            // without a channel.
            Notification.Builder builder = new Notification.Builder(a, channelId)
                    .setWhen(s.when)
                    .setSmallIcon(s.icon, s.iconLevel)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentInfo(mContentInfo)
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
            // Of s, only when, icon, iconLevel and flags reach the notification, so sound,
            // vibrate, deleteIntent and its other fields are dropped, although AndroidX carries
            // them into the platform builder.
            notification.flags |= s.flags;
            return notification;
        }
    }

    /** A notification style, linked to the builder that uses it. */
    public abstract static class Style {
        protected Builder builder;

        /** Links this style and the builder both ways. */
        public void setBuilder(Builder builder) {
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
}
