/*
 * Lists songs by name in a RecyclerView, with each row's layout tapping through to a
 * SongClickListener that holds this adapter and the position. The listener reads playlistName,
 * fromCategory, songs and context directly from this adapter's public fields. It uses them to
 * decide how and where the song is added.
 */
package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {
    /**
     * When true, SongClickListener takes the category add path instead of the plain playlist add.
     */
    public boolean fromCategory;
    public Context context;
    /**
     * The empty initial list is replaced by the constructor argument.
     */
    public ArrayList<PlaylistItem> songs = new ArrayList<>();
    public String playlistName;

    public SongListAdapter(Context context, ArrayList<PlaylistItem> arrayList, String str, boolean z) {
        this.context = context;
        this.songs = arrayList;
        this.playlistName = str;
        this.fromCategory = z;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_player_list_songs, viewGroup, false);
        return new SongViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SongViewHolder songViewHolder, int position) {
        songViewHolder.nameText.setText(this.songs.get(position).name);
        songViewHolder.layout.setOnClickListener(new SongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView imageView;
        public ConstraintLayout layout;

        public SongViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.category_name_tv);
            this.imageView = view.findViewById(R.id.category_image);
            this.imageView.setImageResource(R.drawable.playlist);
            ImageView menuImage = view.findViewById(R.id.category_menu_img);
            // As in the playlist row, the layout has to be the name text's direct ConstraintLayout
            // parent, since the click listener is attached to it.
            this.layout = (ConstraintLayout) this.nameText.getParent();
         }
    }
}
