/*
 * Builds a referral bulk SMS request from selected contacts and sends it through
 * BulkSMSNetworkManager, keeping the subscription so that it can be cancelled. The referral code
 * and link are fixed per instance and are copied into each message's template data. The network
 * manager is obtained from the app component in the constructor, so it is available as soon as
 * construction ends.
 */
package in.redbus.android.sms;

import com.google.gson.Gson;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.Contacts;
import in.redbus.android.data.objects.sms.BulkSMSRequest;
import in.redbus.android.data.objects.sms.BulkSMSResponse;
import in.redbus.android.data.objects.sms.BulkSMSTemplateData;
import in.redbus.android.data.objects.sms.CustomMessageDetails;
import in.redbus.android.data.objects.sms.SMSMessage;
import in.redbus.android.data.objects.sms.SMSRequest;
import in.redbus.android.data.objects.sms.Smsdata;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.root.Model;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


public class BulkSMSDataModel {
    public final String referralCode;
    public final String referralLink;

    /**
     * Replaced on each sendBulkSMS call, so cancelRequest disposes only the subscription of the
     * latest send.
     */
    public CompositeDisposable disposables;

    @Inject
    BulkSMSNetworkManager networkManager;

    /**
     * Read once when the class is first loaded, so later feature config changes do not alter it;
     * BuildBulkSMSReqIntentService uses it as its batch size.
     */
    public static final int limit = MemCache.getFeatureConfig().getBulkSmsThreshold();
    public BulkSMSDataModel(String referralCode, String referralLink) {
        this.referralCode = referralCode;
        this.referralLink = referralLink;
        App.getAppComponent().inject(this);
    }

    public void cancelRequest() {
        // Null until the first send; once the composite is disposed, a second cancel does nothing.
        if (disposables != null && !disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    /**
     * Builds the same request shape as BuildBulkSMSReqIntentService.buildBulkSMSRequest, but from
     * a typed list: one SMSRequest per contact, with name, referral code and link, and sender
     * display name serialized by Gson into the template data string. All contacts go into a single
     * request; no batching by limit happens here.
     */
    public BulkSMSRequest constructRequest(List<Contacts> selectedContacts) {
        BulkSMSRequest bulkSMSRequest = new BulkSMSRequest();
        ArrayList<String> type = new ArrayList<>();
        type.add("smsdata");
        bulkSMSRequest.setType(type);

        Smsdata smsdata = new Smsdata();
        smsdata.setNotificationType("SMS");
        smsdata.setLanguage("en");
        smsdata.setIsTemplateUsedForMessage(true);

        ArrayList<SMSRequest> smsRequests = new ArrayList<>();
        for (int i = 0; i < selectedContacts.size(); i++) {
            SMSRequest smsRequest = new SMSRequest();
            SMSMessage smsMessage = new SMSMessage();
            smsMessage.setSenderId("TRIPCO");
            smsMessage.setMobileNo(selectedContacts.get(i).getNumber());
            smsMessage.setIsUnicodeSms(false);

            CustomMessageDetails customMessageDetails = new CustomMessageDetails();
            customMessageDetails.setTemplateName("ReferNEarn");
            customMessageDetails.setDataComplexity("KVP");

            BulkSMSTemplateData bulkSMSTemplateData = new BulkSMSTemplateData();
            bulkSMSTemplateData.setReceiverName(selectedContacts.get(i).getName());
            bulkSMSTemplateData.setReferralCode(referralCode);
            bulkSMSTemplateData.setReferralLink(referralLink);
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

    public void sendBulkSMS(BulkSMSRequest request) {
        disposables = new CompositeDisposable();
        // The Single already observes on the main thread, so the callbacks run there. The observer
        // returned by subscribeWith is added to the composite, so disposing the composite stops
        // delivery.
        disposables.add(networkManager.sendBulkSMS(request).subscribeWith(new NetworkCallSingleObserver<BulkSMSResponse>() {
            @Override
            public void onCallSuccess(BulkSMSResponse data) {

            }

            @Override
            public void onNetworkError(NetworkErrorType errorType) {

            }

            @Override
            public void onNoInternet() {

            }
        }));
    }


}
