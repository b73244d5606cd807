/*
 * Shows playlists in a RecyclerView, one row per PlaylistItem with a native ad slot, name, artwork
 * and menu icon. Binding attaches a PlaylistItemClickListener to the menu icon and a
 * PlaylistClickListener to the row layout, each holding this adapter and the position.
 * PlaylistFragment sets the static enabled flag on resume and clears it on pause. The flag gates
 * row taps, and at holder creation it decides whether the name text turns white and the menu icon
 * is tinted.
 */
package app.playlist;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;
import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    /**
     * Read when a view holder is created and when a row is clicked, never at bind time. Holders
     * created while it was false keep the white text and tint after it turns true.
     */
    public static boolean enabled;
    public Context context;
    public ArrayList<PlaylistItem> playlists;

    public PlaylistAdapter(Context context, ArrayList<PlaylistItem> arrayList) {
        this.context = context;
        this.playlists = arrayList;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_category_name, viewGroup, false);
        return new PlaylistViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder playlistViewHolder, int position) {

        NativeAdManager.loadNativeAd(this.context, playlistViewHolder.templateView, playlistViewHolder.cardView, String.valueOf(position), "ListFragment");
        // The label is the playlist name followed by " songs", so "Rock" shows as "Rock songs".
        playlistViewHolder.nameText.setText(playlists.get(position).name + " songs");
        byte[] artwork = playlists.get(position).artwork;
        // Artwork must be non-null. An empty array means no art, so the default icon is tinted
        // instead. The row may have shown another playlist, so art clears its tint and the icon
        // is set again.
        if (artwork.length != 0) {
            playlistViewHolder.playlistImage.clearColorFilter();
            MusicHelper.loadBitmapArt(artwork, this.context, playlistViewHolder.playlistImage);
        } else {
            playlistViewHolder.playlistImage.setImageResource(R.drawable.playlist);
            playlistViewHolder.playlistImage.setColorFilter(ContextCompat.getColor(this.context, R.color.tinColorS), PorterDuff.Mode.SRC_IN);
        }
        playlistViewHolder.menuImage.setOnClickListener(new PlaylistItemClickListener(this, position));
        playlistViewHolder.layout.setOnClickListener(new PlaylistClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImageView playlistImage;
        public CardView cardView;
        public TextView nameText;
        public ConstraintLayout layout;
        public ImageView menuImage;
        public TemplateView templateView;

        public PlaylistViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.category_name_tv);
            this.playlistImage = view.findViewById(R.id.category_image);
            // Sets the default icon here; binding later either loads art over it or sets it again
            // with its tint.
            this.playlistImage.setImageResource(R.drawable.playlist);
            this.menuImage = view.findViewById(R.id.category_menu_img);
            this.menuImage.setImageResource(R.drawable.more);
            // The row layout is taken to be the name text's parent, so the item layout has to
            // place that text directly inside a ConstraintLayout, or the cast throws.
            this.layout = (ConstraintLayout) this.nameText.getParent();
            if (!PlaylistAdapter.enabled) {
                // -1 is the int colour 0xFFFFFFFF, which is opaque white.
                this.nameText.setTextColor(-1);
                this.menuImage.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.tinColorS), PorterDuff.Mode.SRC_IN);
            }
            this.templateView = view.findViewById(R.id.my_template);
            this.cardView = view.findViewById(R.id.cardView);

        }
    }
}
