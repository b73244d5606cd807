/*
 * Handles the two contact menu actions. Reset clears the contact's CUSTOM_RINGTONE in the contacts
 * provider and updates that row in place. Set ringtone stores the contact's id and row in AppState
 * and opens a non-cancelable dialog that lists MyRingtoneFragment.ringtones through a
 * SelectRingtoneAdapter. Any later choice is left to that dialog and the AppState fields set here.
 */
package app.ringtone.contacts;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.DismissRingtoneDialogClick;
import app.audio.ui.PlayerDismissListener;
import app.audio.ui.AppState;
import app.ringtone.MyRingtoneFragment;
import app.ringtone.SelectRingtoneAdapter;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import java.util.Objects;

public final class ContactMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ContactsAdapter adapter;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // Static adapter owned by ContactsActivity; it is used to refresh the row, while the
        // contact data is read through this listener's own adapter.
        final ContactsAdapter contactsAdapter = ContactsActivity.contactsAdapter;
        if (it.getItemId() == R.id.reset) {
            // Clearing the contact's custom ringtone falls back to the default one
            final Context context = adapter.context;
            final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, adapter.contacts.get(position).contactId);
            final ContentValues values = new ContentValues();
            values.putNull(ContactsContract.Contacts.CUSTOM_RINGTONE);
            context.getContentResolver().update(contactUri, values, null, null);
            Toast.makeText(context, "Reset", Toast.LENGTH_SHORT).show();
            // ContactsAdapter.contacts is static, so this is the same list that adapter reads.
            ContactsActivity.contactsAdapter.contacts.get(position).ringtoneTitle = "Default ringtone";
            // The same default ringtone type that is used when contacts
            // are loaded.
            ContactsActivity.contactsAdapter.contacts.get(position).ringtoneUri = String.valueOf(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            // Rebinds only the changed row, so its new title shows without refreshing the whole
            // list.
            contactsAdapter.notifyItemRangeChanged(position, 1);
        } else if (it.getItemId() == R.id.set_ring_tone) {
            // Stores the contact's id, not a display name, in AppState.ringtoneName, together with
            // the row position.
            AppState.ringtoneName = adapter.contacts.get(position).contactId;
            AppState.contactPosition = position;
            AppState.ringtoneDialog = new Dialog(adapter.context);
            AppState.ringtoneDialog.setContentView(R.layout.dialog_select_ringtone);
            // Back and outside taps do not close the dialog, so it closes through the imageView2
            // click handler or other dismiss calls.
            AppState.ringtoneDialog.setCancelable(false);
            final RecyclerView recyclerView = (RecyclerView) AppState.ringtoneDialog.findViewById(R.id.select_ringtone_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.VERTICAL, false));
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            // Lists whatever MyRingtoneFragment.ringtones currently holds, which is empty until
            // that fragment has loaded.
            AppState.selectRingtoneAdapter = new SelectRingtoneAdapter(MainActivity.currentActivity,MyRingtoneFragment.ringtones);
            recyclerView.setAdapter(AppState.selectRingtoneAdapter);
            AppState.selectRingtoneAdapter.notifyDataSetChanged();
            final ImageView imageView = (ImageView) AppState.ringtoneDialog.findViewById(R.id.imageView2);
            imageView.setOnClickListener(DismissRingtoneDialogClick.instance);
            AppState.ringtoneDialog.show();
            AppState.ringtoneDialog.setOnDismissListener(new PlayerDismissListener());
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }

    public ContactMenuItemListener(ContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
