/*
 * Plain holder for one listed contact: display name, contacts-provider id, the ringtone title
 * shown, and the ringtone URI or path played on click.
 */
package app.ringtone.contacts;

public class ContactItem {

    public String name;
    public String contactId;
    public String ringtoneTitle;
    public String ringtoneUri;

    public ContactItem(String displayName, String contactIdentifier, String fileName, String loadedUri) {
        this.name = displayName;
        this.contactId = contactIdentifier;
        this.ringtoneTitle = fileName;
        this.ringtoneUri = loadedUri;
    }
}
