/*
 * Opens the current-songs sheet. Each click inflates dialog_bottom_songs_list and builds a new
 * SongsAdapter over PlayerService.allTracks. It stores that adapter and the recycler on
 * PlayerActivity, themes the list background and title border, and shows the sheet in the shared
 * playlistDialog. Because SongsAdapter keeps its list statically, this also makes allTracks the
 * list that every SongsAdapter reads.
 */
package app.audio.listeners;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;

public final class SongsListDialogListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public SongsListDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity=this.activity;
        View inflate = LayoutInflater.from(activity.getApplication()).inflate(R.layout.dialog_bottom_songs_list, (ViewGroup) activity.findViewById(R.id.current_list_con));
        activity.songsRecycler = inflate.findViewById(R.id.current_list);

        activity.songsRecycler.setHasFixedSize(true);
        SongsAdapter songAdapter = new SongsAdapter(PlayerActivity.currentActivity, PlayerService.allTracks);
        // The adapter is kept in a static field, replacing any adapter stored by an earlier click.
        PlayerActivity.songAdapter =  songAdapter;
        activity.songsRecycler.setAdapter(songAdapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverse layout is off.
        activity.songsRecycler.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        activity.songsRecycler.setBackgroundColor(AppUtils.getThemeColor(PlayerActivity.currentActivity, new int[]{R.attr.colorAccent}));

        ConstraintLayout title= inflate.findViewById(R.id.current_list_constraintLayout_title);

        Drawable tmpAllRightBorderDrawable = AppCompatResources.getDrawable(PlayerActivity.currentActivity, R.drawable.two_side_borders);
        // getDrawable can return null, and in that case the title keeps the background from its
        // layout.
        if (tmpAllRightBorderDrawable != null) {
            DrawableCompat.wrap((tmpAllRightBorderDrawable)).setTint(AppUtils.getThemeColor(PlayerActivity.currentActivity, new int[]{R.attr.colorPrimaryDark}));
            title.setBackground(tmpAllRightBorderDrawable);
        }
        // Clicking the title hides the overlay through the shared HideOverlayClick instance.
        title.setOnClickListener(HideOverlayClick.instance);
        // If the dialog is already showing, its content is left as it is and the freshly built
        // view is not displayed.
        if (!PlayerActivity.playlistDialog.isShowing()) {
            PlayerActivity.playlistDialog.setContentView(inflate);
            PlayerActivity.playlistDialog.show();
        }
    }
}
