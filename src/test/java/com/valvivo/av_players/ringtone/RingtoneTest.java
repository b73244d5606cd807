/*
 * Robolectric tests of the ringtone screen. They cover previews of the system default sounds and
 * of media-store ringtones, and the audio files in AppState.ringtoneDir with preview and delete.
 * They also cover the set-as dialog with its write-settings and contacts permission steps, and
 * contact ringtones served by FakeContactsProvider. setUp sends every MediaPlayer data source
 * through a provider that records it in played and reports a 60-second sound, so assertPlayed can
 * check the sound opened last. Taps go through helpers that idle the main looper so posted work
 * finishes before the assertions.
 */
package com.valvivo.av_players.ringtone;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.ringtone.RingtoneFragment;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.launch.AppLauncher;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Ringtone screen, my ringtones, set-as dialog and contact ringtones. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * Every data source a player opened during the test, in order. The list is static, so setUp
     * clears it.
     */
    static final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        played.clear();
        // Default-sound previews through Ringtone are also expected to show up here. Each player
        // gets a 60000 ms sound with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // Ringtone files are kept under external storage, where audioFile writes them.
        AppState.ringtoneDir = Environment.getExternalStorageDirectory() + "/AVRingtone/";
    }

    /**
     * The device's media store, which holds no rows for files it never indexed (Robolectric's own
     * fake deletes only by item uri and throws for a selection on the collection).
     */
    public static class EmptyMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text, or its nearest clickable ancestor. */
    static void tap(View root, String text) {
        // The loop climbs parents until a clickable view, so a tap on a text inside a row reaches
        // the row's listener.
        View v = AppLauncher.find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Taps anchor and picks the item titled title from the popup menu it opens. */
    static void menu(View anchor, String title) {
        // Only the item whose title matches exactly is clicked, through the popup's listener
        // rather than a view. An unknown title fails the test.
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    static View dialog() {
        // The newest dialog's decor view, so find and tap search its whole layout.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static File audioFile(String name) throws Exception {
        File file = new File(AppState.ringtoneDir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The contents are never read as audio, since playback info comes from the provider
            // set in setUp; only the name and existence matter.
            out.write(new byte[64]);
        }
        return file;
    }

    /** What the user chose for the app on the system's "modify system settings" screen. */
    static void writeSettings(Activity main, int mode) {
        // MODE_ERRORED here records the app as refused and MODE_ALLOWED as allowed.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), main.getPackageName(), mode);
    }

    static Activity openRingtoneScreen() throws Exception {
        Activity main = AppLauncher.launch(null);
        showRingtoneScreen();
        return main;
    }

    static void showRingtoneScreen() {
        // Tapping the drawer entry also reloads the screen when it is already showing, which
        // myRingtonesReloadFollowsTheFolder relies on.
        MainActivity.drawerLayout.openDrawer(Gravity.START);
        tap(MainActivity.navigationView, "Ringtone");
    }

    static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    /** Starts the contacts screen MainActivity asked for and waits until it has loaded. */
    static View openContacts(Activity main) throws Exception {
        // Builds the screen from the intent MainActivity started. It then waits up to about 20 s
        // (2000 × 10 ms) for loadFinished, idling between sleeps so the main-thread parts of the
        // load can run.
        Activity screen = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 2000 && !ContactsActivity.loadFinished; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return screen.getWindow().getDecorView();
    }

    static View row(View root, String name) {
        // The row is two levels above its text view, so the row's menu and duration views can be
        // found inside it.
        return (View) AppLauncher.find(root, name).getParent().getParent();
    }

    /** The device cannot open the sound at uri (a deleted or unreadable file). */
    static void unplayable(Uri uri) {
        // Any player given this uri then fails with an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new IOException("cannot open"));
    }

    /** The last sound handed to a player is the one at uri. */
    static void assertPlayed(Uri uri) {
        // Compares with the last source the provider in setUp recorded.
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), played.get(played.size() - 1));
    }

    @Test
    public void ringtoneScreenShowsTabsAndPreviewsDefaultSounds() throws Exception {
        // One internal media-store row flagged as a ringtone, so the Default Ringtone tab has a
        // sound besides the system defaults.
        ContentValues pixel = new ContentValues();
        pixel.put(MediaStore.Audio.Media.TITLE, "Pixel");
        pixel.put(MediaStore.Audio.Media.TITLE_KEY, "pixel");
        pixel.put(MediaStore.Audio.Media.IS_RINGTONE, 1);
        pixel.put(MediaStore.Audio.Media.MIME_TYPE, "audio/ogg");
        Uri pixelUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, pixel);
        Activity main = openRingtoneScreen();
        View decor = main.getWindow().getDecorView();
        assertTrue(AppLauncher.visibleTexts(decor).containsAll(Arrays.asList("My RingTone", "Default Ringtone")));
        // Volumes are set to 5 on the three streams the default sounds use before any of them is
        // previewed.
        AudioManager audio = main.getSystemService(AudioManager.class);
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM})
            audio.setStreamVolume(stream, 5, 0);

        // A tap plays a default sound through AppState.ringtone, and a second tap stops it.
        // Tapping another sound stops the first and starts the new one.
        tap(decor, "Ringtone");
        Ringtone ring = AppState.ringtone;
        assertTrue(ring.isPlaying());
        assertPlayed(Settings.System.DEFAULT_RINGTONE_URI);
        tap(decor, "Ringtone");
        assertFalse(ring.isPlaying());
        tap(decor, "Notification");
        Ringtone notification = AppState.ringtone;
        assertTrue(notification.isPlaying());
        assertPlayed(Settings.System.DEFAULT_NOTIFICATION_URI);
        tap(decor, "Alarm");
        assertFalse(notification.isPlaying());
        assertTrue(AppState.ringtone.isPlaying());
        assertPlayed(Settings.System.DEFAULT_ALARM_ALERT_URI);

        // The inserted sound previews through RingtoneFragment.mediaPlayer instead, and the
        // Ringtone stops.
        tap(decor, "Default Ringtone");
        tap(decor, "Pixel");
        assertFalse(AppState.ringtone.isPlaying());
        assertTrue(RingtoneFragment.mediaPlayer.isPlaying());
        assertPlayed(pixelUri);

        // When the default ringtone cannot be opened, the tap leaves AppState.ringtone null and no
        // player running.
        unplayable(Settings.System.DEFAULT_RINGTONE_URI);
        tap(decor, "Ringtone");
        assertNull(AppState.ringtone);
        assertFalse(RingtoneFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void myRingtonesListsTheFolderPreviewsAndDeletes() throws Exception {
        File bell = audioFile("Bell.mp3");
        File chime = audioFile("Chime.wav");
        // A non-audio file in the folder must not be listed, and only the two audio files reach
        // the rTB table.
        audioFile("notes.txt");
        Activity main = openRingtoneScreen();
        View decor = main.getWindow().getDecorView();
        List<String> texts = AppLauncher.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("Bell") && texts.contains("Chime") && !texts.contains("notes"));
        try (Cursor c = MediaDatabase.dbHelper.getReadableDatabase().rawQuery("SELECT path FROM rTB", null)) {
            assertEquals(2, c.getCount());
        }

        // First tap plays, second pauses, and the third releases that player (state END) and
        // starts a new one.
        tap(decor, "Bell");
        MediaPlayer player = RingtoneFragment.mediaPlayer;
        assertTrue(player.isPlaying());
        assertPlayed(Uri.parse(bell.getPath()));
        tap(decor, "Bell");
        assertFalse(player.isPlaying());
        tap(decor, "Bell");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        player = RingtoneFragment.mediaPlayer;
        assertTrue(player.isPlaying());
        // Tapping a file that cannot be opened releases the running player and leaves mediaPlayer
        // null; a retry leaves it null too.
        unplayable(Uri.parse(chime.getPath()));
        tap(decor, "Chime");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(RingtoneFragment.mediaPlayer);
        tap(decor, "Chime");
        assertNull(RingtoneFragment.mediaPlayer);

        // Deleting goes through the media store. EmptyMediaStore accepts a delete with a selection
        // on the collection, and has no row to remove.
        Robolectric.setupContentProvider(EmptyMediaStore.class, MediaStore.AUTHORITY);
        // Delete in the row menu, confirmed with Yes, removes the file and its list row.
        menu(row(decor, "Chime").findViewById(R.id.ringtone_menu_img), "Delete");
        tap(dialog(), "Yes");
        assertFalse(chime.exists());
        texts = AppLauncher.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("Bell") && !texts.contains("Chime"));
    }

    @Test
    public void myRingtonesReloadFollowsTheFolder() throws Exception {
        File bell = audioFile("Bell.mp3");
        File chime = audioFile("Chime.wav");
        Activity main = openRingtoneScreen();
        // Between visits one file is backdated by a minute and the other deleted. Reopening must
        // list the remaining file once, drop the deleted one and keep a single rTB row.
        assertTrue(bell.setLastModified(bell.lastModified() - 60_000));
        assertTrue(chime.delete());
        showRingtoneScreen();
        List<String> texts = AppLauncher.visibleTexts(main.getWindow().getDecorView());
        assertEquals(texts.toString(), 1, texts.stream().filter("Bell"::equals).count());
        assertFalse(texts.contains("Chime"));
        try (Cursor c = MediaDatabase.dbHelper.getReadableDatabase().rawQuery("SELECT date FROM rTB", null)) {
            assertTrue(c.moveToFirst());
            // The date column holds the file's lastModified value as text, refreshed on reload.
            assertEquals(String.valueOf(bell.lastModified()), c.getString(0));
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void setAsAsksForWriteSettingsThenSetsTheDefault() throws Exception {
        File bell = audioFile("Bell.mp3");
        Activity main = openRingtoneScreen();
        // Writing settings is refused first, so Phone ringtone shows the explanation, and Allow
        // opens the system settings screen for this package.
        writeSettings(main, AppOpsManager.MODE_ERRORED);
        menu(row(main.getWindow().getDecorView(), "Bell").findViewById(R.id.ringtone_menu_img), "Set as ringtone");
        Dialog setAs = ShadowDialog.getLatestDialog();
        tap(dialog(), "Phone ringtone");
        assertNotNull(AppLauncher.find(dialog(), "This permission is required to change your ringtone"));
        tap(dialog(), "Allow");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + main.getPackageName(), next.getDataString());

        // The user allows it on the system screen and comes back to the open dialog.
        writeSettings(main, AppOpsManager.MODE_ALLOWED);
        // Pause and resume mirror the return from the settings screen. The set-as dialog stays
        // open, and its next choice takes effect.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        tap(setAs.getWindow().getDecorView(), "Notification sound");
        // The notification default becomes the file uri, and the dialog closes.
        assertEquals(Uri.fromFile(bell), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));
        assertFalse(setAs.isShowing());
    }

    @Test
    public void contactRingtonesPreviewResetAndAssignMyRingtone() throws Exception {
        File bell = audioFile("Bell.mp3");
        // Four contacts: one with no ringtone, one with a file in the ringtone folder, one with a
        // media-store uri, and one with a file that cannot be opened.
        FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.add("1", "Ann", null);
        contacts.add("2", "Bob", Uri.fromFile(audioFile("Chime.wav")).toString());
        ContentValues pixel = new ContentValues();
        pixel.put(MediaStore.Audio.Media.TITLE, "Pixel");
        Uri pixelUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, pixel);
        contacts.add("3", "Cleo", pixelUri.toString());
        Uri gone = Uri.fromFile(new File(AppState.ringtoneDir, "Gone.mp3"));
        unplayable(Uri.parse(gone.getPath()));
        contacts.add("4", "Dan", gone.toString());
        Activity main = openRingtoneScreen();
        tap(main.getWindow().getDecorView(), "Contacts");
        // The Contacts entry first asks for the contacts permissions with pickContactRequestCode.
        // Granting them and delivering the result starts the contacts screen.
        assertEquals(AppState.pickContactRequestCode, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(CONTACTS);
        main.onRequestPermissionsResult(AppState.pickContactRequestCode, CONTACTS, new int[]{0, 0});
        View list = openContacts(main);
        List<String> texts = AppLauncher.visibleTexts(list);
        // Each contact is listed with its ringtone name, and a contact with none shows Default
        // ringtone.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ann", "Default ringtone", "Bob", "Chime", "Cleo", "Pixel")));

        // Tapping a contact previews its ringtone in AppState.mediaPlayer, or the default ringtone
        // when it has none. A second tap pauses, and tapping another contact releases the old
        // player.
        tap(list, "Ann");
        MediaPlayer preview = AppState.mediaPlayer;
        assertTrue(preview.isPlaying());
        assertPlayed(Settings.System.DEFAULT_RINGTONE_URI);
        tap(list, "Ann");
        assertFalse(preview.isPlaying());
        tap(list, "Cleo");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        assertTrue(AppState.mediaPlayer.isPlaying());
        assertPlayed(pixelUri);

        // Reset writes a null ringtone through the provider's update, and the old sound's name
        // leaves the list.
        menu(row(list, "Bob").findViewById(R.id.ringtone_menu_img), "Reset to default");
        assertNull(contacts.ringtone("2"));
        assertFalse(AppLauncher.visibleTexts(list).contains("Chime"));

        // Set ringtone opens a dialog of the folder's files, where the row image only previews.
        // Tapping the name assigns the file uri, closes the dialog, stops the preview, shows the
        // name in the contact's row and stores title, id, name and path in cTB.
        menu(row(list, "Ann").findViewById(R.id.ringtone_menu_img), "Set ringtone");
        View select = dialog();
        row(select, "Bell").findViewById(R.id.ringtone_image).performClick();
        preview = AppState.mediaPlayer;
        assertTrue(preview.isPlaying());
        assertPlayed(Uri.parse(bell.getPath()));
        tap(select, "Bell");
        assertFalse(AppState.ringtoneDialog.isShowing());
        assertFalse(preview.isPlaying());
        assertEquals(Uri.fromFile(bell).toString(), contacts.ringtone("1"));
        assertEquals("Bell", ((TextView) row(list, "Ann").findViewById(R.id.ringtone_duration)).getText().toString());
        try (Cursor c = MediaDatabase.dbHelper.getReadableDatabase().rawQuery("SELECT title, id, name, path FROM cTB", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(Arrays.asList("Ann", "1", "Bell", bell.getPath()),
                    Arrays.asList(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
    }

    /**
     * After a ringtone is assigned and the screen is reopened, the visible texts must list each
     * contact once, in order, with its ringtone name.
     */
    @Test
    public void contactsScreenRevisitedListsEachContactOnceWithItsRingtone() throws Exception {
        audioFile("Bell.mp3");
        FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.add("1", "Ann", null);
        contacts.add("2", "Bob", null);
        Activity main = openRingtoneScreen();
        shadowOf(main.getApplication()).grantPermissions(CONTACTS);
        tap(main.getWindow().getDecorView(), "Contacts");
        View list = openContacts(main);
        menu(row(list, "Ann").findViewById(R.id.ringtone_menu_img), "Set ringtone");
        tap(dialog(), "Bell");

        tap(main.getWindow().getDecorView(), "Contacts");
        list = openContacts(main);
        assertEquals(Arrays.asList("Contacts Ringtone", "Ann", "Bell", "Bob", "Default ringtone"),
                AppLauncher.visibleTexts(list));
    }

    @Test
    public void contactPickedInTheSetAsDialogGetsTheSound() throws Exception {
        audioFile("Lullaby.mp3");
        FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.add("7", "Cleo", null);
        Activity main = openRingtoneScreen();
        menu(row(main.getWindow().getDecorView(), "Lullaby").findViewById(R.id.ringtone_menu_img), "Set as ringtone");
        View setAs = dialog();
        // Without the contacts permissions, Contact ringtone shows a prompt whose Allow requests
        // both. Once they are granted, the same choice starts a pick, and a result naming contact
        // 7 assigns the sound.
        tap(setAs, "Contact ringtone");
        tap(dialog(), "Allow");
        assertEquals(Arrays.asList(CONTACTS), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        shadowOf(main.getApplication()).grantPermissions(CONTACTS);
        tap(setAs, "Contact ringtone");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The assigned uri points at the file under /storage/emulated/0/Android/media rather than
        // the ringtone folder, and the test deletes that file afterwards.
        assertEquals("file:///storage/emulated/0/Android/media/Lullaby.mp3", contacts.ringtone("7"));
        new File("/storage/emulated/0/Android/media/Lullaby.mp3").delete();
    }
}
