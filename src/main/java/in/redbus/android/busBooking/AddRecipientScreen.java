/*
 * Lets the user pick a phone contact and sends one of its numbers, with the ticket number, to the
 * server before returning. onCreate stores the ticket number and opens the contact picker.
 * onActivityResult reads the contact's phone rows and shows a NumberListDialog when there are
 * several; otherwise it passes the one number to setNumber. setNumber cuts the number to ten
 * digits, posts it through ShareLocViaContactNetworkManager under a progress dialog, and finishes
 * with the number and name on success. A contact without a phone or an unusable number shows a
 * toast and reopens the picker.
 */
package in.redbus.android.busBooking;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_auth_api.a_2;
import com.lorralin.core.utils.L;

import in.redbus.android.R;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.busBooking.NumberListDialog;
import in.redbus.android.myBookings.busBooking.OnNumberSelected;
import in.redbus.android.root.ShareLocViaContactNetworkManager;
import in.redbus.android.root.TransactionalActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.ComposeHelpers;

/**
 * Screen for picking a contact as the recipient for a ticket.
 */
@Deprecated
public class AddRecipientScreen extends TransactionalActivity implements OnNumberSelected {

    /**
     * Ticket number read from the TICKET_NO extra in onCreate; setNumber sends it alongside the
     * mobile number.
     */
    public String ticketNumber;
    /**
     * Bumped each time the several-numbers dialog is shown, and handed to
     * NumberListDialog.newInstance.
     */
    public int dialogCount = 0;

    /**
     * Intent extra key for the incoming ticket number.
     */
    public final static String TICKET_NO = "ticketNo";
    /**
     * Result extra keys, put on the launching intent only when the server call succeeds.
     */
    public static final String NUMBER = "num";
    public static final String NAME = "name";

    /**
     * One phone row of the picked contact: its label, such as "Mobile" or empty for unmapped
     * kinds, and its raw number.
     */
    public static class ContactData {
        public String type;
        public String number;

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }
    }

    public AddRecipientScreen() {
        new Handler();
    }

    /**
     * This method picks the contact of the user for selecting the recipient
     */
    public final void pickContact() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // Request code 1001 is what onActivityResult checks to recognise the picker's reply.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a non-OK result, such as backing out of the picker, ends this
        // screen with RESULT_CANCELED.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK) {
                //get the uri returned from the child Activity
                Uri contactData = data.getData();
                String number = "", name = "";
                Cursor c = managedQuery(contactData, null, null, null, null);
                startManagingCursor(c);
                if (c.moveToFirst()) {
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER holds "1" when the contact has a number; anything else
                    // shows the failure toast and reopens the picker.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // The selection "contact_id = " plus the contact's id limits the phone
                        // rows to this one contact.
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                                , null
                                , ComposeHelpers.concatStrings("contact_id = ", id)
                                , null
                                , null);
                        ArrayList<ContactData> contactList = new ArrayList<>();
                        while (phones.moveToNext()) {
                            ContactData contactData1 = new ContactData();
                            int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            // Maps the numeric phone kind to a display label; kinds not listed
                            // here get an empty label.
                            switch (type) {
                                case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                                    contactData1.type = "Custom";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                    contactData1.type = "Home";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                    contactData1.type = "Mobile";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                    contactData1.type = "Work";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                                    contactData1.type = "Work Fax";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                                    contactData1.type = "Home Fax";
                                    break;

                                case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                                    contactData1.type = "Pager";
                                    break;
                                case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                                    contactData1.type = "Main";
                                    break;
                                case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                    contactData1.type = "Other";
                                    break;

                                default:
                                    contactData1.type = "";
                                    break;
                            }
                            // number and name are overwritten on each row, so after the loop they
                            // hold the last row's values. These are only used when there is at
                            // most one row.
                            number = contactData1.number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            contactList.add(contactData1);
                        }
                        phones.close();
                        // Two or more numbers need a choice, so a dialog lists them. With exactly
                        // one, setNumber gets it directly. With none, number is still empty, so
                        // setNumber rejects it and the picker reopens.
                        if (contactList.size() > 1) {
                            dialogCount++;
                            final String name_temp=name;
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            // Any dialog already shown under the "dialog" tag is removed in the
                            // same transaction, so only one list is on screen.
                            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            DialogFragment newFragment = NumberListDialog.newInstance(dialogCount,name_temp,this,contactList);
                            newFragment.show(ft, "dialog");
                        } else
                            setNumber(number,name);
                    } else {
                        Toast.makeText(this, getString(R.string.import_contacts__failure_text), Toast.LENGTH_LONG).show();
                        pickContact();
                    }
                }
            }

        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Normalises the picked number to 10 digits and sends it with the ticket number.
     *
     * @param mobile picked phone number
     * @param name   name of the contact.
     */
    @Override
    public void setNumber(String mobile,final String name) {
            // Keeps only digits, then accepts 10 to 12 of them and keeps the last ten. For
            // example, "+91-12345-67890" becomes "911234567890", twelve digits, then "1234567890";
            // 9 or 13 digits become empty.
            mobile = mobile.replaceAll("[^0-9]", "");
            if (mobile.length() <= 12 && (mobile.length() >= 10)) {
                if (mobile.length() > 10) {
                    mobile = mobile.substring(mobile.length() - 10, mobile.length());
                }
            } else {
                mobile = "";
            }
            // Only an exact ten-digit result reaches the server; an empty one falls to the
            // invalid-number toast below.
            if (mobile.length() == 10) {
                final String num=mobile;
                HashMap<String, String> params = a_2.u("mobile", mobile, "tin", ticketNumber);
                // Dismissed before the activity finishes, on success, error or internet failure.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", "");

                // Every callback dismisses the progress dialog before finishing. Only onSuccess
                // returns RESULT_OK; onError and onInternetFailure both return RESULT_CANCELED.
                new ShareLocViaContactNetworkManager().shareLocationViaContact(params, new ApiCommunicator<String>() {
                    @Override
                    public void onSuccess(final String response) {
                        L.d(response);
                        progressDialog.dismiss();
                        // The launching intent is reused as the result, so the caller gets its own
                        // extras back, including the ticket number, plus NUMBER and NAME.
                        Intent result = getIntent();
                        result.putExtra(NUMBER,num);
                        result.putExtra(NAME,name);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onError(@NotNull NetworkErrorType errorType) {
                        progressDialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onInternetFailure() {
                        progressDialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            } else {
                // An unusable number sends the user back to the picker instead of finishing.
                Toast.makeText(this, getString(R.string.import_contacts__invalid_text),
                        Toast.LENGTH_LONG).show();
                pickContact();
            }
    }

    /**
     * Reopens the picker only for the add-recipient button; clicks from other views are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.add_recepient_btn) {
            pickContact();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_recepient_screen);
        // Must be read before pickContact, because setNumber later sends ticketNumber; a missing
        // extra leaves it null.
        ticketNumber = getIntent().getStringExtra(TICKET_NO);
        TextView recipientText = findViewById(R.id.add_recipient_text);
        pickContact();
    }

    @Override
    public void onPause() {
        // Event bus registration follows visibility: removed on pause and added back on resume.
        unregisterForEventBus();
        super.onPause();
    }

    @Override
    public void onResume() {
        registerForEventBus();
        super.onResume();
    }

}
