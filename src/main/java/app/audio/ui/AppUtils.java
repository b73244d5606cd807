/*
 * Static helpers shared by the audio screens: snackbars, file copying, name and extension parsing,
 * duration and date formatting, theme color lookup, sharing a song, and the dialogs that start
 * delete, naming and password flows. Each dialog method only inflates a layout, fills its texts
 * and hands the dialog and its inputs to listener objects, which act when a button is tapped. The
 * public static fields hold the password and question answers that PasswordSubmitClick collects
 * over several clicks and then writes to preferences.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.util.Helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class AppUtils {

    /**
     * Password captured on the first matching submit in PasswordSubmitClick; empty means none
     * captured yet. showWarningDialog reads the stored preference instead, through a local of the
     * same name.
     */
    public static String savedPassword = "";

    /**
     * -1 means no first question has been stored; PasswordSubmitClick tests this to decide whether
     * an answer is the first or the second.
     */
    public static int firstQuotation = -1;
    public static String firstAnswer = "";

    public static int secondQuotation = -1;
    public static String secondAnswer = "";

    /**
     * Question index that PasswordSubmitClick copies into firstQuotation or secondQuotation when
     * an answer is submitted.
     */
    public static int selectedQuotation = -1;

    public static void showSnackbar(View view, String text, int bgColor, int textColor) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // The message view comes from the SnackbarContentLayout that is the first child of c_4, so
        // the cast fails if that child has another type.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.c_4.getChildAt(0);
        TextView tv = contentLayout.getMessageView();
        tv.setTextColor(textColor);
        snackbar.c_4.setBackgroundColor(bgColor);
        snackbar.k();
    }

    /**
     * With formatted true, gives day/month/year and a 12-hour clock with AM/PM in the default
     * locale and zone; otherwise the raw milliseconds as text. A missing file reports 0, which
     * formats as the epoch.
     */
    public static String formatFileDate(String filePath, boolean formatted) {
        File file = new File(filePath);
        if (formatted) {
            long lastModMillis = file.lastModified();
            Date lastModDate = new Date(lastModMillis);
            SimpleDateFormat formattedDate = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
            return formattedDate.format(lastModDate);
        } else {
            return String.valueOf(file.lastModified());
        }
    }

    /**
     * Cancelable yes/no dialog; the yes handler receives the action, path, folder flag, root view
     * and the dialog itself.
     */
    public static void showConfirmationDialog(Context context, String path, View audioRootView,
                                       String confirmationMsg, String action, boolean isMyPrivateFolder) {
        Dialog thisDialog = new Dialog(context);
        thisDialog.setContentView(R.layout.dialog_confirmation);
        thisDialog.setCancelable(true);
        TextView textDialog = thisDialog.findViewById(R.id.text_dialog);
        textDialog.setText(confirmationMsg);
        TextView yesTv = thisDialog.findViewById(R.id.yesTv);
        TextView noTv = thisDialog.findViewById(R.id.noTv);
        yesTv.setOnClickListener(new DeleteActionListener(action, isMyPrivateFolder, path, audioRootView, context, thisDialog));
        noTv.setOnClickListener(new CloseDialogClickListener(thisDialog));
        thisDialog.show();
    }

    public static void copyFile(File source, File destination) throws IOException {
        // A destination with no parent makes requireNonNull throw NullPointerException.
        if (!Objects.requireNonNull(destination.getParentFile()).exists())
            destination.getParentFile().mkdirs();
        if (!destination.exists()) {
            destination.createNewFile();
        }
        // FileOutputStream truncates an existing destination, so the copy overwrites;
        // try-with-resources closes both channels even if the transfer throws.
        try (FileChannel src = new FileInputStream(source).getChannel(); FileChannel dest = new FileOutputStream(destination).getChannel()) {
            dest.transferFrom(src, 0, src.size());
        }
    }

    /**
     * Copies the source under its own name and mirrors the tree: copying /a/music into /b puts
     * /a/music/x.mp3 at /b/music/x.mp3. Directories are only created by copyFile, so an empty
     * directory is not copied.
     */
    public static void copyRecursively(String sourceStr, String destinationStr) {
        try {
            File source = new File(sourceStr);
            File destination = new File(destinationStr, source.getName());
            if (source.isDirectory()) {
                // list() returns null when the directory cannot be read, which ends the copy with
                // NullPointerException.
                for (String child : Objects.requireNonNull(source.list())) {
                    copyRecursively(new File(source, child).getPath(), destination.getPath());
                }
            } else {
                copyFile(source, destination);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The first IOException stops the whole copy; files already copied stay.
            throw new RuntimeException(e);
        }
    }

    /**
     * Text after the last dot: "/x/song.mp3" gives "mp3"; a path with no dot comes back whole, and
     * "song." gives "song" because split drops trailing empty parts.
     */
    public static String getFileExtension(String path) {
        String[] strings = path.split("\\.");
        return strings[strings.length - 1];
    }

    /**
     * Splits seconds into minutes and seconds, builds both candidates, and picks the ':0' one when
     * seconds have one digit: 125 gives min "2", sec "5", so the padded form. Minutes are never
     * wrapped into hours.
     */
    public static String formatDuration(int duration) {
        String sec = String.valueOf(duration % 60);
        String min = String.valueOf(duration / 60);
        String withSingleZero = Helpers.concatStrStrStr(min, ":", sec);
        String withDoubleZero = Helpers.concatStrStrStr(min, ":0", sec);
        return sec.length() == 1 ? withDoubleZero : withSingleZero;
    }

    /**
     * Resolves the first attribute as a color, 0 if unresolved, and recycles the TypedArray, which
     * must not be used afterwards.
     */
    public static int getThemeColor(final Context context, final int[] attributeColors) {
        TypedValue tv = new TypedValue();
        TypedArray typedArray = context.obtainStyledAttributes(tv.data, attributeColors);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    /**
     * Drops the directory part, then the last extension only if the dot is not the first
     * character: "/m/a.b.mp3" gives "a.b", "/m/.nomedia" stays ".nomedia".
     */
    public static String getFileBaseName(String path) {
        String baseName = path.substring(path.lastIndexOf("/") + 1);
        if (baseName.indexOf(".") > 0) {
            baseName = baseName.substring(0, baseName.lastIndexOf("."));
        }
        return baseName;
    }

    /**
     * Part of the last path segment after its final slash, or "unknown" when the Uri has no
     * segments or parsing throws.
     */
    public static String getUriFileName(Uri uri) {
        String result = "unknown";
        try {
            String path = uri.getLastPathSegment();
            if (path != null) {
                result = path.substring(path.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Not cancelable, so back and outside taps do nothing; the close image or the submit listener
     * must dismiss it, and any dismissal empties the password field.
     */
    public static void showPasswordDialog(Context context, View rootView, String path, boolean isFolder, boolean enterPass) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_enter_password);
        dialog.setCancelable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText inputPass = dialog.findViewById(R.id.password);
        Button submitButton = dialog.findViewById(R.id.saveBtn);
        ImageView closeImg = dialog.findViewById(R.id.close_img);
        submitButton.setOnClickListener(new PasswordConfirmListener(inputPass, enterPass, context, isFolder, path, dialog, rootView, inputMethodManager));
        closeImg.setOnClickListener(new CloseImageClick(dialog));
        dialog.setOnDismissListener(new ClearTextOnDismiss(inputPass));
        dialog.show();
    }

    /**
     * Keeps text from startIndex up to its last extensionLength characters: (0, "song.mp3", 4)
     * gives "song"; the cuts overlapping throws StringIndexOutOfBoundsException.
     */
    public static String trimString(int startIndex, String text, int extensionLength) {
        return text.substring(startIndex, text.length() - extensionLength);
    }

    public static String removeExtension(String fileName) {
        if (fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    /**
     * The input is prefilled with fileName and shows hint when emptied; PlaylistSaveListener
     * receives every argument plus the dialog.
     */
    public static void showAddNameDialog(Context context, String fileName, String defaultName, String title, boolean isPlaylist,
                                  String playlistName, String hint, boolean addToPlaylist) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_add_new_name);
        dialog.setCancelable(true);
        TextView playlistNameEt = dialog.findViewById(R.id.password);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText(title);
        playlistNameEt.setHint(hint);
        playlistNameEt.setText(fileName);
        Button saveBtn = dialog.findViewById(R.id.saveBtn);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
        saveBtn.setOnClickListener(new PlaylistSaveListener(playlistNameEt, title, context, addToPlaylist, isPlaylist, playlistName, dialog, fileName, defaultName));
        cancelBtn.setOnClickListener(new DialogHideListener(dialog));
        dialog.show();
    }

    public static void shareAudioFile(File file, Context context) {
        Uri UrisAudio = Uri.parse(file.getAbsolutePath());
        // Other apps open the song through its media store row, with a read grant (a file:// Uri
        // may not leave the app); a file the media store has not indexed keeps its path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            if (cursor.moveToFirst())
                UrisAudio = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            cursor.close();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, UrisAudio);
        // The read grant lets the chosen app open the media store Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
    }

    public static void showWarningDialog(Context context, String folderPath, boolean createNew, View rootView) {
        Dialog warningDialog = new Dialog(context);
        warningDialog.setContentView(R.layout.dialog_warning);
        warningDialog.setCancelable(false);
        TextView warningMessage = warningDialog.findViewById(R.id.text_dialog);
        TextView yesBtn = warningDialog.findViewById(R.id.yesTv);
        ImageView crossBtn = warningDialog.findViewById(R.id.imageView5);
        crossBtn.setOnClickListener(new CloseDialogClick(warningDialog));
        // This stored value decides both the message and whether the opt-out checkbox appears.
        String savedPassword = MainActivity.preferences.getString("av_players_password", "");
        final CheckBox notShowAgain = warningDialog.findViewById(R.id.checkBox3);
        // With no password yet the checkbox is hidden, so the warning cannot be turned off before
        // one exists.
        if (savedPassword.equals("")) {
            notShowAgain.setVisibility(View.GONE);
            warningMessage.setText(context.getResources().getString(R.string.password_create));
        } else {
            warningMessage.setText(context.getResources().getString(R.string.private_warning));
        }
        notShowAgain.setOnCheckedChangeListener(NotShowMsgListener.instance);
        yesBtn.setOnClickListener(new PasswordPromptClickListener(savedPassword, context, rootView, folderPath, createNew, warningDialog));
        // The warning dialog is fully built even when skipped; its listeners are then unreachable.
        boolean notShow = MainActivity.preferences.getBoolean("notShowMsg", false);
        Log.d("warningDialog", "notShow, " + notShow);
        // Skip the warning and go straight to the password prompt if the user opted out of it
        if (notShow) {
            showPasswordDialog(context, rootView, folderPath, createNew, false);
        } else {
            warningDialog.show();
        }
    }
}
