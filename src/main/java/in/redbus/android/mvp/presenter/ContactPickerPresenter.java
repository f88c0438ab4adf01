/*
 * Drives a contact picker screen: it loads the device contacts, puts favourites above the full
 * list, rewrites phone numbers into international form and sends referral texts to the chosen
 * contacts. Loading runs in two steps through LoadContactsTask, first with type "All" and then,
 * from onContactLoaded, with type "Favourite", so the "All" result must be stored in contactList
 * before the second callback arrives. Sending stores the chosen contacts and a BulkSMSDataModel in
 * fields that sendBulkSMS then reads, so sendBulkSms must run first.
 */
package in.redbus.android.mvp.presenter;

import android.content.ContentResolver;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.ContactHeader;
import in.redbus.android.data.objects.Contacts;
import in.redbus.android.mvp.interfaces.ContactListType;
import in.redbus.android.mvp.interfaces.ContactPickerInterface;
import in.redbus.android.sms.BulkSMSDataModel;
import in.redbus.android.util.ContactsCallBack;
import in.redbus.android.util.LoadContactsTask;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactPickerPresenter implements ContactPickerInterface.Presenter, ContactsCallBack {

    public final ContactPickerInterface.View view;
    /**
     * Raw list holding the result of the "All" load; it stays null until a non-empty "All" result
     * arrives, and the "Favourite" callback appends it.
     */
    public ArrayList contactList;
    public ArrayList favouriteContactList;
    public BulkSMSDataModel bulkSmsDataModel;
    public List<Contacts> selectedContacts;
    public ContactPickerPresenter(final ContactPickerInterface.View view) {
        this.view = view;
        App.getContext();
    }


    /**
     * Checks each code both as written and with its first character dropped, so an entry "+1"
     * matches "+1555..." and also "1555...". Every entry must hold at least one character, or
     * substring(1) throws.
     */
    public static boolean isExcludedCountryCode(String number, ArrayList excludedCountryCodes) {
        for (int i = 0; i < excludedCountryCodes.size(); i++) {
            String ext = ((String) excludedCountryCodes.get(i)).substring(1);
            if (number.startsWith((String) excludedCountryCodes.get(i))) {
                return true;
            }
            if (number.startsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelRequest() {

    }

    public List<Contacts> getFilteredContact(List<Contacts> contactList) {
        List<Contacts> finalContactList = new ArrayList<>();
        String excludeCountryCodes = MemCache.getFeatureConfig().getBulkSmsExcludeCountryCode();
        String[] StringList = excludeCountryCodes.split(",");
        if (StringList == null) {
            return contactList;
        }

        ArrayList excludedCountryCodes = new ArrayList<>(Arrays.asList(StringList));
        // A number with "+" that matches no excluded code is kept unchanged; a bare number that
        // matches none gets the app ISD code in front, with a "+" added when the code lacks one;
        // excluded numbers are dropped. For ISD "91" and number "9876543210" the kept contact
        // reads "+919876543210". Contacts are changed in place, so the caller's list sees the new
        // numbers too.
        for (Contacts contact : contactList) {
            if (contact.getNumber().startsWith("+") && !isExcludedCountryCode(contact.getNumber(), excludedCountryCodes)) {
                finalContactList.add(contact);
            } else {
                if (!isExcludedCountryCode(contact.getNumber(), excludedCountryCodes)) {
                    if (App.getAppCountryISDCode().startsWith("+"))
                        contact.setNumber(App.getAppCountryISDCode() + contact.getNumber());
                    else contact.setNumber("+" + App.getAppCountryISDCode() + contact.getNumber());
                    finalContactList.add(contact);
                }
            }
        }
        return finalContactList;
    }

    @Override
    public void loadContacts(ContentResolver contentResolver) {
        // Only the "All" load starts here; onContactLoaded starts the "Favourite" load after it,
        // and the progress bar stays up until an end state hides it.
        view.showProgressBar();
        final LoadContactsTask loadContactsTask = new LoadContactsTask(contentResolver, this, "All");
        loadContactsTask.execute();
    }


    @Override
    public void onContactLoaded(ArrayList<Contacts> contactList, final String type) {
        // An empty or null result before any "All" list is stored ends as "no contacts found",
        // whichever type it came from.
        if ((contactList == null || contactList.isEmpty()) && this.contactList == null) {
            view.hideProgressBar();
            view.noContactsFound();
            return;
        } else {
            // Reached only when a list is already stored, so an empty "All" reload reports "no
            // contacts present" instead.
            if (type.equals("All") && contactList != null && contactList.size() <= 0) {
                view.hideProgressBar();
                view.noContactsPresent();
                return;
            }
            if (type.equals("All") && contactList != null && contactList.size() > 0) {
                this.contactList = contactList;
                final LoadContactsTask loadContactsTask = new LoadContactsTask(view.getContentresolver(), this, "Favourite");
                loadContactsTask.execute();
            } else if (type.equals("Favourite")) {
                favouriteContactList = contactList;
                view.hideProgressBar();
                ArrayList modifyData = new ArrayList();
                if (null != favouriteContactList && favouriteContactList.size() > 0) {
                    // For requestor type 3 the headers and favourites are added only if some
                    // favourite matches the user's country; the header's number follows that
                    // matching count while the whole favourite list is added. The check also
                    // rewrites bare favourite numbers in place.
                    if (view.getContactRequestorType() == 3) {
                        int size = getSelectedCountryContactList(favouriteContactList).size();
                        if (size > 0) {
                            if (size > 1)
                                modifyData.add(new ContactHeader().setHeaderName("Favourites"));
                            else
                                modifyData.add(new ContactHeader().setHeaderName("Favourite"));

                            modifyData.addAll(favouriteContactList);
                            modifyData.add(new ContactHeader().setHeaderName("All"));
                        }
                    } else {
                        if (favouriteContactList.size() > 1)
                            modifyData.add(new ContactHeader().setHeaderName("Favourites"));
                        else
                            modifyData.add(new ContactHeader().setHeaderName("Favourite"));
                        modifyData.addAll(favouriteContactList);
                        modifyData.add(new ContactHeader().setHeaderName("All"));
                    }
                }
                modifyData.addAll(this.contactList);
                view.onContactsLoaded(modifyData);
            }
        }
    }


    /**
     * Keeps headers, keeps "+" numbers only when they start with the user's ISD code, and keeps
     * bare numbers after prefixing that code, which is given a "+" first if it lacks one. For code
     * "91", "+9198..." stays, "+4420..." is dropped and "98765" becomes "+9198765" on the original
     * object.
     */
    public List<ContactListType> getSelectedCountryContactList(List<ContactListType> arrayList) {
        ArrayList<ContactListType> list = new ArrayList<>();
        if (arrayList != null) {
            String userCountyCode = App.getUserCountryISDCode();
            if (userCountyCode != null && !userCountyCode.startsWith("+")) {
                userCountyCode = "+" + userCountyCode;
            }
            for (int i = 0; i < arrayList.size(); i++) {
                ContactListType obj = arrayList.get(i);
                if (obj instanceof ContactHeader) {
                    list.add(obj);
                } else {
                    Contacts selectedContacts = (Contacts) obj;
                    if (selectedContacts.getNumber().startsWith("+")) {
                        if (selectedContacts.getNumber().startsWith(userCountyCode)) {
                            list.add(selectedContacts);
                        }
                    } else {
                        selectedContacts.setNumber(userCountyCode + selectedContacts.getNumber());
                        list.add(selectedContacts);
                    }
                }
            }
        }
        return list;
    }

    public void sendBulkSms(List<Contacts> selectedcontacts, String referraCode, String referraLink) {
        selectedContacts = selectedcontacts;
        bulkSmsDataModel = new BulkSMSDataModel(referraCode, referraLink);

        // Lists longer than BulkSMSDataModel.limit go to the view's service; shorter ones are sent
        // here as one batch from offset 0. The toast and finishActivity below run in both cases.
        if (selectedcontacts.size() > BulkSMSDataModel.limit) {
            view.startBulkSmsService(selectedcontacts);
        } else {
            sendBulkSMS(0, BulkSMSDataModel.limit);


        }
        Utils.showToast(App.getContext(), App.getContext().getString(R.string.sms_feedback));
        view.finishActivity();
    }

    /**
     * Sends one slice from offset: at most limit contacts, or the rest when fewer remain. With 12
     * contacts, offset 10 and limit 5, 12 - 10 = 2 is not above 5, so subList(10, 12) is sent. An
     * empty selection or any exception finishes the activity instead.
     */
    private void sendBulkSMS(int offset, int limit) {
        try {

            if (selectedContacts.size() > 0 && bulkSmsDataModel != null) {

                if (selectedContacts.size() - offset > limit) {
                    bulkSmsDataModel.sendBulkSMS(bulkSmsDataModel.constructRequest(selectedContacts.subList(offset, offset + limit)));
                } else {
                    bulkSmsDataModel.sendBulkSMS(bulkSmsDataModel.constructRequest(selectedContacts.subList(offset, selectedContacts.size())));
                }
            } else {
                view.finishActivity();
            }

        } catch (Exception ex) {
            if (view != null) {
                view.finishActivity();
            }
        }
    }
}
