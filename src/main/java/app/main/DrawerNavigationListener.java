/*
 * Runs the drawer's pending navigation only after the drawer has finished closing. It reads the
 * item stored in activity.menuItem and, depending on it, shows a fragment, starts an activity,
 * opens a feedback dialog or launches a share chooser. It then unregisters itself. The menu item
 * must be set on the activity before the drawer closes, because only onDrawerClosed reads it. Each
 * instance handles a single close, so the next selection needs a new listener.
 */
package app.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.audio.listeners.AudioFragment;
import app.audio.ui.DismissDialogClickListener;
import app.audio.ui.FeedbackSubmitClickListener;
import app.audio.ui.FirestoreHelper;
import app.ringtone.RingtoneFragment;
import app.video.ui.handlers.VideoFolderFragment;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Objects;

/**
 * Acts on the chosen drawer menu item in onDrawerClosed(View). After one run it removes itself from the
 * drawer's listener list.
 */
public class DrawerNavigationListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * Host activity: it provides menuItem, showFragment, invalidateOptionsMenu and the context for
     * started activities.
     */
    public final MainActivity activity;
    public final DrawerLayout drawer;

    @Override
    public void onDrawerClosed(View view) {
        // The item is read at close time, not when it was selected; a null menuItem throws
        // NullPointerException here.
        int itemId = this.activity.menuItem.getItemId();
        if (itemId == R.id.nav_audio) {
            // Indices 0 to 4 go into the static MainActivity.audioLoaded for the audio, video,
            // ringtone, account and help items; sharing leaves the field unchanged. The same value
            // is passed to showFragment, and invalidateOptionsMenu then has the options menu
            // rebuilt.
            MainActivity.audioLoaded = 0;
            this.activity.showFragment("Audio", new AudioFragment(), MainActivity.audioLoaded);
            this.activity.invalidateOptionsMenu();
        } else if (itemId == R.id.nav_video) {
            MainActivity.audioLoaded = 1;
            this.activity.showFragment("Video", new VideoFolderFragment(), MainActivity.audioLoaded);
            this.activity.invalidateOptionsMenu();
        } else if (itemId == R.id.nav_ring_tone) {
            MainActivity.audioLoaded = 2;
            this.activity.showFragment("RingTone", new RingtoneFragment(), MainActivity.audioLoaded);
            this.activity.invalidateOptionsMenu();
        } else if (itemId == R.id.nav_my_account) {
            MainActivity.audioLoaded = 3;
            this.activity.invalidateOptionsMenu();
            this.activity.startActivity(new Intent(this.activity, ChangeThemeActivity.class));
        } else if (itemId == R.id.nav_help_feedback) {
            MainActivity.audioLoaded = 4;
            // The dialog takes the static MainActivity.currentActivity as its context, not
            // this.activity.
            Activity activity = MainActivity.currentActivity;
            // Reading the shared instance loads the Firestore helper class
            FirebaseFirestore firestore = FirestoreHelper.firestore;
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_feedback);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starting from a copy of the window's current attributes means only width, height and
            // gravity are changed.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // A full-width dialog, centered.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);
            TextView textView = (TextView) dialog.findViewById(R.id.feedbackDataTV);
            Button button = (Button) dialog.findViewById(R.id.saveBtn);
            Button button2 = (Button) dialog.findViewById(R.id.cancelBtn);
            // Saving goes through the text view, activity and dialog; cancel only dismisses the
            // dialog.
            button.setOnClickListener(new FeedbackSubmitClickListener(textView, activity, dialog));
            button2.setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.show();
        } else if (itemId == R.id.nav_share_app) {
            // A plain-text send intent is wrapped in a chooser titled "Share With", so the user
            // picks the target app.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.valvivo.av_players");
            this.activity.startActivity(Intent.createChooser(intent, "Share With"));
        }
        // This runs after every branch, including ids that match nothing, so any close removes the
        // listener. requireNonNull fails at once if the drawer is null, and a null mListeners list
        // leaves nothing to remove.
        DrawerLayout drawerLayout = this.drawer;
        Objects.requireNonNull(drawerLayout);
        List<DrawerLayout.DrawerListener> list = drawerLayout.mListeners;
        if (list != null) {
            list.remove(this);
        }
    }

    public DrawerNavigationListener(MainActivity mainActivity, DrawerLayout drawerLayout) {
        this.activity = mainActivity;
        this.drawer = drawerLayout;
    }
}
