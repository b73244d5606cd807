/*
 * Binds RingtoneItem rows into the smaller item_ringtone_small layout for the select-ringtone
 * dialog. Each row has two tap targets, both given this adapter and the bound position. The play
 * icon goes to SelectRingtoneClickListener, which previews the ringtone and updates
 * selectedPosition. The rest of the row goes to SetContactRingtoneClickListener. RingtoneAdapter
 * also uses the nested RingtoneViewHolder, so its rows lose the menu icon too.
 */
package app.ringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * Ringtone list shown in the select-ringtone dialog. Its rows have no menu.
 */
public class SelectRingtoneAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one highlighted row is shared by every instance; -1 means none.
     */
    public static int selectedPosition = -1;
    public final ArrayList<RingtoneItem> items;
    public final Context context;

    public SelectRingtoneAdapter(Context context, ArrayList<RingtoneItem> ringtoneItems) {
        this.context = context;
        this.items = ringtoneItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ringtone_small, parent, false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        RingtoneViewHolder myHolder = (RingtoneViewHolder) holder;
        myHolder.nameText.setText(items.get(position).title);

        MusicHelper.setDurationText(myHolder.durationText, items.get(position).duration);

        // The listener keeps the position it was bound with, so the list must not change before
        // the next rebind.
        myHolder.playImage.setOnClickListener(new SelectRingtoneClickListener(this, position));

        // Both branches set an icon because holders are reused. Without the reset, a reused row
        // would keep the pause icon.
        if (position == selectedPosition)
            myHolder.playImage.setImageResource(R.drawable.pause);
        else
            myHolder.playImage.setImageResource(R.drawable.play);

        // A tap on the play icon is taken by that icon's own listener, so only taps elsewhere in
        // the row reach this one.
        myHolder.itemView.setOnClickListener(new SetContactRingtoneClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are public and non-final so the adapters read them directly; menuImage is looked up
     * only to hide it.
     */
    public static class RingtoneViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView durationText;
        public ImageView menuImage;
        public ImageView playImage;

        public RingtoneViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ringtone_name_tv);
            durationText = itemView.findViewById(R.id.ringtone_duration);
            menuImage = itemView.findViewById(R.id.ringtone_menu_img);
            // Hidden because rows in the dialog offer no menu.
            menuImage.setVisibility(View.GONE);
            playImage = itemView.findViewById(R.id.ringtone_image);
        }
    }
}
