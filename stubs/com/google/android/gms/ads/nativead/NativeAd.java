// Stand-in for Google Mobile Ads' NativeAd, written for this app; not the library's code. No ad
// can be loaded here, so there is never an instance.
package com.google.android.gms.ads.nativead;

/**
 * It has no members, unlike the library's ad, which gives headline, body and media.
 */
public abstract class NativeAd {
}
