// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (c.e.b.b.d2.v), written for this app;
// not the library's code. MediaPlayer has its own error handling, so this is only a holder.
package c.e.b.b.d2;

public final class v {
}
