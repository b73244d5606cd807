/*
 * Binds the app's own ringtones from items into item_ringtone rows through MyRingtoneViewHolder.
 * The row whose position equals the static selectedPosition shows the pause icon, and all others
 * show play. A row tap sends the row's context, position and path to AppState.playAudioPreview
 * with the tag "MyRingToneFragment". The menu icon opens my_ringtone_menu, whose choices
 * MediaItemMenuListener handles for that path. selectedPosition is static, so every instance
 * shares one highlighted index.
 */
package app.ringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.AppState;
import app.audio.ui.MediaItemMenuListener;
import app.audio.ui.MusicHelper;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * The app's own ringtones ("My RingTone" tab). A row tap previews the file, a second tap stops it;
 * the row menu sets it as ringtone or deletes it.
 */
public class MyRingtoneAdapter extends RecyclerView.Adapter {

    /**
     * Row now playing, set by AppState.playAudioPreview; -1 means none.
     */
    public static int selectedPosition = -1;
    public final ArrayList<RingtoneItem> items;

    /**
     * The rows take their context from their views: after a delete the list is rebuilt with
     * whatever context DeleteActionListener has at hand.
     */
    public MyRingtoneAdapter(Context context, ArrayList<RingtoneItem> ringtoneItems) {
        this.items = ringtoneItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
        return new MyRingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final MyRingtoneViewHolder myHolder = (MyRingtoneViewHolder) holder;
        // path is read at bind time and captured by both listeners, so a tap acts on the item that
        // sat at this position when the row was bound.
        final String path = items.get(position).path;
        myHolder.nameText.setText(items.get(position).title);

        MusicHelper.setDurationText(myHolder.durationText, items.get(position).duration);

        // Setting an icon in either case matters because RecyclerView reuses holders: a row bound
        // earlier at the playing index would otherwise still show pause.
        if (position == selectedPosition)
            myHolder.playImage.setImageResource(R.drawable.pause);
        else
            myHolder.playImage.setImageResource(R.drawable.play);

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap uses the position captured at bind time, so any change to items must be
                // followed by a rebind before the next tap.
                AppState.playAudioPreview(v.getContext(), position, path, "MyRingToneFragment");
            }
        });

        myHolder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.my_ringtone_menu, popupMenu.getMenu());
                // set_ring_tone and delete_ringTone are handled as for a song. The list view,
                // not the row, anchors the snackbar: the delete rebuilds the rows first.
                popupMenu.setOnMenuItemClickListener(new MediaItemMenuListener(v.getContext(), path,
                        null, MyRingtoneFragment.recyclerView, null, null, null, null));
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks each row view up once when the holder is created, so binding only fills them in.
     */
    public static class MyRingtoneViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView durationText;
        public ImageView menuImage;
        public ImageView playImage;

        public MyRingtoneViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ringtone_name_tv);
            durationText = itemView.findViewById(R.id.ringtone_duration);
            menuImage = itemView.findViewById(R.id.ringtone_menu_img);
            playImage = itemView.findViewById(R.id.ringtone_image);
        }
    }
}
