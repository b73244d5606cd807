/*
 * Binds the device ringtones from items into item_ringtone rows, reusing
 * SelectRingtoneAdapter.RingtoneViewHolder, whose constructor hides the menu icon. The row whose
 * position equals the static selectedPosition shows pause, and the others show play. A tap sends
 * the context given at construction, the position and the item's path to
 * AppState.playAudioPreview. LocalRingtoneFragment resets selectedPosition to -1 before it creates
 * a new adapter.
 */
package app.ringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * The device's ringtones ("Default Ringtone" tab). A row tap previews the ringtone, a second tap
 * stops it. The rows have no menu.
 */
public class RingtoneAdapter extends RecyclerView.Adapter {

    /**
     * Row now playing, set by AppState.playAudioPreview; -1 means none.
     */
    public static int selectedPosition = -1;
    public final ArrayList<RingtoneItem> items;
    public final Context context;

    public RingtoneAdapter(Context context, ArrayList<RingtoneItem> ringtoneItems) {
        this.context = context;
        this.items = ringtoneItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context instead of the parent's, so the row takes that
        // context's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false);
        // Same row views as the select-ringtone dialog, menu icon hidden.
        return new SelectRingtoneAdapter.RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        SelectRingtoneAdapter.RingtoneViewHolder myHolder = (SelectRingtoneAdapter.RingtoneViewHolder) holder;
        myHolder.nameText.setText(items.get(position).title);

        MusicHelper.setDurationText(myHolder.durationText, items.get(position).duration);

        // selectedPosition is static and shared by every RingtoneAdapter, so it marks an index,
        // not a particular item.
        if (position == selectedPosition)
            myHolder.playImage.setImageResource(R.drawable.pause);
        else
            myHolder.playImage.setImageResource(R.drawable.play);

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag but "MyRingToneFragment" highlights this adapter's row.
                AppState.playAudioPreview(context, position, items.get(position).path, "LocalRingtoneFragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
