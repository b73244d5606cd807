// Stand-in for the support library's MediaSessionCompat
// (android.support.v4.media.session.MediaSessionCompat), written for this app; not the library's
// code.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

/** Wraps a platform MediaSession; getSessionToken() gives its token, release() ends it. */
public class MediaSessionCompat {
    private final MediaSessionImpl mImpl;

    public MediaSessionCompat(Context context, String tag) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (tag == null || tag.isEmpty()) {
            throw new IllegalArgumentException("tag must not be null or empty");
        }
        mImpl = new MediaSessionImpl(new MediaSession(context, tag));
    }

    /** The session token. */
    public Token getSessionToken() {
        return mImpl.getSessionToken();
    }

    /** Ends the session; it is not used again. */
    public void release() {
        mImpl.session.release();
    }

    /** Holds the platform session. */
    public static final class MediaSessionImpl {
        public final MediaSession session;

        MediaSessionImpl(MediaSession session) {
            this.session = session;
        }

        /** The session token. */
        public Token getSessionToken() {
            // Builds a new Token on every call, while the support library's getSessionToken hands
            // back the same Token each time.
            return new Token(session.getSessionToken());
        }
    }

    /** Token of a session. */
    public static final class Token {
        public final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }
    }
}
