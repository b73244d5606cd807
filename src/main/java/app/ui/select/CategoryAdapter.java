/*
 * Lists entries in a RecyclerView with one radio button per row, showing the file name taken from
 * each entry's URI string. Checked state lives in the shared SelectActivity.selectedPaths list,
 * not in the rows. Binding restores each radio from that list. A radio tap or a row tap flips the
 * radio, and SelectCheckListener turns the flip into adding or removing the entry's name.
 */
package app.ui.select;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppUtils;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public final Context context;
    /**
     * Held by reference; each name is both the URI shown on screen and the key stored in
     * selectedPaths.
     */
    public ArrayList<CategoryItem> items;

    public CategoryAdapter(Context c, ArrayList<CategoryItem> items) {
        this.context = c;
        this.items = items;
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View playlistView = inflater.inflate(R.layout.item_category_name, parent, false);
        return new CategoryAdapter.CategoryViewHolder(playlistView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        String fileName = AppUtils.getUriFileName(Uri.parse(items.get(position).name));
        holder.nameText.setText(fileName);

        // Restores the checked state from the shared selection before this position's listeners
        // are attached; the previous row's listener is dropped first so it does not fire.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(SelectActivity.selectedPaths.contains(items.get(position).name));

        // Created after the setChecked call above because its constructor records the radio's
        // current state as the state before a tap.
        holder.radioButton.setOnClickListener(new RadioClickListener(holder));

        // The listener keeps the bound position; a recycled holder gets a new listener with its
        // new position on its next bind.
        holder.itemView.setOnClickListener(new RowClickListener(this, holder, position));

        holder.radioButton.setOnCheckedChangeListener(new SelectCheckListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView menuImage;
        public RadioButton radioButton;

        public CategoryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.category_name_tv);
            menuImage = view.findViewById(R.id.category_menu_img);
            radioButton = view.findViewById(R.id.radioButton);

            radioButton.setVisibility(View.VISIBLE);
            // INVISIBLE hides the menu icon but keeps its space in the row layout.
            menuImage.setVisibility(View.INVISIBLE);
        }
    }
}
