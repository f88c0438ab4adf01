package in.redbus.android.util;

import java.util.ArrayList;

import in.redbus.android.data.objects.Contacts;

/**
 * Receives the phone contacts LoadContactsTask read, with the kind it was asked for ("All" or "Favourite").
 */
public interface ContactsCallBack {
    void onContactLoaded(ArrayList<Contacts> contactList, String type);
}
