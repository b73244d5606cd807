/*
 * Flips a row's radio when the row itself is tapped, taking the new state from selectedPaths
 * rather than from the radio.
 */
package app.ui.select;

import android.view.View;

import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class RowClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final int position;

    public RowClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // If this changes the radio, its SelectCheckListener then adds or removes the name.
        holder.radioButton.setChecked(!SelectActivity.selectedPaths.contains(adapter.items.get(position).name));
    }
}
