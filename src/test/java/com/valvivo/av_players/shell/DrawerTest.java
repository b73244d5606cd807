/*
 * Drives the main screen's navigation drawer as a user would, through Shell's launch, drawer and
 * tap helpers, and checks where each item leads. The first test walks the in-app screens by
 * toolbar title and visible labels. It then checks the items that start other activities, using
 * the intents Robolectric records. The second test sends the feedback dialog empty and then
 * filled, and compares the stored feedback document before and after so the counter and the
 * numbered entry keys line up.
 */
package com.valvivo.av_players.shell;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.audio.ui.FirestoreHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity activity = Shell.launch();
        Shell.drawer(activity, "Video");
        assertEquals("Video", activity.toolbar.getTitle());
        assertTrue(Shell.texts(activity).containsAll(List.of("Folder", "Playlist")));
        Shell.drawer(activity, "Ringtone");
        assertEquals("RingTone", activity.toolbar.getTitle());
        // The message argument prints every visible text, so a failure shows what the Ringtone
        // screen displayed instead of the expected label.
        assertTrue(Shell.texts(activity).toString(), Shell.texts(activity).contains("My RingTone"));
        Shell.drawer(activity, "Audio");
        assertEquals("Audio", activity.toolbar.getTitle());
        assertTrue(Shell.texts(activity).contains("All Songs"));
        // After three selections in a row, choosing an item must leave the drawer closed.
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(MainActivity.navigationView));

        Shell.drawer(activity, "Theme");
        // Theme starts a separate activity instead of swapping the drawer's screen, so the test
        // reads the intent Robolectric recorded rather than the toolbar title.
        assertEquals(ChangeThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Shell.drawer(activity, "Share app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels wrapped inside the chooser as its EXTRA_INTENT, so it is
        // unwrapped before its action and text are checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valvivo.av_players", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackIsStoredAsTheNextNumberedEntry() throws Exception {
        MainActivity activity = Shell.launch();
        Shell.drawer(activity, "Help & feedback");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty send must only warn with a toast and leave the dialog open, with nothing
        // stored.
        Shell.tap(dialog.getWindow().getDecorView(), "Send");
        assertEquals("Please Enter your feedback or suggestions", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        FirebaseFirestore store = FirestoreHelper.firestore;
        // The counter is read before sending because the new entry is keyed by this old value: a
        // counter of 4 gives keys "D4" and "I4" and leaves the counter at 5.
        long entry = (Long) store.readDocument("A/F").get("C");
        ((TextView) dialog.findViewById(R.id.feedbackDataTV)).setText("Nice player");
        Shell.tap(dialog.getWindow().getDecorView(), "Send");

        // A filled send closes the dialog, bumps "C" by one, stores the text under "D" and the
        // device id under "I", and thanks the user.
        assertFalse(dialog.isShowing());
        Map<String, Object> feedback = store.readDocument("A/F");
        assertEquals(entry + 1, feedback.get("C"));
        assertEquals("Nice player", feedback.get("D" + entry));
        assertEquals(FirestoreHelper.deviceId, feedback.get("I" + entry));
        assertEquals("Thanks for your response", ShadowToast.getTextOfLatestToast());
    }
}
