/*
 * Cycles the shared selectAllButton through three labels and rebuilds SelectActivity.selectedPaths
 * to match, then replaces the RecyclerView adapter so the rows are drawn again. "defaults"
 * restores the stored hidden items and sets the label to "select all"; "de-select all" empties the
 * selection and does the same; any other label selects every item.
 */
package app.audio.select;

import android.view.View;

import app.ui.select.CategoryAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class SelectAllClickListener implements View.OnClickListener {
    public final SelectActivity activity;

    @Override
    public final void onClick(View view) {
        String _selectionText;
        SelectActivity activity = this.activity;
        // The selection is emptied first, so each branch builds it from nothing.
        SelectActivity.selectedPaths.clear();
        if (SelectActivity.selectAllButton.getText().equals(activity.getResources().getString(R.string.defaults))){
            // Restore the stored hidden state of every item
            _selectionText =activity.getResources().getString(R.string.select_all);
            for (int i = 0; i < activity.mediaItems.size(); i++) {
                // Only items whose count is 1 go back into selectedPaths.
                if (activity.mediaItems.get(i).count == 1) {
                    SelectActivity.selectedPaths.add(activity.mediaItems.get(i).name);
                }
            }
        }else if (SelectActivity.selectAllButton.getText().equals(activity.getResources().getString(R.string.de_select_all))) {
            _selectionText =activity.getResources().getString(R.string.select_all);

            SelectActivity.selectedPaths.clear();
        }else {
            for (int i = 0; i < activity.mediaItems.size(); i++) {
                SelectActivity.selectedPaths.add(activity.mediaItems.get(i).name);
            }
            // After every name is added, the sizes are compared: when they match, the label reads
            // "de-select all", otherwise it shows "defaults".
            if (SelectActivity.selectedPaths.size()==activity.mediaItems.size()){
                _selectionText = activity.getResources().getString(R.string.de_select_all);
            }else {
                _selectionText = activity.getResources().getString(R.string.defaults);
            }
        }

        // A new CategoryAdapter over the same mediaItems is built on MainActivity.currentActivity,
        // so every row is bound again.
        activity.mediaAdapter = new CategoryAdapter(MainActivity.currentActivity, activity.mediaItems);
        activity.recyclerview.setAdapter(activity.mediaAdapter);
        activity.mediaAdapter.notifyDataSetChanged();
        SelectActivity.selectAllButton.setText(_selectionText);

    }

    public SelectAllClickListener(SelectActivity activity) {
        this.activity = activity;
    }
}
