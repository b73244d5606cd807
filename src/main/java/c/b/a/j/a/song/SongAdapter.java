/*
 * Binds the shared static songs list to rows from item_songs, showing title, artist, duration and
 * album art and reserving a native ad slot for each position. The row of the song now playing is
 * highlighted. The constructor stores its list in the static songs field, and SongClickListener
 * and SongMenuClickListener read that field by position when a row or its menu icon is tapped.
 * Every bind attaches fresh listeners that carry that row's position.
 */
package c.b.a.j.a.song;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.listeners.SongItem;
import app.audio.ui.AppUtils;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	public static ArrayList<SongItem> songs;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SongViewHolder viewHolder = (SongViewHolder) holder;
		// The ad key is the position string plus the "AllSongsFragment" tag.
		NativeAdManager.loadNativeAd(this.context, viewHolder.template, viewHolder.card, String.valueOf(position), "AllSongsFragment");
		viewHolder.name.setText(songs.get(position).title);
		viewHolder.artist.setText(songs.get(position).artist);
		// Only the row whose path equals AppState.currentSongPath gets the theme's colorLight background.
		if (AppState.currentSongPath.equals(songs.get(position).path)) {
			viewHolder.layout.setBackgroundColor(AppUtils.getThemeColor(this.context, new int[] {
					R.attr.colorLight
			}));
		} else {
			// Clearing the background is needed because a recycled row may still carry the
			// highlight from the song it showed before.
			viewHolder.layout.setBackground(null);
		}
		// The duration text is taken from the song's folder field, not from its path.
		MusicHelper.setDurationText(viewHolder.duration, songs.get(position).folder);
		// The default color of colorText is passed to loadAlbumArt with the song path and the
		// stored art bytes.
		MusicHelper.loadAlbumArt(songs.get(position).path, this.context, viewHolder.albumImage, viewHolder.colorText.getTextColors().getDefaultColor(), songs.get(position).albumArt);
		// Both listeners are rebuilt on each bind, so the captured position always refers to the
		// song the row now shows.
		viewHolder.itemView.setOnClickListener(new SongClickListener(this, position));
		viewHolder.menuImage.setOnClickListener(new SongMenuClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SongViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_songs, parent, false));
	}

	public SongAdapter(Context context, ArrayList<SongItem> songs) {
		this.context = context;
		this.songs = songs;
	}

	@Override
	public int getItemCount() {
		return songs.size();
	}

	/**
	 * Looks up all of the row's views once, at creation, so binding does no repeated findViewById
	 * calls.
	 */
	public static class SongViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public ImageView menuImage;
		public ImageView albumImage;
		public TextView artist;
		public TextView duration;
		public CardView card;
		public TemplateView template;
		public TextView colorText;
		public ConstraintLayout layout;

		public SongViewHolder(View view) {
			super(view);
			this.name = (TextView) view.findViewById(R.id.songs_name);
			this.artist = (TextView) view.findViewById(R.id.artist_name);
			this.duration = (TextView) view.findViewById(R.id.songs_duration);
			this.menuImage = (ImageView) view.findViewById(R.id.menu_img);
			this.albumImage = (ImageView) view.findViewById(R.id.album_image);
			this.colorText = (TextView) view.findViewById(R.id.colorTV);
			this.card = (CardView) view.findViewById(R.id.cardView);
			this.template = (TemplateView) view.findViewById(R.id.my_template);
			// layout is the row's root; its background is what marks the current song.
			this.layout = (ConstraintLayout) view.findViewById(R.id.relative_layout);
		}
	}
}
