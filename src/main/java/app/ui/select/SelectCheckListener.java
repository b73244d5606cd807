/*
 * Keeps SelectActivity.selectedPaths in step with one row's radio. A check adds the row's name and
 * an uncheck removes matching entries. Both update the label of the select-all button.
 */
package app.ui.select;

import android.util.Log;
import android.widget.CompoundButton;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class SelectCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CategoryAdapter adapter;
    public final int position;

    public SelectCheckListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SelectActivity.selectedPaths.add(adapter.items.get(position).name);
            // Once the selection is at least as large as the list, the button shows the defaults
            // label; e.g. with 5 items, the fifth check makes size 5 and switches it.
            if (SelectActivity.selectedPaths.size() >= adapter.items.size()) {
                SelectActivity.selectAllButton.setText(adapter.context.getResources().getString(R.string.defaults));
            }
            Log.d("onBindViewHolder", "add, " + adapter.items.get(position).name);
        } else {
            for (int i = 0; i < SelectActivity.selectedPaths.size(); i++) {
                if (adapter.items.get(position).name.equals(SelectActivity.selectedPaths.get(i))) {
                    Log.d("onBindViewHolder", "remove, " + SelectActivity.selectedPaths.get(i));
                    SelectActivity.selectedPaths.remove(i);
                    // After a removal, the label goes back to select all unless the sizes still
                    // match.
                    if (SelectActivity.selectedPaths.size() != adapter.items.size()) {
                        SelectActivity.selectAllButton.setText(adapter.context.getResources().getString(R.string.select_all));
                    }
                }
            }
        }
    }
}
