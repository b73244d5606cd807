/*
 * Binds a list of song items to rows of the item_songs layout, showing title, artist, duration
 * text and album art. Each row also gets a click handler that captures its position and holder.
 * The list lives in a static field, so every new adapter replaces the list that all instances
 * read. getItemCount and onBindViewHolder both read that shared list.
 */
package app.audio.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, and reassigned by each constructor. It must be non-null before the adapter is
     * attached, because getItemCount calls size() on it.
     */
    public static ArrayList<SongItem> songs;
    public final Context context;

    public static class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView songName, artistName, durationText,colorText;
        public ImageView menuImage, albumImage;


        public SongViewHolder(View itemView) {
            super(itemView);
            songName = itemView.findViewById(R.id.songs_name);
            artistName = itemView.findViewById(R.id.artist_name);
            durationText = itemView.findViewById(R.id.songs_duration);
            menuImage = itemView.findViewById(R.id.menu_img);
            // Every row hides its menu icon as soon as the holder is built.
            menuImage.setVisibility(View.GONE);
            albumImage = itemView.findViewById(R.id.album_image);
            colorText=itemView.findViewById(R.id.colorTV);


        }
    }

    public SongsAdapter(Context context, ArrayList<SongItem> songList) {
        this.context = context;
        songs = songList;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_songs, parent, false);
        return new SongViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only SongViewHolder instances.
        SongViewHolder songHolder = (SongViewHolder) holder;
        songHolder.songName.setText(songs.get(position).title);
        songHolder.artistName.setText(songs.get(position).artist);
        // The duration text comes from the item's folder field. The album art comes from its path,
        // with colorTV's default text color and the item's albumArt passed along.
        MusicHelper.setDurationText(songHolder.durationText,  songs.get(position).folder);
        MusicHelper.loadAlbumArt(songs.get(position).path, context, songHolder.albumImage,songHolder.colorText.getTextColors().getDefaultColor(),songs.get(position).albumArt);
        // A new listener is created on each bind and captures this bind's position and holder.
        songHolder.itemView.setOnClickListener(new PlaySongClick(position,songHolder));

    }



}
