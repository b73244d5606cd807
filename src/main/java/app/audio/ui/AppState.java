/*
 * Global static state for the audio and video screens, plus the helpers that preview and assign
 * ringtones. Its static lists and playback fields are shared by every screen and survive across
 * them. The two preview helpers each toggle their own MediaPlayer, `RingtoneFragment.mediaPlayer`
 * and `mediaPlayer`, keyed by the last source and position played. They then reset the highlighted
 * row in the ringtone list adapters. Assigning a ringtone runs through showSetRingtoneDialog,
 * checkWriteSettings, setRingtoneFromDialog and setRingtone, with onRequestPermissionsResult
 * re-checking the write-settings flag when that request returns.
 */
package app.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import app.audio.listeners.SongItem;
import c.b.a.j.a.album.Album;
import app.folder.FolderItem;
import app.playlist.PlaylistItem;
import app.ringtone.LocalRingtoneFragment;
import app.ringtone.MyRingtoneAdapter;
import app.ringtone.MyRingtoneFragment;
import app.ringtone.RingtoneAdapter;
import app.ringtone.SelectRingtoneAdapter;
import app.ringtone.RingtoneFragment;
import app.ringtone.RingtoneItem;
import app.ringtone.contacts.ContactsAdapter;
import app.ui.artist.Artist;
import app.ui.video.PlaylistEntry;
import app.video.folder.FolderInfo;

import java.io.File;
import java.util.ArrayList;

public class AppState {

    public static ArrayList<SongItem> allSongs = new ArrayList<>();
    public static ArrayList<SongItem> contactItems = new ArrayList<>();
    public static ArrayList<Album> albums = new ArrayList<>();
    public static ArrayList<FolderItem> musicList = new ArrayList<>();
    public static ArrayList<Artist> artists = new ArrayList<>();
    public static ArrayList<String> pathList = new ArrayList<>();
    public static ArrayList<PlaylistItem> playlists = new ArrayList<>();
    public static ArrayList<PlaylistItem> videoPlaylists = new ArrayList<>();
    public static  ArrayList<String> checkedAudioFolders = new ArrayList<>();
    public static ArrayList<String> checkedVideoFolders = new ArrayList<>();
    public static ArrayList<PlaylistEntry> categoryVideos = new ArrayList<>();
    public static ArrayList<PlaylistEntry> allVideos = new ArrayList<>();
    public static ArrayList<PlaylistEntry> recentVideos = new ArrayList<>();
    public static ArrayList<PlaylistEntry> videoQueue = new ArrayList<>();
    public static ArrayList<FolderInfo> videoFolders = new ArrayList<>();
    public static ArrayList<String> filePaths = new ArrayList<>();
    public static boolean isLoading = false;
    public static ArrayList<String> privateFolders = new ArrayList<>();
    public static ArrayList<String> hiddenFolders = new ArrayList<>();
    public static ArrayList<String> scannedFolders = new ArrayList<>();

    /**
     * Player used only by playMusicPreview; it is released and recreated whenever a different row
     * is previewed.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * playAudioPreview compares this with the source name it is given; together with playingIndex
     * it decides whether a tap toggles the current preview or starts a new one.
     */
    public static String currentName = "";
    public static String currentSource = "";
    /** Path of the track now playing; set by PlayerService.startTrack. */
    public static String currentSongPath = "";
    public static int playingIndex = -1;
    /**
     * The system ringtone last started by playDefaultRingtone; both preview methods stop it first
     * so two sounds never overlap.
     */
    public static Ringtone ringtone;
    /**
     * Path of the file that setRingtoneFromDialog assigns; it must be set before that dialog's
     * rows are tapped.
     */
    public static String ringtonePath;
    public static String ringtoneName;
    public static Dialog ringtoneDialog;
    public static String ringtoneDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVRingtone/");

    /**
     * Ringtone type last played by playDefaultRingtone, starting at -1 so the first call always
     * counts as a new type.
     */
    public static int selectedType = -1;
    /**
     * Row being previewed by playMusicPreview, or -1 when nothing is; a second tap on the same row
     * sets it back to -1.
     */
    public static int playingPosition = -1;
    public static int contactPosition = 0;
    /**
     * Must be non-null before refreshAdapter is called with "SelectRingToneAdapter", since it is
     * dereferenced without a check.
     */
    public static SelectRingtoneAdapter selectRingtoneAdapter;
    public static ArrayList<String> myRingtoneTitles = new ArrayList<>();
    public static ArrayList<String> loadedContactIds = new ArrayList<>();
    public static long timestamp;

