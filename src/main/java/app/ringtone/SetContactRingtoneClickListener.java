/*
 * Applies a ringtone picked in the dialog to a contact in a set order. The contacts provider is
 * written first, and only when that update succeeds are the in-memory contact row, the visible
 * list row and MediaDatabase changed. A refused update therefore leaves every copy as it was.
 */
package app.ringtone;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import app.audio.ui.AppState;
import app.media.database.MediaDatabase;
import app.ringtone.contacts.ContactItem;
import app.ringtone.contacts.ContactsAdapter;

import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import java.io.File;

/**
 * Row of the select-ringtone dialog: makes the row's ringtone the custom ringtone of the contact
 * whose menu opened the dialog (contact _ID in AppState.ringtoneName, list row in
 * AppState.contactPosition), shows it in the contacts list, stores it in cTB and closes the dialog.
 */
public final class SetContactRingtoneClickListener implements View.OnClickListener {
    public final SelectRingtoneAdapter adapter;
    public final int position;

    public SetContactRingtoneClickListener(SelectRingtoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final RingtoneItem ringtone = adapter.items.get(position);
        // AppState.ringtoneName is appended as a path segment, so it must hold the contact's _ID.
        // For example, "42" gives the contacts URI ending in /42.
        final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, AppState.ringtoneName);
        final ContentValues values = new ContentValues();
        // Stored as a file:// URI, the form ContactsLoadTask decodes back into a path.
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(ringtone.path)).toString());
        try {
            adapter.context.getContentResolver().update(contactUri, values, null, null);
        } catch (SecurityException e) {
            // WRITE_CONTACTS may have been refused; the dialog stays open.
            Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // AppState.contactPosition indexes the static ContactsAdapter.contacts list. It must still
        // point at the contact whose menu opened the dialog.
        final ContactItem contact = ContactsAdapter.contacts.get(AppState.contactPosition);
        contact.ringtoneTitle = ringtone.title;
        contact.ringtoneUri = ringtone.path;
        // Rebinds just this one row, so the new ringtone title shows without reloading the list.
        ContactsActivity.contactsAdapter.notifyItemRangeChanged(AppState.contactPosition, 1);
        // Recorded under the contact's name and id, together with the ringtone's title and path.
        MediaDatabase.saveContactRingtone(contact.name, contact.contactId, ringtone.title, ringtone.path);
        Toast.makeText(adapter.context, "Set as Ringtone Successfully", Toast.LENGTH_SHORT).show();
        // Its dismiss listener stops the preview.
        AppState.ringtoneDialog.dismiss();
    }
}
