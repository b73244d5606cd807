/*
 * Each onCreateView reads the device's ringtones through RingtoneManager into RingtoneItem
 * objects, wraps them in a new RingtoneAdapter and publishes that adapter through the static
 * adapter field. The static RingtoneAdapter.selectedPosition is cleared before the adapter exists,
 * so a new list starts with no row showing pause. Reading failures never reach the view: the
 * loader catches them and returns what it has.
 */
package app.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * "Default Ringtone" tab: the ringtones installed on the device, listed by RingtoneManager.
 */
public class LocalRingtoneFragment extends Fragment {

    /**
     * Static, so it points at the adapter from the latest onCreateView and outlives the view it
     * belongs to.
     */
    public static RingtoneAdapter adapter;

    public LocalRingtoneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same page layout as the "My RingTone" tab: a single list.
        final View view = inflater.inflate(R.layout.fragment_my_ring_tone, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        // The list is new, so no old index may stay highlighted.
        RingtoneAdapter.selectedPosition = -1;
        adapter = new RingtoneAdapter(j(), loadDeviceRingtones(j()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        return view;
    }

    /**
     * One item per ringtone of type TYPE_RINGTONE; the path is its content URI and the duration is
     * left unknown (the row then hides it).
     */
    private static ArrayList<RingtoneItem> loadDeviceRingtones(Context context) {
        final ArrayList<RingtoneItem> ringtoneItems = new ArrayList<>();
        try {
            final RingtoneManager manager = new RingtoneManager(context);
            manager.setType(RingtoneManager.TYPE_RINGTONE);
            final Cursor cursor = manager.getCursor();
            // getCursor can give null here; the empty list is returned then.
            if (cursor == null)
                return ringtoneItems;
            while (cursor.moveToNext()) {
                final String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                // getRingtoneUri takes the cursor's current row, so it must be called before the
                // next moveToNext. Example: on the third row getPosition() is 2, and the URI of
                // ringtone 2 is stored with that row's title.
                final String uri = String.valueOf(manager.getRingtoneUri(cursor.getPosition()));
                ringtoneItems.add(new RingtoneItem(uri, title, null, 0));
            }
            cursor.close();
        } catch (RuntimeException e) {
            // Without a readable media provider the tab stays empty.
            Log.d("getDefaultRingTone", e + "");
        }
        // After a failure partway through the loop, the items read so far are still returned.
        return ringtoneItems;
    }
}
