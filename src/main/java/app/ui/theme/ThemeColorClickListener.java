/*
 * Handles a tap on a color swatch. It stores the tapped position as the chosen theme index, looks
 * up that palette's five colors and hands them to ChangeThemeActivity.applyTheme. The index stays
 * in the static themeIndex until ThemeApplyListener saves it under the avPlayersTheme key, so a
 * tap alone writes no preferences. Each branch differs only in the resource suffix.
 */
package app.ui.theme;

import android.view.View;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

public final class ThemeColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int colorIndex;

    public ThemeColorClickListener(ColorAdapter adapter, int colorIndex) {
        this.adapter = adapter;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onClick(View view) {
        // colorIndex is the adapter position, so swatch order in ColorAdapter decides which
        // palette each cell picks; e.g. the third cell gives 2 and the *_2 colors.
        ChangeThemeActivity.themeIndex = colorIndex;

        // Indices 0 to 7 map to the resource sets dark_N, light_N, text_d_N, text_l_N and
        // accent_N. Any other index only updates themeIndex and changes no colors. A new palette
        // needs both a branch here and those five resources.
        if (colorIndex == 0) {
            // getColor2 resolves each resource id to an ARGB int through the adapter's context.
            int d = adapter.getColor2(R.color.dark_0);
            int l = adapter.getColor2(R.color.light_0);
            int dt = adapter.getColor2(R.color.text_d_0);
            int lt = adapter.getColor2(R.color.text_l_0);
            int ac = adapter.getColor2(R.color.accent_0);
            // applyTheme takes light before dark, the reverse of the lookup order above: (light_N,
            // dark_N, text_d_N, text_l_N, accent_N). A new branch must keep this argument order.
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 1) {
            int d = adapter.getColor2(R.color.dark_1);
            int l = adapter.getColor2(R.color.light_1);
            int dt = adapter.getColor2(R.color.text_d_1);
            int lt = adapter.getColor2(R.color.text_l_1);
            int ac = adapter.getColor2(R.color.accent_1);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 2) {
            int d = adapter.getColor2(R.color.dark_2);
            int l = adapter.getColor2(R.color.light_2);
            int dt = adapter.getColor2(R.color.text_d_2);
            int lt = adapter.getColor2(R.color.text_l_2);
            int ac = adapter.getColor2(R.color.accent_2);
            // For position 2 this passes light_2, dark_2, text_d_2, text_l_2 and accent_2, in that
            // order.
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 3) {
            int d = adapter.getColor2(R.color.dark_3);
            int l = adapter.getColor2(R.color.light_3);
            int dt = adapter.getColor2(R.color.text_d_3);
            int lt = adapter.getColor2(R.color.text_l_3);
            int ac = adapter.getColor2(R.color.accent_3);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 4) {
            int d = adapter.getColor2(R.color.dark_4);
            int l = adapter.getColor2(R.color.light_4);
            int dt = adapter.getColor2(R.color.text_d_4);
            int lt = adapter.getColor2(R.color.text_l_4);
            int ac = adapter.getColor2(R.color.accent_4);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 5) {
            int d = adapter.getColor2(R.color.dark_5);
            int l = adapter.getColor2(R.color.light_5);
            int dt = adapter.getColor2(R.color.text_d_5);
            int lt = adapter.getColor2(R.color.text_l_5);
            int ac = adapter.getColor2(R.color.accent_5);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 6) {
            int d = adapter.getColor2(R.color.dark_6);
            int l = adapter.getColor2(R.color.light_6);
            int dt = adapter.getColor2(R.color.text_d_6);
            int lt = adapter.getColor2(R.color.text_l_6);
            int ac = adapter.getColor2(R.color.accent_6);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        } else if (colorIndex == 7) {
            int d = adapter.getColor2(R.color.dark_7);
            int l = adapter.getColor2(R.color.light_7);
            int dt = adapter.getColor2(R.color.text_d_7);
            int lt = adapter.getColor2(R.color.text_l_7);
            int ac = adapter.getColor2(R.color.accent_7);
            ChangeThemeActivity.applyTheme(l, d, dt, lt, ac);
        }
    }
}
