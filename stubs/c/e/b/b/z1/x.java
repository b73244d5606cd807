// Stand-in for ExoPlayer's MediaSource (c.e.b.b.z1.x), written for this app; not the library's
// code. A source here is the media item it plays; the stand-in player opens its Uri.
package c.e.b.b.z1;

import c.e.b.b.r0;

public interface x {

    r0 getMediaItem();
}
