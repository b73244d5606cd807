/*
 * Opens the add-to-playlist sheet for the track at the head of the service queue. Each click
 * inflates the sheet layout and colors its label, title border and body from the current theme. It
 * also wires the title to hide the overlay and the create area to start a new playlist. With saved
 * playlists it fills the sheet's recycler as a one-column grid and shows it in the shared
 * customTimeDialog. With none it opens the name-entry dialog and shows a toast instead of the
 * sheet.
 */
package app.audio.listeners;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.playlist.SongListAdapter;
import app.audio.ui.AppUtils;
import app.audio.ui.AppState;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class PlaylistClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlaylistClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity=this.activity;
        // Guards against handling a second click while the dialog is being built
        if (activity.autoPlayEnabled) {
            activity.autoPlayEnabled = false;
            View inflate = LayoutInflater.from(activity.getApplication()).inflate(R.layout.dialog_bottom_play_list_select, (ViewGroup) activity.findViewById(R.id.sleepTime));
            activity.songsRecycler = inflate.findViewById(R.id.current_list);
            activity.songsRecycler.setHasFixedSize(true);
            ConstraintLayout constraintLayout = inflate.findViewById(R.id.create_new_playlist);
            TextView textView=inflate.findViewById(R.id.textView6);
            // The label gets colorPrimaryDark, the same theme color used for the title border tint
            // below, while the sheet body gets colorAccent.
            textView.setTextColor(AppUtils.getThemeColor(PlayerActivity.currentActivity, new int[]{R.attr.colorPrimaryDark}));
            Drawable drawable =  AppCompatResources.getDrawable(PlayerActivity.currentActivity, R.drawable.two_side_borders);
            ConstraintLayout constraintLayout2 = inflate.findViewById(R.id.current_list_constraintLayout_title);
            constraintLayout2.setOnClickListener(HideSecondOverlayClick.instance);
            // getDrawable can return null, and in that case the title keeps the background from
            // its layout.
            if (drawable != null) {
                DrawableCompat.wrap(drawable).setTint(AppUtils.getThemeColor(PlayerActivity.currentActivity, new int[]{R.attr.colorPrimaryDark}));
                constraintLayout2.setBackground(drawable);
            }
            ConstraintLayout constraintLayout3 = inflate.findViewById(R.id.constrain);

            constraintLayout3.setBackgroundColor(AppUtils.getThemeColor(PlayerActivity.currentActivity, new int[]{R.attr.colorAccent}));
            constraintLayout.setOnClickListener(new CreatePlaylistClick(activity));
            // The branch depends only on AppState.playlists: one or more saved playlists shows the
            // list sheet, and zero leaves the sheet unshown.
            if (AppState.playlists.size() != 0) {

                // The adapter receives the path of the queue head, the same path the other branch
                // passes to the name dialog, so both get(0) calls need a non-empty currentQueue.
                SongListAdapter songListAdapter = new SongListAdapter(PlayerActivity.currentActivity, AppState.playlists, PlayerService.currentQueue.get(0).path,false);
                activity.songsRecycler.setAdapter(songListAdapter);
                activity.songsRecycler.setLayoutManager(new GridLayoutManager(PlayerActivity.currentActivity, 1));
                songListAdapter.notifyDataSetChanged();
                PlayerActivity.customTimeDialog.setContentView(inflate);
                PlayerActivity.customTimeDialog.show();
            } else {
                String videoPath = PlayerService.currentQueue.get(0).path;
                String str = "";
                String str2 = "Please enter playList";
                AppUtils.showAddNameDialog(PlayerActivity.currentActivity, str, str2, activity.getResources().getString(R.string.create_new_playlist),true, videoPath ,  activity.getResources().getString(R.string.enter_playlist_name),false);
                Toast.makeText(PlayerActivity.currentActivity, " Please create a playlist,\n no playlist found", Toast.LENGTH_SHORT).show();



            }
            // The guard is cleared only after the sheet or the fallback dialog is open, so clicks
            // that arrive during setup fail the check above and do nothing.
            activity.autoPlayEnabled = true;
        }
    }
}
