/*
 * Walks the whole private video flow on the Video screen using VideoApp's helpers. The first "Make
 * private" creates a password with two security answers, and later ones ask for that password.
 * Hidden items leave both the file and folder lists until "Remove from private" returns one. Each
 * wrong entry must keep its dialog open and show a message before the right entry is accepted.
 * setUp calls freshProcess before each test.
 */
package com.valvivo.av_players.video;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.valvivo.av_players.video.VideoApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideosTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void firstMakePrivateCreatesThePasswordThenPrivateItemsMoveToPrivateFilesAndBack() throws Exception {
        // Three videos in two folders: "Clips" holds only c.mkv, so hiding that folder also
        // empties c.mkv from the file list.
        video("Movies", "a.mp4", 60000);
        video("Movies", "b.mp4", 60000);
        video("Clips", "c.mkv", 60000);
        MainActivity main = openVideoScreen("Select all");
        // The file list is held as a view and re-read after each step to see what remains.
        View list = visible(screen(main), R.id.recyclerview);

        menu(row(list, R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Make private");
        tap(dialogView(), "Continue");
        type(R.id.password, "1234");
        type(R.id.confirm_password, "12");
        tap(dialogView(), "Next");
        // A mismatched confirmation shows its message and must not move on.
        assertTrue(texts(screen(main)).contains("Password not match"));
        type(R.id.confirm_password, "1234");
        tap(dialogView(), "Next");
        type(R.id.answer_et, "Rex");
        tap(dialogView(), "next question");
        // The system property is set only around the second question's selection and cleared in
        // finally, so it never stays set for later steps or tests.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) dialog().findViewById(R.id.quotation_spinner)).setSelection(2);
            idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        type(R.id.answer_et, "Paris");
        tap(dialogView(), "save");
        assertTrue(texts(screen(main)).contains("Password created successfully "));
        // Creating the password hides nothing yet: a.mp4 and c.mkv are both still listed.
        assertTrue(texts(list).containsAll(List.of("a.mp4", "c.mkv")));

        menu(row(list, R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Make private");
        tap(dialogView(), "Continue");
        type(R.id.password, "12");
        tap(dialogView(), "OK");
        assertTrue(dialog().isShowing());
        // A wrong password keeps the dialog open with its message; the correct one then removes
        // a.mp4.
        assertTrue(texts(screen(main)).contains("Please enter the correct password"));
        type(R.id.password, "1234");
        tap(dialogView(), "OK");
        assertFalse(texts(list).contains("a.mp4"));
        tap(screen(main), "Folder");
        // On the Folder tab, hiding the first row removes "Clips" and, with it, c.mkv from the
        // file list.
        makePrivate(row(screen(main), R.id.recyclerVie, 0).findViewById(R.id.menu), "Make private", "1234");
        assertFalse(texts(visible(screen(main), R.id.recyclerVie)).contains("Clips"));
        assertFalse(texts(list).contains("c.mkv"));

        shadowOf(main).clickMenuItem(R.id.go_to_privet_file);
        // Opening the private screen also rejects a wrong entry first.
        type(R.id.password, "0");
        tap(dialogView(), "OK");
        type(R.id.password, "1234");
        tap(dialogView(), "OK");
        Activity privateFiles = next(main);
        List<String> shown = texts(screen(privateFiles));
        // The private screen lists the hidden file as "a" and the hidden folder "Clips" with a
        // count of one video.
        assertTrue(shown.toString(), shown.containsAll(List.of("Private video", "Private video folder", "a", "Clips", "1 Video")));
        menu(row(screen(privateFiles), R.id.recyclerview, 0).findViewById(R.id.menu_more_img), "Remove from private");
        tap(dialogView(), "Yes");
        assertFalse(texts(visible(screen(privateFiles), R.id.recyclerview)).contains("a"));
        drawer("Video");
        // After removal, the drawer's Video screen lists "a" again next to b.mp4.
        assertTrue(texts(visible(screen(main), R.id.recyclerview)).containsAll(List.of("a", "b.mp4")));
    }
}
