package com.valvivo.av_players;

import android.app.Activity;

import com.valvivo.av_players.launch.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherHandsOverToMainActivityShowingTheAudioScreen() throws Exception {
        Activity activity = AppLauncher.launch(null);

        assertEquals(MainActivity.class, activity.getClass());
        List<String> texts = AppLauncher.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Audio"));
        assertTrue(texts.toString(), texts.contains("All Songs"));
    }
}
