/*
 * Applies the saved color theme to an activity, then paints its status and navigation bars with
 * that theme's colorPrimaryDark. It must run before the activity inflates its views, since
 * setTheme only affects views inflated afterwards.
 */
package app.audio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valvivo.av_players.R;

public class ThemeHelper {

    public static boolean themeReady = true;

    public static void applyTheme(final Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // themeReady is false only while a theme is being chosen; a call that finds it false skips
        // setTheme but still colors the bars.
        if (themeReady) {
            themeReady = false;
            // Stored index 0 to 7 picks AppTheme0 to AppTheme7, defaulting to 5 when unset; any
            // other number leaves the current theme.
            int theme = sharedPreferences.getInt("avPlayersTheme", 5);
            if (theme == 0) activity.setTheme(R.style.AppTheme0);
            else if (theme == 1) activity.setTheme(R.style.AppTheme1);
            else if (theme == 2) activity.setTheme(R.style.AppTheme2);
            else if (theme == 3) activity.setTheme(R.style.AppTheme3);
            else if (theme == 4) activity.setTheme(R.style.AppTheme4);
            else if (theme == 5) activity.setTheme(R.style.AppTheme5);
            else if (theme == 6) activity.setTheme(R.style.AppTheme6);
            else if (theme == 7) activity.setTheme(R.style.AppTheme7);
            themeReady = true;
        }

        activity.getWindow().setNavigationBarColor(AppUtils.getThemeColor(activity, new int[]{R.attr.colorPrimaryDark}));
        activity.getWindow().setStatusBarColor(AppUtils.getThemeColor(activity, new int[]{R.attr.colorPrimaryDark}));
    }
}
