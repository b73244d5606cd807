// Stand-in for ExoPlayer's DefaultExtractorsFactory (c.e.b.b.w1.f_2), written for this app; not
// the library's code. MediaPlayer does its own extraction, so this is only a holder.
package c.e.b.b.w1;

public final class f_2 {
}
