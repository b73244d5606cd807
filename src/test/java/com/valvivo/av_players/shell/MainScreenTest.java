/*
 * Checks main-screen behaviour tied to the lifecycle. Back moves from an audio tab to the first
 * tab before it closes the screen. The activity's once-a-second counter follows pause and resume.
 * Launching writes to the device's stored document. Each test starts with Shell.launch and
 * advances Robolectric's main looper with Shell.idle so that posted and delayed work runs.
 */
package com.valvivo.av_players.shell;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvivo.av_players.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Map;

import app.audio.listeners.AudioFragment;
import app.audio.ui.FirestoreHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void backReturnsToTheFirstAudioTabThenClosesTheScreen() throws Exception {
        MainActivity activity = Shell.launch();
        Shell.tap(AudioFragment.tabLayout, "Album");
        activity.onBackPressed();
        // Two idle seconds let the tab change settle before the selected position is read.
        Shell.idle(2);
        assertEquals(0, AudioFragment.tabLayout.getSelectedTabPosition());
        // The first back only returns to tab 0; the activity must keep running.
        assertFalse(activity.isFinishing());

        Shell.drawer(activity, "Video");
        activity.onBackPressed();
        // On the Video screen a single back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceASecondCheckStopsWhilePausedAndRunsOnceAfterResumes() throws Exception {
        MainActivity activity = Shell.launch();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        // The snapshot is taken after the pause, so five idle seconds while paused must add
        // nothing.
        int ticks = activity.tickCount;
        Shell.idle(5);
        assertEquals(ticks, activity.tickCount);

        instrumentation.callActivityOnResume(activity);
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        Shell.idle(3);
        // After a resume, pause, resume sequence and three idle seconds, the count must sit
        // exactly five above the snapshot; a second loop left running by the repeated resume would
        // push it higher.
        assertEquals(ticks + 5, activity.tickCount);
    }

    @Test
    public void startRegistersTheDeviceThenUpdatesIt() throws Exception {
        Shell.launch();
        Map<String, Object> set = FirestoreHelper.firestore.readDocument("D/" + FirestoreHelper.deviceId);
        // The first start writes the device document with "I" holding the device id and "D"
        // holding a Date.
        assertEquals(FirestoreHelper.deviceId, set.get("I"));
        assertTrue(set.get("D") instanceof Date);

        // A second launch finds MainActivity.currentActivity set, so Shell marks the device as
        // uploaded and this start must only change "L".
        Shell.launch();
        Object later = FirestoreHelper.firestore.readDocument("D/" + FirestoreHelper.deviceId).get("L");
        assertTrue(later instanceof Date);
        assertNotEquals(set.get("L"), later);
    }
}
