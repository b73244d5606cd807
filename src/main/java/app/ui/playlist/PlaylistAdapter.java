/*
 * RecyclerView adapter that draws one row per playlist from a list it holds without copying, and
 * attaches per-row listeners for opening the playlist and for its popup menu. Rows for built-in
 * playlists show a tinted default icon, while stored playlists show their artwork. The static
 * tintIcons flag, which the fragments switch in their resume and pause callbacks, decides whether
 * taps open a playlist and how new rows are coloured.
 */
package app.ui.playlist;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;
import app.playlist.PlaylistItem;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {
    /**
     * Set true in the resume callbacks of PlaylistFragment and AllVideoFragment and false in
     * PlaylistFragment.onPause; it is read when a view holder is created and on every row tap.
     */
    public static boolean tintIcons;
    public final Context context;
    /**
     * When built by PlaylistFragment.loadCategories this is the same list object as
     * AppState.videoPlaylists, so changes to one show in the other.
     */
    public final ArrayList<PlaylistItem> categories;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        // Every name shows with " video" appended, so a playlist named Favorite reads "Favorite
        // video".
        viewHolder.nameText.setText(categories.get(position).name + " video");
        byte[] artwork = categories.get(position).artwork;
        // Built-in playlists carry an empty array, so they get the tinted default drawable
        // instead of loaded art. The row may have shown another playlist, so art clears its tint.
        if (artwork.length != 0) {
            viewHolder.imageView.clearColorFilter();
            MusicHelper.loadBitmapArt(artwork, context, viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.playlist);
            viewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.tinColorS), PorterDuff.Mode.SRC_IN);
        }
        // Both listeners capture the position at bind time and read categories.get(position) only
        // when tapped.
        viewHolder.menuImage.setOnClickListener(new PlaylistMenuOpener(this, position));
        viewHolder.itemLayout.setOnClickListener(new PlaylistClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView imageView;
        public ImageView menuImage;
        public ConstraintLayout itemLayout;

        public PlaylistViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.category_name_tv);
            imageView = (ImageView) view.findViewById(R.id.category_image);
            imageView.setImageResource(R.drawable.playlist);
            menuImage = (ImageView) view.findViewById(R.id.category_menu_img);
            menuImage.setImageResource(R.drawable.more);
            // The row's clickable area is whatever contains the name text, so the layout must nest
            // the name directly in a ConstraintLayout or the cast throws.
            itemLayout = (ConstraintLayout) nameText.getParent();
            // Styling is fixed when the holder is created, so recycled holders keep the colours of
            // the flag value at that moment; -1 is opaque white.
            if (!tintIcons) {
                nameText.setTextColor(-1);
                menuImage.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.tinColorS), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_name, parent, false);
        return new PlaylistViewHolder(view);
    }

    public PlaylistAdapter(Context context, ArrayList<PlaylistItem> categories) {
        this.context = context;
        this.categories = categories;
    }
}
