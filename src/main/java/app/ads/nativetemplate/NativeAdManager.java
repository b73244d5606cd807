/*
 * Static helpers around the shared SongsFragment.nativeAds collection. The bind path hides a row's
 * ad template and card while that collection is empty, and the clear path empties it. loadNativeAd
 * only delegates to bindNativeAd, and reset only delegates to clearAds.
 */
package app.ads.nativetemplate;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import c.b.a.j.a.song.SongsFragment;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Native ads in list rows. While SongsFragment.nativeAds holds no ad, each row's ad card is
 * hidden and the row shows without it.
 */
public final class NativeAdManager {
    private NativeAdManager() {
    }

    public static void loadNativeAd(Context context, TemplateView templateView, CardView cardView, String key, String screen) {
        bindNativeAd(context, templateView, cardView, key, screen);
    }

    public static void bindNativeAd(Context context, TemplateView templateView, CardView cardView, String key, String screen) {
        if (SongsFragment.nativeAds.isEmpty()) {
            // GONE rather than INVISIBLE, so the empty ad slot takes no room in the row.
            templateView.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }
    }

    /** Drops the loaded ads before a new adapter rebinds rows that use the same position keys. */
    public static void clearAds() {
        SongsFragment.nativeAds.clear();
    }

    public static void reset() {
        clearAds();
    }
}
