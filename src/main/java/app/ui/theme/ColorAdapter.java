/*
 * Shows a grid of theme color swatches. Each cell's tap hands its adapter position to
 * ThemeColorClickListener, which uses it as the palette index.
 */
package app.ui.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public final Context context;
    /**
     * Static, so each new adapter replaces the list that every instance reads.
     */
    public static ArrayList<ColorItem> colors;

    public ColorAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        ColorAdapter.colors = colors;
    }

    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_gride, parent, false);
        return new ColorAdapter.ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Each swatch is a drawable resource. List order must match the palette indices 0 to 7
        // handled by the click listener, or a cell will apply another palette.
        holder.colorImage.setImageResource(colors.get(position).color);

        holder.colorImage.setOnClickListener(new ThemeColorClickListener(this, position));
    }

    public int getColor2(int colorId) {
        // Resolves a color resource id to its ARGB int; Resources throws for an id it cannot find.
        return context.getResources().getColor(colorId);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage;

        public ColorViewHolder(View view) {
            super(view);
            colorImage = view.findViewById(R.id.color_image);
        }
    }

}
