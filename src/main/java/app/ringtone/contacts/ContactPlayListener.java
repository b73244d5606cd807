/*
 * On a row tap, marks that row as selected and starts a preview of the contact's ringtone URI
 * through AppState.playMusicPreview, tagged "ContactsAdapter". It then rebinds every row so the
 * icons follow the new selection.
 */
package app.ringtone.contacts;

import android.view.View;

import app.audio.ui.AppState;

public final class ContactPlayListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        AppState.playMusicPreview(adapter.context,position,
                String.valueOf(adapter.contacts.get(position).ringtoneUri),
                "ContactsAdapter");
        // A full refresh is needed because the previously selected row must switch back to the
        // play icon.
        adapter.notifyDataSetChanged();
    }

    public ContactPlayListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
