package app.ui.select;

import android.view.View;

/**
 * A plain RadioButton only turns on when tapped, so this lets a second tap turn it off.
 */
public final class RadioClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;

    public RadioClickListener(CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.radioButton.setChecked(!holder.radioButton.isChecked());
    }
}
