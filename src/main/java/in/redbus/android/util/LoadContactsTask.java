/*
 * The constructor fixes the resolver, callback and type. doInBackground queries the phone rows of
 * the contacts provider on a worker thread, and onPostExecute, on the main thread, passes the list
 * and the same type to the callback.
 */
package in.redbus.android.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;

import in.redbus.android.data.objects.Contacts;

/**
 * Reads the phone's contacts with a number (type "All"), or only the starred ones (type "Favourite"), sorted by name,
 * off the main thread, and hands them with the type to the callback.
 */
public class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<Contacts>> {
    private final ContentResolver contentResolver;
    private final ContactsCallBack callBack;
    private final String type;

    public LoadContactsTask(ContentResolver contentResolver, ContactsCallBack callBack, String type) {
        this.contentResolver = contentResolver;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    protected ArrayList<Contacts> doInBackground(Void... voids) {
        ArrayList<Contacts> contacts = new ArrayList<>();
        // Any type but "Favourite", null included, leaves the selection null and reads every row;
        // "Favourite" keeps only rows where STARRED is 1.
        String selection = "Favourite".equals(type) ? ContactsContract.CommonDataKinds.Phone.STARRED + "=?" : null;
        String[] selectionArgs = "Favourite".equals(type) ? new String[]{"1"} : null;
        // There is one row per phone number, so a contact with two numbers is added twice; columns
        // 0 and 1 follow this projection's order.
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                selection, selectionArgs, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // When there is no cursor, the callback still receives an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                Contacts contact = new Contacts();
                contact.setName(cursor.getString(0));
                contact.setNumber(cursor.getString(1));
                contacts.add(contact);
            }
        } finally {
            // Closed in finally so that a failing read does not leave the cursor open.
            cursor.close();
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(ArrayList<Contacts> contacts) {
        callBack.onContactLoaded(contacts, type);
    }
}
