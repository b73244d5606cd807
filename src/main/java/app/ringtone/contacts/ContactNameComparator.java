/*
 * Orders ContactItem objects by lower-cased display name, so "bob" sorts before "Carol"; names
 * must be non-null. Each comparison also puts "ASC" under SortByNameASCDesc in MainActivity's
 * shared editor, which is stored only when that editor is applied.
 */
package app.ringtone.contacts;

import com.valvivo.av_players.MainActivity;

import java.util.Comparator;

public final class ContactNameComparator implements Comparator {
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final ContactNameComparator instance = new ContactNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        ContactItem firstContact = (ContactItem) first;
        ContactItem secondContact = (ContactItem) second;
        MainActivity.preferencesEditor.putString("SortByNameASCDesc", "ASC");
        return firstContact.name.toLowerCase().compareTo(secondContact.name.toLowerCase());
    }
}