    /**
     * Request codes matched in onRequestPermissionsResult; pickActivityResultCode is the code the
     * contact picker result comes back with.
     */
    public static int updateRequestCode = 11, recreateRequestCode = 235,
            writeSettingsRequestCode = 234, permissionRequestCode = 150,
            pickActivityResultCode = 73, pickContactRequestCode = 72, fallbackRequestCode = 99;

    /**
     * Cached result of checkWriteSettings; setRingtoneFromDialog trusts this value, so it is
     * refreshed when the set-ringtone dialog opens and after the write-settings request returns.
     */
    public static boolean hasWriteSettings = false;

    public static boolean enabled = true;

    /**
     * Plays the URI stored under "RingtonePref", falling back to the system default for the given
     * type, and toggles it. A second call with the same type while it plays stops it and returns;
     * a call with a new type stops the old sound and plays. For example, calling with type 1 twice
     * plays and then stops; calling with 1, then 2, switches sounds.
     */
    public static void playDefaultRingtone(int type, Activity activity) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Ringtone def = RingtoneManager.getRingtone(activity, Settings.System.DEFAULT_RINGTONE_URI);
        Uri uri = Uri.parse(sharedPrefs.getString("RingtonePref", String.valueOf(RingtoneManager.getDefaultUri(type))));
        // Stops any list preview first and clears the highlighted row in both ringtone lists, so
        // the lists do not show a row as playing once it is silenced.
        if (RingtoneFragment.mediaPlayer != null && RingtoneFragment.mediaPlayer.isPlaying()) {
            RingtoneFragment.mediaPlayer.stop();
            if (MyRingtoneFragment.adapter != null) {
                MyRingtoneAdapter.selectedPosition = -1;
                MyRingtoneFragment.adapter.notifyDataSetChanged();
            }
            if (LocalRingtoneFragment.adapter != null) {
                RingtoneAdapter.selectedPosition = -1;
                LocalRingtoneFragment.adapter.notifyDataSetChanged();
            }
        }
        if (AppState.selectedType != type) {
            selectedType = type;
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
        } else {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
                return;
            }
        }
        ringtone = RingtoneManager.getRingtone(activity, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Toggles a preview on RingtoneFragment.mediaPlayer for one row of a named list. The same
     * source and position stops a playing preview, or restarts it if stopped. Any other row
     * records the new source and index and plays from a fresh player. A stopped MediaPlayer cannot
     * simply be started again, so each restart releases it and calls MediaPlayer.create, which may
     * return null, hence the null checks.
     */
    public static void playAudioPreview(Context context, int position, String path, String ringtoneFragment) {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        Uri uri = Uri.parse(path);

        if (AppState.currentSource.equals(ringtoneFragment) && AppState.playingIndex == position) {
            if (RingtoneFragment.mediaPlayer != null && RingtoneFragment.mediaPlayer.isPlaying()) {
                RingtoneFragment.mediaPlayer.stop();
            } else {
                if (RingtoneFragment.mediaPlayer != null) {
                    RingtoneFragment.mediaPlayer.release();
                }
                RingtoneFragment.mediaPlayer = MediaPlayer.create(context, uri);
                if (RingtoneFragment.mediaPlayer != null) {
                    RingtoneFragment.mediaPlayer.start();
                }
            }
        } else {
            AppState.currentSource = ringtoneFragment;
            AppState.playingIndex = position;
            if (RingtoneFragment.mediaPlayer != null && RingtoneFragment.mediaPlayer.isPlaying()) {
                RingtoneFragment.mediaPlayer.stop();
            }
            if (RingtoneFragment.mediaPlayer != null) {
                RingtoneFragment.mediaPlayer.release();
            }
            RingtoneFragment.mediaPlayer = MediaPlayer.create(context, uri);
            if (RingtoneFragment.mediaPlayer != null) {
                RingtoneFragment.mediaPlayer.start();
            }
        }

        // Highlights the row only in the list that matches the source and only while sound is
        // playing. For example, "MyRingToneFragment" at position 3 gives MyRingtoneAdapter 3 and
        // RingtoneAdapter -1; after a stop, both are -1.
        if (MyRingtoneFragment.adapter != null) {
            if (RingtoneFragment.mediaPlayer != null && RingtoneFragment.mediaPlayer.isPlaying() && ringtoneFragment.equals("MyRingToneFragment")) {
                MyRingtoneAdapter.selectedPosition = position;
            } else {
                MyRingtoneAdapter.selectedPosition = -1;
            }
            MyRingtoneFragment.adapter.notifyDataSetChanged();
        }
        if (LocalRingtoneFragment.adapter != null) {
            if (RingtoneFragment.mediaPlayer != null && RingtoneFragment.mediaPlayer.isPlaying() && !ringtoneFragment.equals("MyRingToneFragment")) {
                RingtoneAdapter.selectedPosition = position;
            } else {
                RingtoneAdapter.selectedPosition = -1;
            }
            LocalRingtoneFragment.adapter.notifyDataSetChanged();
        }
        if (RingtoneFragment.mediaPlayer != null) {
            RingtoneFragment.mediaPlayer.setOnCompletionListener(PlayerCompletionListener.instance);
        }
    }

    /**
     * Clears the selection of the adapter named by the string and redraws it; any other name does
     * nothing. ContactsActivity.contactsAdapter must be non-null for the "ContactsAdapter" case.
     */
    public static void refreshAdapter(String adapterName) {
        if (adapterName.equals("SelectRingToneAdapter")) {
            SelectRingtoneAdapter.selectedPosition = -1;
            selectRingtoneAdapter.notifyDataSetChanged();
        } else if (adapterName.equals("ContactsAdapter")) {
            ContactsAdapter.selectedPosition = -1;
            ContactsActivity.contactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a cancelable dialog with the given message; both buttons get the same dialog, request
     * code and activity, so the caller's request code decides what the OK and cancel handlers do.
     */
    public static void showPermissionDialog(Activity context, String message, int requestCode) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_system_permission);
        dialog.setCancelable(true);
        dialog.show();

        TextView tv = dialog.findViewById(R.id.textView5);
        tv.setText(message);

        Button cancel_btn = dialog.findViewById(R.id.button_cancel);
        Button ok_btn = dialog.findViewById(R.id.button_ok);

        cancel_btn.setOnClickListener(new DialogFinishListener(dialog, requestCode, context));

        ok_btn.setOnClickListener(new PermissionRequestListener(dialog, requestCode, context));
    }

    /**
     * Shows a full-width chooser with ringtone, notification, alarm and contact rows; each row's
     * listener gets the activity and dialog so it can act and dismiss.
     */
    public static void showSetRingtoneDialog(Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_set_ring_tone);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView cancel = dialog.findViewById(R.id.close_img);
        cancel.setOnClickListener(new DismissDialogClick(dialog));

        ConstraintLayout ringTone = dialog.findViewById(R.id.ring_tone_layout);
        ConstraintLayout notification = dialog.findViewById(R.id.notification_layout);
        ConstraintLayout alarm = dialog.findViewById(R.id.alarm_layout);
        ConstraintLayout contact = dialog.findViewById(R.id.contacts_layout);

        // Refreshes the permission flag before any row can be tapped, because
        // setRingtoneFromDialog reads it without checking again.
        checkWriteSettings(context);

        dialog.show();

        ringTone.setOnClickListener(new RequestCodeOneClick(context, dialog));
        notification.setOnClickListener(new RequestCodeTwoClick(context, dialog));
        alarm.setOnClickListener(new RequestCodeFourClick(context, dialog));
        contact.setOnClickListener(new ContactPickerClick(context, dialog));
    }

    /**
     * Assigns the file at path as a ringtone, only on Android 10 (Q) and above; on older versions
     * it returns false without changing anything. With a contact URI, it sets that contact's
     * custom ringtone; without one, it sets the system default for the given RingtoneManager type.
     * On Q and above it returns true even when the contact branch threw, after showing the
     * exception message.
     */
    public static boolean setRingtone(String path, int type, Activity context, Uri contentUri) {
        AppState.checkWriteSettings(context);

        File k = new File(path);

        String uriFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String msg = "";
            if (contentUri != null) {
                try {
                    String rawContactId = contentUri.getLastPathSegment();

                    String[] PROJECTION = new String[]{
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    };
                    // Looks up the picked contact's _ID to build a Contacts content URI; a null
                    // cursor or no rows makes the next calls throw, and the catch shows the
                    // message.
                    final Cursor c = context.getContentResolver().query(contentUri, PROJECTION, null, null, null);
                    c.moveToFirst();
                    final int contactIdColumnIndex = c.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                    final String id = c.getString(contactIdColumnIndex);
                    Uri myuri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
                    c.close();
                    ContentValues contentValues = new ContentValues();
                    String test = rawContactId;
                    contentValues.put(ContactsContract.Contacts.Photo.RAW_CONTACT_ID, test);
                    // Copies the file into the shared media directory and stores that copy's file
                    // URI as the contact's CUSTOM_RINGTONE.
                    AppUtils.copyRecursively(k.getAbsolutePath(), "/storage/emulated/0/Android/media/");
                    uriFile = Uri.fromFile(new File("/storage/emulated/0/Android/media/" + k.getName())).toString();
                    contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uriFile);

                    context.getContentResolver().update(myuri, contentValues, null, null);

                    msg = "Set as Ringtone Successfully";
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                // The message depends on the type; any type other than ringtone, notification or
                // alarm leaves it empty but still sets the default.
                if (RingtoneManager.TYPE_RINGTONE == type) {
                    msg = "Set as Ringtone Successfully." ;
                } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
                    msg = "Set Notification Ringtone Successfully.";
                } else if (RingtoneManager.TYPE_ALARM == type) {
                    msg = "Set Alarm Ringtone Successfully.";
                }
                uriFile = Uri.fromFile(k).toString();
                RingtoneManager.setActualDefaultRingtoneUri(context, type, Uri.fromFile(k));
            }

            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * From Android 6 (M), writing system settings is a special grant checked with
     * Settings.System.canWrite; before that, the manifest permission check is used.
     */
    public static void checkWriteSettings(Context context) {
        hasWriteSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                Settings.System.canWrite(context) :
                ContextCompat.checkSelfPermission(context, "android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wraps one audio file as a list of zero or one RingtoneItem and also records it via
     * MediaDatabase.saveRecording. The duration is the retriever's millisecond string and may be
     * null; the id is always 0. Any RuntimeException, such as an unreadable file in setDataSource,
     * is logged and yields an empty list.
     */
    public static ArrayList<RingtoneItem> loadRingtones(File file) {
        ArrayList<RingtoneItem> ringtoneItems = new ArrayList<>();
        try {
            String filePath = file.getAbsolutePath();
            String name = AppUtils.removeExtension(file.getName());
            String created = AppUtils.formatFileDate(filePath, false);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long id = 0L;
            RingtoneItem ringtoneItem = new RingtoneItem(filePath, name, duration, id);
            app.media.database.MediaDatabase.saveRecording(name, filePath, created, duration,false);
            ringtoneItems.add(ringtoneItem);
        } catch (RuntimeException e) {
            Log.d("getMyRingTone", "" + e);
        }
        return ringtoneItems;
    }

    /**
     * Dispatches permission results by request code; unknown codes are ignored. For
     * pickContactRequestCode, it opens the contact picker, whose result arrives under
     * pickActivityResultCode; writeSettingsRequestCode only refreshes hasWriteSettings.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults, Activity context) {
        if (requestCode == updateRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(context, "Start Download", Toast.LENGTH_SHORT).show();
            else
                Log.d("onResult", "Update flow failed" + grantResults);
        } else if (requestCode == recreateRequestCode) {
            context.recreate();
        } else if (requestCode == pickContactRequestCode) {
            Intent PICK_CONTACTS = new Intent(Intent.ACTION_PICK);
            PICK_CONTACTS.setType(ContactsContract.Contacts.CONTENT_TYPE);
            context.startActivityForResult(PICK_CONTACTS, pickActivityResultCode);
        } else if (requestCode == writeSettingsRequestCode) {
            checkWriteSettings(context);
        }
    }

    /**
     * Toggles a preview on mediaPlayer by row position and always stops current playback first. A
     * new position releases the old player, starts the new file and redraws the named adapter when
     * playback ends. A repeat tap leaves it stopped, resets playingPosition to -1 and redraws now.
     * For example, tapping row 2, then row 2, gives playing, then silent; tapping 2, then 5,
     * switches to 5.
     */
    public static void playMusicPreview(Context context, int position, String path, String myRingToneFragment) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (playingPosition != position) {
            playingPosition = position;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        refreshAdapter(myRingToneFragment);
                    }
                });
            }
        } else {
            playingPosition = -1;
            refreshAdapter(myRingToneFragment);
        }
    }

    /**
     * The requestCode is passed to setRingtone as the ringtone type, so callers must pass a
     * RingtoneManager TYPE constant. Without the cached write-settings grant, it asks for the
     * permission instead and leaves the dialog open.
     */
    public static void setRingtoneFromDialog(Activity context, int requestCode, Dialog dialog) {
        if (hasWriteSettings) {
            setRingtone(ringtonePath, requestCode, context, null);
            dialog.dismiss();
        } else {
            showPermissionDialog(context, "This permission is required to change your ringtone", writeSettingsRequestCode);
        }
    }

}
