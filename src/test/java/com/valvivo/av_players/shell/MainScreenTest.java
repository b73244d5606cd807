package com.valvivo.av_players.shell;

import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Date;
import java.util.Map;

import app.audio.listeners.AudioFragment;
import app.audio.ui.FirestoreHelper;
import c.b.a.j.a.song.SongsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void backReturnsToTheFirstAudioTabThenClosesTheScreen() throws Exception {
        MainActivity activity = Shell.launch();
        Shell.tap(AudioFragment.tabLayout, "Album");
        activity.onBackPressed();
        Shell.idle(2);
        assertEquals(0, AudioFragment.tabLayout.getSelectedTabPosition());
        assertFalse(activity.isFinishing());

        Shell.drawer(activity, "Video");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void songRowsShowWithTheirAdCardHiddenWhenNoAdIsLoaded() throws Exception {
        Shell.media("Music/Alpha.mp3", "Cy", "Bo");
        MainActivity activity = Shell.launch();
        Shell.pickAllFolders();
        assertTrue(Shell.texts(activity).contains("Alpha.mp3"));
        View row = SongsFragment.recyclerView.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.cardView).getVisibility());
    }

    @Test
    public void startRegistersTheDeviceThenUpdatesItAndStartsNoUpdateFlow() throws Exception {
        MainActivity first = Shell.launch();
        Map<String, Object> set = FirestoreHelper.firestore.readDocument("D/" + FirestoreHelper.deviceId);
        assertEquals(FirestoreHelper.deviceId, set.get("I"));
        assertTrue(set.get("D") instanceof Date);
        for (IntentForResult started; (started = shadowOf(first).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(11, started.requestCode); // no update flow
        }

        Shell.launch();
        Object later = FirestoreHelper.firestore.readDocument("D/" + FirestoreHelper.deviceId).get("L");
        assertTrue(later instanceof Date);
        assertNotEquals(set.get("L"), later);
    }
}
