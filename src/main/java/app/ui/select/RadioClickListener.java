package app.ui.select;

import android.view.View;

/**
 * A plain RadioButton only turns on when tapped, so this lets a second tap turn it off.
 */
public final class RadioClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;
    // The radio's state before the tap: the built-in click has already turned it on by the time
    // onClick runs.
    public boolean wasChecked;

    public RadioClickListener(CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
        this.wasChecked = holder.radioButton.isChecked();
    }

    @Override
    public final void onClick(View view) {
        holder.radioButton.setChecked(!wasChecked);
        wasChecked = holder.radioButton.isChecked();
    }
}
