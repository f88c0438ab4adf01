/*
 * Runs as a background JobIntentService that splits a contact list into batches and hands each
 * batch, as one bulk SMS request, to BulkSMSSendIntentService. onHandleWork reads the contacts and
 * the referral code and link from the intent extras into fields. It then advances contactOffset
 * through the list, building one request per slice with buildBulkSMSRequest. The referral fields
 * are set before any batch is built, because every message copies them.
 */
package in.redbus.android.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import in.redbus.android.data.objects.Contacts;
import in.redbus.android.data.objects.sms.BulkSMSRequest;
import in.redbus.android.data.objects.sms.BulkSMSTemplateData;
import in.redbus.android.data.objects.sms.CustomMessageDetails;
import in.redbus.android.data.objects.sms.SMSMessage;
import in.redbus.android.data.objects.sms.SMSRequest;
import in.redbus.android.data.objects.sms.Smsdata;
import in.redbus.android.root.Model;

import java.util.ArrayList;
import java.util.List;

public class BuildBulkSMSReqIntentService extends JobIntentService {

    public static final String KEY_ALL_CONTACT = "all_contact";
    public static final String KEY_SMS_REQUEST = "sms_request";
    /**
     * Index of the first contact not yet batched; it is reset to zero at the start of each handled
     * intent.
     */
    public int contactOffset = 0;
    /**
     * Raw list of parcelables from the intent; buildBulkSMSRequest casts each element to Contacts.
     */
    public ArrayList allContacts;
    public String referralCode;
    public String referralLink;


    public BuildBulkSMSReqIntentService() {
        super();
    }

    public static void enqueueWork(Context context, Intent intent) {
        // All work for this service uses job id 1004, since JobIntentService expects one
        // consistent id per service class.
        enqueueWork(context, BuildBulkSMSReqIntentService.class, 1004, intent);
    }

    /**
     * Builds one request whose smsdata section holds one SMSRequest per contact, each using the
     * ReferNEarn template. The per-contact template values (receiver name, referral code and link,
     * sender display name) are serialized with Gson into the message's data string. An empty list
     * gives a request with an empty SMSRequest list.
     */
    public final BulkSMSRequest buildBulkSMSRequest(List contacts) {
        BulkSMSRequest bulkSMSRequest = new BulkSMSRequest();
        ArrayList<String> type = new ArrayList<>();
        type.add("smsdata");
        bulkSMSRequest.setType(type);

        Smsdata smsdata = new Smsdata();
        smsdata.setNotificationType("SMS");
        smsdata.setLanguage("en");
        smsdata.setIsTemplateUsedForMessage(true);

        ArrayList<SMSRequest> smsRequests = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            SMSRequest smsRequest = new SMSRequest();
            SMSMessage smsMessage = new SMSMessage();
            smsMessage.setSenderId("TRIPCO");
            smsMessage.setMobileNo(((Contacts) contacts.get(i)).getNumber());
            smsMessage.setIsUnicodeSms(false);

            CustomMessageDetails customMessageDetails = new CustomMessageDetails();
            customMessageDetails.setTemplateName("ReferNEarn");
            customMessageDetails.setDataComplexity("KVP");

            BulkSMSTemplateData bulkSMSTemplateData = new BulkSMSTemplateData();
            bulkSMSTemplateData.setReceiverName(((Contacts) contacts.get(i)).getName());
            bulkSMSTemplateData.setReferralCode(referralCode);
            bulkSMSTemplateData.setReferralLink(referralLink);
            // The sender name comes from the primary passenger data and is read again for each
            // contact.
            bulkSMSTemplateData.setSenderName(Model.getPrimaryPassengerData().getDisplayName());

            Gson gson = new Gson();
            String dataJsonStr = gson.toJson(bulkSMSTemplateData);

            customMessageDetails.setDataJsonStr(dataJsonStr);

            smsMessage.setCustomMessageDetails(customMessageDetails);

            smsRequest.setSMSMessage(smsMessage);

            smsRequests.add(smsRequest);
        }
        smsdata.setSMSRequest(smsRequests);
        bulkSMSRequest.setSmsdata(smsdata);
        return bulkSMSRequest;
    }

    @Override
    public void onHandleWork(@Nullable Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The all_contact extra must hold a parcelable ArrayList; if it is absent, nothing is
            // batched or sent.
            allContacts = bundle.getParcelableArrayList(KEY_ALL_CONTACT);
            referralCode = bundle.getString("ReferralCode");
            referralLink = bundle.getString("ReferralLink");
            if (allContacts != null) {
                contactOffset = 0;
                // Split the contacts into batches of at most BulkSMSDataModel.limit
                while (contactOffset < allContacts.size()) {
                    // Example with limit 50 and 120 contacts: the slices 0 to 50 and 50 to 100
                    // take this branch. The remaining 20 then go to the else branch as 100 to 120,
                    // which leaves the offset at 120 and ends the loop. If exactly limit contacts
                    // remain, the else branch takes them.
                    if (allContacts.size() - contactOffset > BulkSMSDataModel.limit) {
                        int offset = contactOffset;
                        // ArrayList.subList is a view over allContacts, so the list must stay
                        // unchanged while the batch is built.
                        List contacts = allContacts.subList(contactOffset, contactOffset + BulkSMSDataModel.limit);
                        contactOffset = offset + BulkSMSDataModel.limit;
                        BulkSMSRequest request = buildBulkSMSRequest(contacts);
                        Intent intenList = new Intent();
                        intenList.putExtra(KEY_SMS_REQUEST, request);
                        // Each batch becomes its own queued job carrying the request under
                        // KEY_SMS_REQUEST, so batches are sent independently of one another.
                        BulkSMSSendIntentService.enqueueWork(BuildBulkSMSReqIntentService.this, intenList);
                    } else {
                        List contacts = allContacts.subList(contactOffset, allContacts.size());
                        // Moves the offset to the list size, which ends the loop.
                        contactOffset += (allContacts.size() - contactOffset);

                        BulkSMSRequest request = buildBulkSMSRequest(contacts);
                        Intent intenList = new Intent();
                        intenList.putExtra(KEY_SMS_REQUEST, request);
                        BulkSMSSendIntentService.enqueueWork(BuildBulkSMSReqIntentService.this, intenList);
                    }
                }

            }
        }
    }
}
