/*
 * Checks the colour theme screen opened from the drawer. A picked swatch previews its colours,
 * applying stores the choice and leaves a new main activity using it, and back leaves without
 * storing anything. openTheme clicks the drawer item, then builds ChangeThemeActivity from the
 * intent the current main activity started, because Robolectric records starts rather than
 * performing them. The main field keeps the first main activity so later checks can compare it
 * with MainActivity.currentActivity.
 */
package com.valvivo.av_players.theme;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Choose, preview, apply or leave a colour theme; every screen applies it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * The main activity from the launch in openThemeAndPick. Colours are resolved through it, and
     * it is compared with whatever main activity exists after applying.
     */
    Activity main;

    /** Drawer → Theme on the main screen shown now. */
    static ChangeThemeActivity openTheme() {
        // The drawer is opened directly so the Theme item is shown before it is clicked.
        MainActivity.drawerLayout.openDrawer(Gravity.START);
        AppLauncher.find(MainActivity.navigationView, "Theme").performClick();
        // Idling lets the click's work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ChangeThemeActivity theme = Robolectric.buildActivity(ChangeThemeActivity.class,
                shadowOf(MainActivity.currentActivity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return theme;
    }

    /** Starts the app, opens the theme screen and taps the swatch of palette 2. */
    ChangeThemeActivity openThemeAndPick() throws Exception {
        main = AppLauncher.launch(null);
        ChangeThemeActivity theme = openTheme();
        RecyclerView swatches = theme.findViewById(R.id.theme_recycler_view);
        // The theme list must show eight swatches; index 2 is the palette whose colours are dark_2
        // and accent_2.
        assertEquals(8, swatches.getChildCount());
        swatches.getChildAt(2).findViewById(R.id.color_image).performClick();
        return theme;
    }

    int color(int id) {
        return main.getResources().getColor(id);
    }

    @Test
    public void pickedPalettePreviewsAndApplyThemesMainActivity() throws Exception {
        ChangeThemeActivity theme = openThemeAndPick();
        // Picking only previews: the mini player and the sample list take the palette's dark and
        // accent colours.
        assertEquals(color(R.color.dark_2), ((ColorDrawable) ChangeThemeActivity.miniPlayerLayout.getBackground()).getColor());
        View sampleList = theme.findViewById(R.id.dummy_fragment_layout);
        assertEquals(color(R.color.accent_2), ((ColorDrawable) sampleList.getBackground()).getColor());

        theme.findViewById(R.id.checkBox).performClick();
        // The checkbox is ticked before the button, so the stored type flag below reads true.
        theme.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(theme.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals(2, prefs.getInt("avPlayersTheme", -1));
        assertTrue(prefs.getBoolean("avPlayersThemeType", false));
        // A different current activity shows the main screen was recreated, and its status bar
        // carries the applied palette.
        assertNotSame(main, MainActivity.currentActivity);
        assertEquals(color(R.color.dark_2), MainActivity.currentActivity.getWindow().getStatusBarColor());
        // A newly opened theme screen also shows dark_2, so the choice persists beyond the screen
        // that made it.
        assertEquals(color(R.color.dark_2), openTheme().getWindow().getStatusBarColor());
    }

    @Test
    public void backLeavesWithoutApplying() throws Exception {
        ChangeThemeActivity theme = openThemeAndPick();
        theme.onBackPressed();

        assertTrue(theme.isFinishing());
        // Back stores nothing and keeps the original main activity.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("avPlayersTheme"));
        assertSame(main, MainActivity.currentActivity);
        // The main status bar shows dark_5 rather than the previewed dark_2.
        assertEquals(color(R.color.dark_5), main.getWindow().getStatusBarColor());
    }
}
