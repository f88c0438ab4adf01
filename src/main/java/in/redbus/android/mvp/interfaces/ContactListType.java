package in.redbus.android.mvp.interfaces;

/**
 * A row of the contact picker's list: a contact (data.objects.Contacts) or a section header (data.objects.ContactHeader).
 */
public interface ContactListType {
}
