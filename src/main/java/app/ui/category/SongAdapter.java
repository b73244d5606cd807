/*
 * Feeds the category song list. Each row inflates item_songs, binds a native ad slot keyed by
 * position, and fills in title, artist, duration text and album art. Each row also gets a
 * SongPlayListener for taps and a SongMenuListener for the menu icon. The songs live in a static
 * field, so both listeners and any later adapter share one list.
 */
package app.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.listeners.SongItem;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Static: SongPlayListener and SongMenuListener read it by position, and each new adapter
     * replaces it for every instance.
     */
    public static ArrayList<SongItem> songs;

    public SongAdapter(Context context, ArrayList<SongItem> songs) {
        this.context = context;
        SongAdapter.songs = songs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_songs, parent, false);
        return new SongViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder viewHolder = (SongViewHolder) holder;

        // The key is the row position as text plus the activity tag, e.g. row 0 binds as "0" under
        // "CategoryDetailsActivity".
        NativeAdManager.bindNativeAd(this.context, viewHolder.adTemplate, 
            viewHolder.cardView, String.valueOf(position), 
            "CategoryDetailsActivity");

        String categoryName = CategoryDetailsActivity.categoryName;
        String currentTag = AppState.currentSongPath;
        String senderName = CategoryDetailsActivity.senderName;

        viewHolder.songName.setText(songs.get(position).title);
        viewHolder.artistName.setText(songs.get(position).artist);

        // The duration text is taken from the song's folder field, passed to MusicHelper with the
        // target TextView.
        MusicHelper.setDurationText(viewHolder.durationText, songs.get(position).folder);
        
        // colorTV's default text colour is passed along with the path and any stored album art,
        // giving the art loader a colour taken from the row layout.
        MusicHelper.loadAlbumArt(
            songs.get(position).path,
            this.context,
            viewHolder.albumImage,
            viewHolder.colorText.getTextColors().getDefaultColor(),
            songs.get(position).albumArt
        );

        // Both listeners are recreated on each bind so they capture this row's current position
        // after recycling.
        viewHolder.itemView.setOnClickListener(new SongPlayListener(this, position));
        viewHolder.menuButton.setOnClickListener(new SongMenuListener(this, position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView songName;
        public TextView artistName;
        public TextView durationText;
        public ImageView menuButton;
        public ImageView albumImage;
        public TextView colorText;
        public CardView cardView;
        public TemplateView adTemplate;

        /**
         * Each child view is looked up once per holder; an id missing from item_songs leaves its
         * field null.
         */
        public SongViewHolder(View itemView) {
            super(itemView);

            this.songName = (TextView) itemView.findViewById(R.id.songs_name);
            this.artistName = (TextView) itemView.findViewById(R.id.artist_name);
            this.durationText = (TextView) itemView.findViewById(R.id.songs_duration);
            this.menuButton = (ImageView) itemView.findViewById(R.id.menu_img);
            this.albumImage = (ImageView) itemView.findViewById(R.id.album_image);
            this.colorText = (TextView) itemView.findViewById(R.id.colorTV);
            this.cardView = (CardView) itemView.findViewById(R.id.cardView);
            this.adTemplate = (TemplateView) itemView.findViewById(R.id.my_template);
        }
    }
}
