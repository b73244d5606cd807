/*
 * Lists songs for multi-selection in SelectActivity. Each row shows title, artist, duration and
 * album art with a radio button, and the checked paths live in the static
 * SelectActivity.pendingPaths, not in the adapter. Creating an adapter empties that list, binding
 * checks each row from it, and CheckToggleListener and CheckedChangeListener update it on clicks.
 */
package app.audio.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.listeners.SongItem;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

/**
 * songs is read by index at bind time and by both listeners on click, so replacing or reordering
 * it needs a notify call for the rows to match.
 */
public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public ArrayList<SongItem> songs;

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView artistView;
        public TextView colorView;
        public TextView durationView;
        public ImageView menuView;
        public ImageView albumView;
        public RadioButton radioButton;

        /**
         * Each row comes from item_songs; the holder makes the radio button visible and the menu
         * icon invisible, so every row acts as a selection row.
         */
        public SongViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.songs_name);
            artistView = view.findViewById(R.id.artist_name);
            durationView = view.findViewById(R.id.songs_duration);
            menuView = view.findViewById(R.id.menu_img);
            albumView = view.findViewById(R.id.album_image);
            colorView = view.findViewById(R.id.colorTV);
            radioButton = view.findViewById(R.id.radioButton);
            radioButton.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.INVISIBLE);
            CardView cardView = view.findViewById(R.id.cardView);
            TemplateView nativeAdView = (TemplateView)view.findViewById(R.id.my_template);
        }

    }
    public SongsAdapter(Context context, ArrayList<SongItem> songs) {
        this.context = context;
        this.songs = songs;
        // pendingPaths is shared static state, so every new adapter starts with nothing checked.
        SelectActivity.pendingPaths.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_songs, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SongViewHolder viewHolder = (SongViewHolder) holder;
        viewHolder.nameView.setText(songs.get(i).title);
        viewHolder.artistView.setText(songs.get(i).artist);
        // The duration text is built by MusicHelper from the item's folder field.
        MusicHelper.setDurationText(viewHolder.durationView, songs.get(i).folder);
        // Album art is loaded by path into albumView, with colorView's default text color and the
        // item's albumArt passed along.
        MusicHelper.loadAlbumArt(songs.get(i).path, context, viewHolder.albumView,
                viewHolder.colorView.getTextColors().getDefaultColor(),songs.get(i).albumArt);

        // The row may have shown another song: its check is set from pendingPaths with no
        // listener attached, so the previous song's listener does not fire.
        viewHolder.radioButton.setOnCheckedChangeListener(null);
        viewHolder.radioButton.setChecked(SelectActivity.pendingPaths.contains(songs.get(i).path));
        // A click anywhere on the row toggles the radio button, and the change then goes through
        // the checked-change listener.
        viewHolder.itemView.setOnClickListener(new CheckToggleListener(this, viewHolder, i));
        // This listener is attached after setChecked, so the restore above does not reach
        // pendingPaths; the position i stays fixed in it until the row is bound again.
        viewHolder.radioButton.setOnCheckedChangeListener(new CheckedChangeListener(this, i));

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
