/*
 * Loads contacts in an AsyncTask. onPreExecute queries all contacts sorted by display name, reads
 * the saved update timestamp and shows the progress dialog. doInBackground starts from
 * MediaDatabase.getContacts and appends cursor rows whose id is not in AppState.loadedContactIds,
 * resolving each ringtone title and publishing a running count. onPostExecute saves the newest
 * timestamp seen, closes the cursor, sorts by name and appends the result to
 * ContactsActivity.contacts. The cursor opened in onPreExecute is used by every later step.
 */
package app.ringtone.contacts;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import app.audio.ui.AppUtils;
import app.audio.ui.AppState;
import app.media.database.MediaDatabase;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.RingTone.ContactsRingtone.ContactsActivity;

import java.util.ArrayList;

public class ContactsLoadTask extends AsyncTask {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /**
     * Captured when the task is constructed, so ContactsActivity.currentActivity must already be
     * set.
     */
    public Activity activity = ContactsActivity.currentActivity;
    /**
     * Reused across rows; each added row overwrites both the path and the title.
     */
    public String ringtonePath = "";
    public String ringtoneTitle = "";
    /**
     * Counts every cursor row, including skipped ones, so it ends equal to cursor.getCount().
     */
    public int progress = 0;
    public Cursor cursor;

    @Override
    public Object doInBackground(Object[] objects) {

        ArrayList<ContactItem> result;

        try {
            result = MediaDatabase.getContacts(activity);

            // Appends to the list from getContacts. Ids already in AppState.loadedContactIds are skipped but
            // still counted in progress.
            while (cursor.moveToNext()) {
                try {

                    final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    if (!AppState.loadedContactIds.contains(id)) {

                        final String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        final String ringtone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.CUSTOM_RINGTONE));

                        final String longTimestamp = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));

                        // Keeps the largest value seen. Starting from 1000, a row at 1500 raises
                        // it to 1500, and a later row at 1200 leaves it there. A missing timestamp
                        // makes parseLong throw, and the inner catch leaves that row out.
                        if (Long.parseLong(longTimestamp) > AppState.timestamp)
                            AppState.timestamp = Long.parseLong(longTimestamp);

                        if (ringtone == null) {
                            // With no custom ringtone, the row uses the "RingtonePref" preference,
                            // or the system default ringtone URI when that preference is unset.
                            ringtonePath = preferences.getString("RingtonePref", String.valueOf(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)));
                            ringtoneTitle = "Default ringtone";
                        } else {
                            String disk = ringtone;

                            // A file URI gives its path; other URIs, such as content URIs, stay as stored
                            if (disk.startsWith("file:"))
                                disk = Uri.parse(ringtone).getPath();

                            ringtonePath = disk;
                            // The title comes from RingtoneManager with the extension removed; a
                            // failure here is caught and drops only this row.
                            ringtoneTitle = AppUtils.removeExtension(RingtoneManager.getRingtone(activity, Uri.parse(ringtonePath)).getTitle(activity));
                        }
                        // Contacts without a display name are skipped but still counted.
                        if (name != null)
                            result.add(new ContactItem(name, id, ringtoneTitle, ringtonePath));
                    }
                } catch (Exception e) {
                    // A row that cannot be read is left out; the other contacts still load.
                }
                progress++;
                // Runs onProgressUpdate on the UI thread with the current count.
                publishProgress(progress);
            }
        } catch (Exception e) {
            // An exception outside the rows drops every contact, and onPostExecute then adds none.
            result = null;
        }

        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        final ArrayList<ContactItem> contacts = (ArrayList<ContactItem>) o;
        // Runs on the UI thread after doInBackground returns.
        super.onPostExecute(contacts);
        ContactsActivity.progressTitle.setText(R.string.please_waite);

        // Saved even when loading failed; the value is the largest timestamp seen, the earlier
        // saved value, or -1.
        editor.putLong("CONTACT_LAST_UPDATED_TIMESTAMP", AppState.timestamp);
        editor.apply();

        // Closed only here, because onProgressUpdate reads the cursor's count until loading ends.
        cursor.close();

        if (contacts != null) {
            // List.sort exists from API 24. On older versions the list keeps its build order:
            // getContacts entries first, then cursor rows by display name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                contacts.sort(ContactNameComparator.instance);

            // Appends to the activity's existing list rather than replacing it.
            ContactsActivity.contacts.addAll(contacts);
        }
        // Set on both success and failure, so waiting code stops either way.
        ContactsActivity.loadFinished = true;
    }

    @Override
    public void onProgressUpdate(Object[] objects) {
        super.onProgressUpdate(objects);
        ContactsActivity.progressTitle.setText(R.string.loading_contacts);
        // The maximum is reset from the cursor count on each update, so 37 of 120 rows shows "37
        // of 120".
        ContactsActivity.progressBar.setMax(cursor.getCount());
        ContactsActivity.progressBar.setProgress((int) objects[0]);
        ContactsActivity.progressText.setText(objects[0] + " of " + cursor.getCount());

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        final String sortOrder = ContactsContract.Contacts.DISPLAY_NAME;
        // A null projection returns every column; rows come back ordered by DISPLAY_NAME.
        cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, sortOrder);

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = preferences.edit();

        // -1 when nothing has been saved yet, so any real timestamp is larger.
        AppState.timestamp = preferences.getLong("CONTACT_LAST_UPDATED_TIMESTAMP", -1);
        ContactsActivity.progressDialog.show();
    }
}
