/*
 * Feeds the artist RecyclerView. Each row inflates item_category_name and shows one Artist name.
 * It also binds a native ad slot through NativeAdManager, keyed by row position, and gets an
 * ArtistItemClickListener for that position. The list sits in a static field, so the click
 * listener reads names from whatever list the latest constructor received.
 */
package app.ui.artist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Static, so every instance shares the list given to the most recent constructor;
     * ArtistItemClickListener reads it by position when a row is tapped.
     */
    public static ArrayList<Artist> artists;

    public ArtistAdapter(Context context, ArrayList<Artist> artistList) {
        this.context = context;
        artists = artistList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_category_name, parent, false);
        return new ArtistViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        // The position is passed as text together with the screen tag, e.g. row 3 binds with key
        // "3" under "ArtistFragment".
        NativeAdManager.bindNativeAd(this.context, viewHolder.adTemplate, viewHolder.cardView, String.valueOf(position), "ArtistFragment");
        viewHolder.nameText.setText(artists.get(position).name);
        // A new listener is made on each bind, so a recycled view opens the artist at the row it
        // now shows rather than the one it showed before.
        viewHolder.itemView.setOnClickListener(new ArtistItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TemplateView adTemplate;
        public CardView cardView;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.category_name_tv);
            this.adTemplate = itemView.findViewById(R.id.my_template);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
