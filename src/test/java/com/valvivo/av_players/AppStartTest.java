/*
 * Launches the app through AppLauncher after storing a theme preference. It checks that the launch
 * ends on MainActivity with that theme, that the function database file exists, and that the audio
 * screen's texts are shown.
 */
package com.valvivo.av_players;

import android.app.Activity;
import android.app.Application;

import com.valvivo.av_players.launch.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherHandsOverToMainActivityShowingTheAudioScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preference is in place before the launch reads it;
        // mode 0 is private.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("avPlayersTheme", 2).commit();
        Activity activity = AppLauncher.launch(null);

        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(R.style.AppTheme2, activity.getThemeResId());
        assertTrue(activity.getDatabasePath("avPlayersFunctionsDatabase").exists());
        // The list is printed on failure, so the texts actually shown can be seen.
        List<String> texts = AppLauncher.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Audio"));
        assertTrue(texts.toString(), texts.contains("All Songs"));
    }
}
