/*
 * RecyclerView adapter over the static contacts list. Each item_ringtone row shows a contact's
 * name and ringtone title. Every bind attaches a play listener and a menu listener that capture
 * the row's position. The static selectedPosition decides which row shows the pause icon.
 */
package app.ringtone.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivo.av_players.R;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter {

    /**
     * Static, so each new adapter replaces the list that every instance reads;
     * ContactMenuItemListener relies on this to edit rows through any adapter.
     */
    public static ArrayList<ContactItem> contacts;
    /**
     * Shared by all instances; -1 matches no row, so every row shows the play icon.
     */
    public static int selectedPosition = -1;
    public final Context context;

    public ContactsAdapter(Context mContext, ArrayList<ContactItem> contactItems) {
        this.context = mContext;
        ContactsAdapter.contacts = contactItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ContactViewHolder myHolder = (ContactViewHolder) holder;

        myHolder.nameText.setText(contacts.get(position).name);
        // The view named for duration shows the ringtone title.
        myHolder.durationText.setText(contacts.get(position).ringtoneTitle);

        // New listeners are created on each bind, so the captured position stays correct only
        // while the rows are rebound after any move.
        myHolder.itemView.setOnClickListener(new ContactPlayListener(this, position));

        // Both branches set an icon because holders are recycled; otherwise a reused row could
        // keep an old pause icon.
        if (position == selectedPosition)
            myHolder.playImage.setImageResource(R.drawable.pause);
        else
            myHolder.playImage.setImageResource(R.drawable.play);

        myHolder.menuImage.setOnClickListener(new ContactMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Requires that the constructor received a non-null list.
        return contacts.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView durationText;
        public ImageView menuImage;
        public ImageView playImage;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ringtone_name_tv);
            durationText = itemView.findViewById(R.id.ringtone_duration);
            menuImage = itemView.findViewById(R.id.ringtone_menu_img);
            playImage = itemView.findViewById(R.id.ringtone_image);
        }
    }
}
