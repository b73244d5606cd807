package app.ringtone.contacts;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.valvivo.av_players.R;

/**
 * Opens the contact row's popup menu and passes on the position, so the chosen action applies to
 * the row that was tapped.
 */
public final class ContactMenuClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ContactsAdapter adapter = this.adapter;
        int position = this.position;
        final ContactsAdapter adapter2 = adapter;

        final PopupMenu popupMenu = new PopupMenu(adapter2.context, view);
        final Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.contact_menu, menu);
        popupMenu.show();
        // Set after show(), which is still before any item can be tapped.
        popupMenu.setOnMenuItemClickListener(new ContactMenuItemListener(adapter2, position));
    }

    public ContactMenuClickListener(ContactsAdapter menuImage, int position) {
        this.adapter = menuImage;
        this.position = position;
    }
}
