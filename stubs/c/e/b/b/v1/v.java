// Stand-in for ExoPlayer's DrmSessionManager (c.e.b.b.v1.v), written for this app; not the
// library's code.
package c.e.b.b.v1;

public interface v {

    /** The manager for content without DRM. */
    v a = new v() {
    };
}
