package in.redbus.android.data.objects;

import in.redbus.android.mvp.interfaces.ContactListType;

/**
 * A section header of the contact picker's list ("Favourites", "All").
 */
public class ContactHeader implements ContactListType {
    private String headerName;

    public String getHeaderName() {
        return headerName;
    }

    public ContactHeader setHeaderName(String headerName) {
        this.headerName = headerName;
        return this;
    }
}
