// Stand-in for ExoPlayer's DefaultExtractorsFactory, written for this app; not
// the library's code. MediaPlayer does its own extraction, so this is only a holder.
package com.google.android.exoplayer2.extractor;

/**
 * There is no createExtractors here, unlike ExoPlayer's, which builds extractors per container
 * format.
 */
public final class DefaultExtractorsFactory {
}
