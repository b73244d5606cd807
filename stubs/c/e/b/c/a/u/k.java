// Stand-in for Google Mobile Ads' NativeAd under its short name, written for this app; not the
// library's code. No ad can be loaded here, so there is never an instance.
package c.e.b.c.a.u;

public abstract class k {
}
