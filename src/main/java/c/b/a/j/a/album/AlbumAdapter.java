/*
 * Binds the shared static albums list to RecyclerView rows inflated from item_category_name,
 * filling each row's name and album art and attaching a native ad slot for the row's position. The
 * constructor stores the given list in the static albums field, which AlbumClickListener reads
 * when a row is tapped. Creating a newer adapter replaces the list that earlier adapters and their
 * listeners see.
 */
package c.b.a.j.a.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Context context;
	public static ArrayList<Album> albums;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
		// The position string and the "AlbumFragment" tag are passed with the ad views, so each
		// position gets its own ad key.
		NativeAdManager.loadNativeAd(this.context, viewHolder.template, viewHolder.card, String.valueOf(position), "AlbumFragment");
		viewHolder.name.setText(albums.get(position).name);
		// The default color of the colorText view is passed to loadAlbumArt along with the track
		// path and the stored art bytes.
		MusicHelper.loadAlbumArt(albums.get(position).path, this.context, viewHolder.image, viewHolder.colorText.getTextColors().getDefaultColor(), albums.get(position).image);
		// A new listener is made on every bind and holds this position, so a recycled row opens
		// the album it now shows rather than an older one.
		viewHolder.itemView.setOnClickListener(new AlbumClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AlbumViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_category_name, parent, false));
	}

	public AlbumAdapter(Context context, ArrayList<Album> albums) {
		this.context = context;
		this.albums = albums;
	}

	@Override
	public int getItemCount() {
		return albums.size();
	}

	public static class AlbumViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public TextView colorText;
		public ImageView image;
		public TemplateView template;
		public CardView card;

		public AlbumViewHolder(View view) {
			super(view);
			this.name = (TextView) view.findViewById(R.id.category_name_tv);
			this.image = (ImageView) view.findViewById(R.id.category_image);
			this.template = (TemplateView) view.findViewById(R.id.my_template);
			this.card = (CardView) view.findViewById(R.id.cardView);
			this.colorText = (TextView) view.findViewById(R.id.colorTV);
		}
	}
}
