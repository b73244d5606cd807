/*
 * Answers content queries on the contacts authority from an in-memory list of rows (id, name,
 * custom ringtone, last-updated time, has-phone flag). Tests register it with Robolectric, seed
 * rows with add and read ringtones back. The app's queries and updates find the contact id either
 * from the selection args or from a contacts/<id> uri.
 */
package com.valvivo.av_players.ringtone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts as the contacts provider answers the app: the contacts list, one contact
 * (contacts/<id>), its phone rows (selection "contact_id = ?"), and updates of a contact's custom
 * ringtone, which move the contact's last-updated timestamp on as the device does.
 */
public class FakeContactsProvider extends ContentProvider {
    /**
     * The column order matches the Object[] rows: index 2 is the ringtone and index 3 the
     * timestamp, which ringtone() and update() use by position.
     */
    static final String[] COLUMNS = {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.CUSTOM_RINGTONE,
            Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, Contacts.HAS_PHONE_NUMBER};
    final List<Object[]> rows = new ArrayList<>();
    /**
     * Shared counter that each add and each update increments, so timestamps strictly increase
     * from 1001.
     */
    long clock = 1000;

    void add(String id, String name, String ringtone) {
        rows.add(new Object[]{id, name, ringtone, ++clock, 1});
    }

    String ringtone(String id) {
        return (String) row(id)[2];
    }

    /**
     * Linear search by id. It returns null when no row matches, which update turns into 0 rows
     * changed.
     */
    Object[] row(String id) {
        for (Object[] row : rows) if (row[0].equals(id)) return row;
        return null;
    }

    /** contacts/<id> names one contact; other uris (contacts, data/phones) select by the args. */
    static String id(Uri uri, String[] args) {
        List<String> segments = uri.getPathSegments();
        // Selection args take precedence over the path: a query on contacts/3 with args {"1"}
        // selects id 1.
        if (args != null) return args[0];
        // Any other uri without args gives null, which query reads as all rows.
        return segments.size() == 2 && segments.get(0).equals("contacts") ? segments.get(1) : null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String id = id(uri, args);
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // A null id returns every row, so the list query sees all contacts.
        for (Object[] row : rows) if (id == null || row[0].equals(id)) cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        Object[] row = row(id(uri, args));
        if (row == null) return 0;
        // Only the ringtone changes; other values are ignored. A missing or null ringtone value
        // stores null, and the clock moves on either way.
        row[2] = values.getAsString(Contacts.CUSTOM_RINGTONE);
        row[3] = ++clock;
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
