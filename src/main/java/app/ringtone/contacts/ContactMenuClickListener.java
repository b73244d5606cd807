/*
 * Opens the row's popup menu from R.menu.contact_menu, anchored to the tapped view. It passes item
 * clicks to a ContactMenuItemListener for the same adapter and row.
 */
package app.ringtone.contacts;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.valvivo.av_players.R;

public final class ContactMenuClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    /**
     * Row position captured when the row was bound, not looked up at click time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        final PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        final Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.contact_menu, menu);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ContactMenuItemListener(adapter, position));
    }

    public ContactMenuClickListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
