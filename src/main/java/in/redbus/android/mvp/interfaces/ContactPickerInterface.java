/*
 * The presenter loads contacts through a ContentResolver that the view supplies, and passes the
 * rows to onContactsLoaded. It sends an SMS to the chosen contacts together with a referral code
 * and link. The view reports the two empty states, toggles its button and starts the bulk SMS
 * service. Both sides also inherit the common progress and message actions and cancelRequest.
 */
package in.redbus.android.mvp.interfaces;

import android.content.ContentResolver;

import java.util.List;

import in.redbus.android.data.objects.Contacts;

/**
 * The contact picker screen (root.ContactPicker) and its presenter (mvp.presenter.ContactPickerPresenter).
 */
public interface ContactPickerInterface {

    interface View extends CommonActions {
        void attachContacts();

        void notifyAdapter();

        void showhideButton(boolean show);

        void showSnackBarMessage(String message);

        void finishActivity();

        int getContactRequestorType();

        ContentResolver getContentresolver();

        void noContactsFound();

        void noContactsPresent();

        void onContactsLoaded(List<ContactListType> contacts);

        void startBulkSmsService(List<Contacts> selectedContacts);
    }

    interface Presenter extends CommonPresenterActions {
        void loadContacts(ContentResolver contentResolver);

        /**
         * Takes and returns ContactListType rows, so contacts and section headers stay together in
         * one list.
         */
        List<ContactListType> getSelectedCountryContactList(List<ContactListType> contacts);

        void sendBulkSms(List<Contacts> selectedContacts, String referralCode, String referralLink);
    }
}
