// Stand-in for ExoPlayer's DefaultDrmSessionManager (c.e.b.b.v1.q), written for this app; not the
// library's code. Only built on the DRM path, which the stand-in player does not play; it keeps
// the fields that path reads and writes.
package c.e.b.b.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class q implements v {

    /** Open sessions. */
    public final List<Object> m = new ArrayList<>();
    /** Mode (0 = playback). */
    public int v;
    /** Offline licence key set id. */
    public byte[] w_2;

    public q(UUID uuid, l mediaDrmProvider, c0 callback, HashMap<String, String> keyRequestParameters,
             boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes,
             boolean playClearSamplesWithoutKeys, c.e.b.b.d2.v loadErrorHandlingPolicy,
             long sessionKeepaliveMs, Object unused) {
    }
}
