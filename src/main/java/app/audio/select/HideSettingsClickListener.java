/*
 * Runs on a button click in SelectActivity: each item in mediaItems is looked up in fTB, using its
 * name as the path, and its hide column is set to whether SelectActivity.selectedPaths contains
 * that name. SelectActivity.categoryName picks the column pair, and a Toast reports the update
 * before the AppState lists are emptied.
 */
package app.audio.select;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

/**
 * Writes a hide flag for every listed item into fTB, then clears the AppState caches.
 */
public final class HideSettingsClickListener implements View.OnClickListener {
    public final SelectActivity activity;

    @Override
    public final void onClick(View view) {
        SelectActivity activity = this.activity;
        // ready is raised while the writes run and lowered after them; onClick does nothing while
        // it is true.
        if (!activity.ready) {
            activity.ready = true;
            for (int i=0; i<activity.mediaItems.size(); i++){
                String path = activity.mediaItems.get(i).name;
                String category = SelectActivity.categoryName;
                boolean hide = SelectActivity.selectedPaths.contains(activity.mediaItems.get(i).name);
                SQLiteDatabase db = MediaDatabase.dbHelper.getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    // Only "audio" and "video" put columns; hiding an item also sets its check
                    // flag to 0, while unhiding leaves the check flag as stored.
                    if (category.equals("audio")) {
                        values.put("aHide", hide);
                        if (hide) {
                            values.put("aCheck", 0);
                        }
                    }else if (category.equals("video")) {
                        values.put("vHide", hide);
                        if (hide) {
                            values.put("vCheck", 0);
                        }
                    }

                    // A failing update is printed, and the loop moves on to the next item.
                    db.update("fTB", values, "path = ?", new String[]{path});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            activity.ready = false;
            Toast.makeText(activity.activity, "New setting Update", Toast.LENGTH_SHORT).show();
            AppState.allSongs.clear();
            AppState.contactItems.clear();
            AppState.albums.clear();
            AppState.musicList.clear();
            AppState.artists.clear();
        }
    }

    public HideSettingsClickListener(SelectActivity SelectActivity) {
        this.activity = SelectActivity;
    }
}
