package app.ringtone.contacts;

import android.view.View;

import app.audio.ui.AppState;

/**
 * Row tap: marks the row selected before starting the preview, so the next bind shows the pause
 * icon on that row.
 */
public final class ContactPlayListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ContactsAdapter adapter = this.adapter;
        int position = this.position;
        final ContactsAdapter adapter2 = adapter;
        adapter2.selectedPosition = position;
        AppState.playMusicPreview(adapter2.context,position,
                String.valueOf(adapter2.contacts.get(position).ringtoneUri),
                "ContactsAdapter");
        adapter2.a.b();
    }

    public ContactPlayListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
