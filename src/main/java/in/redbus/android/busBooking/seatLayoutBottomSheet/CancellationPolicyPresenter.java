/*
 * Fetches a cancellation policy over the network and pushes the result into its view.
 * setCancellationPresenterDetails stores the view and request values in fields.
 * fetchCancellationPolicy copies those values into a key-value map, sends it, and on success hands
 * the policy to four view methods on the main thread. Each subscription goes into a shared
 * composite, so cancelRequest can drop pending results. setServiceNotes does not depend on the
 * fetch; it joins map values into one text for the view.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import androidx.collection.ArrayMap;

import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.mvp.network.SeatLayoutRequestBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class CancellationPolicyPresenter implements CancellationPolicyInterface.Presenter{

	public CancellationPolicyInterface.CancellationPolicyView policyView;
    public String operatorId;
    public String cancelPolicy;
    public int bpTime;
    public String journeyDate;
    /**
     * The raw list is copied into the request map when the request is built, so the fetch sees its
     * contents at that moment.
     */
    public ArrayList fares;
    public String serviceStartTime;
    public int zcafeDuration;
    public boolean isPc;
    public final SeatLayoutRequestBuilder requestBuilder = new SeatLayoutRequestBuilder();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    SeatLayoutBottomSheetManager seatLayoutBottomSheetManager;

    public CancellationPolicyPresenter(){
        // Asks the app component to inject this instance's fields as soon as it is constructed.
        App.getAppComponent().inject(this);
    }

    /**
     * Clearing keeps the composite usable, so a fetch started after this call still delivers.
     */
    @Override
    public void cancelRequest() {
        disposables.clear();
    }

	@Override
	public void fetchCancellationPolicy() {

        Map<String, Object> cancelPolicyDataMap = new ArrayMap<>();
        int cafeDurationDeciderInt;
        boolean cafeDurationDecider;

        // If any step throws, for example when fares is null and the copy constructor fails, the
        // error is only logged. The request below still goes out with whatever keys were put
        // before the failure.
        try {
            // A duration of 30 gives IsZcafeAvail true and Zcafedur 30, while 0 or -5 gives false
            // and 0.
            cafeDurationDecider = zcafeDuration > 0;
            // a non-positive duration is sent as 0
            cafeDurationDeciderInt = cafeDurationDecider ? zcafeDuration : 0;

            cancelPolicyDataMap.put("OperatorId", this.operatorId);
            cancelPolicyDataMap.put("cancelpolicy", this.cancelPolicy);
            cancelPolicyDataMap.put("bpTime", this.bpTime);
            cancelPolicyDataMap.put("doj", this.journeyDate);
            cancelPolicyDataMap.put("ServiceStartTime", this.serviceStartTime);
            cancelPolicyDataMap.put("IsZcafeAvail", cafeDurationDecider);
            cancelPolicyDataMap.put("Zcafedur", cafeDurationDeciderInt);
            cancelPolicyDataMap.put("SrcId", BookingDataStore.getInstance().getSourceCity().getCityIdStr());
            cancelPolicyDataMap.put("DstId", BookingDataStore.getInstance().getDestCity().getCityIdStr());
            cancelPolicyDataMap.put("isPC",this.isPc);
            // A fresh copy is made, so later changes to the caller's list do not alter the map
            // that was already built.
            cancelPolicyDataMap.put("fares", new ArrayList<>(this.fares));
        } catch (Exception ex) {
            L.e(ex);
        }

        Single<CancelPolicyV2> observable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getCancellationPolicyData(cancelPolicyDataMap));
        // Results are delivered on the Android main thread, so the view methods below run where UI
        // updates are allowed.
        Disposable disposable = observable.observeOn (AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<CancelPolicyV2>() {
                    @Override
                    public void onCallSuccess(CancelPolicyV2 cancelPolicyV2) {
                        // The complete data is set first; then the policy, the warning messages
                        // and the refundable flag are shown, in that order.
                        policyView.setCancellationPolicyCompleteData(cancelPolicyV2);
                        policyView.showCancellationPolicy(cancelPolicyV2);
                        policyView.showInfoMessages(cancelPolicyV2.getWngmessage());
                        policyView.showRefundableTag(cancelPolicyV2.getIsRefundable());
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        // A network error only hides the progress bar and shows no message, while
                        // the no-internet case only shows a snackbar.
                        policyView.hideProgressBar();
                    }

                    @Override
                    public void onNoInternet() {
                        policyView.showSnackMessage(R.string.no_internet);
                    }
                });
        // Registering the subscription lets cancelRequest dispose of it, so no callback reaches
        // the view after that.
        disposables.add(disposable);
	}
	
	@Override
	public void setCancellationPresenterDetails(CancellationPolicyInterface.CancellationPolicyView policyView,String operatorId, String cancelPolicy,
												int bpTime, String journeyDate, ArrayList<Double> fares, String serviceStartTime,int zcafeDuration, boolean isPc) {
		// Values are stored as given, with no checks. This must run before fetchCancellationPolicy
		// or setServiceNotes, because both call policyView.
		this.policyView = policyView;
		this.operatorId = operatorId;
		this.cancelPolicy = cancelPolicy;
		this.bpTime = bpTime;
		this.journeyDate = journeyDate;
		this.fares = fares;
        this.serviceStartTime = serviceStartTime;
        this.zcafeDuration = zcafeDuration;
        this.isPc = isPc;

	}

    @Override
    public void setServiceNotes(Map<String, String> mWheelChairMap) {
        // A null or empty map leaves the view untouched; hideServiceNotes is not called.
        if(mWheelChairMap != null && mWheelChairMap.size() > 0) {
            Set<String> mapset = mWheelChairMap.keySet();
            Iterator<String> iterator = mapset.iterator();
            StringBuilder serviceNotesBuilder = new StringBuilder();
            while (iterator.hasNext()) {
                // Keys are used only to look up values, and each value is followed by a newline,
                // so values a and b give the text a, newline, b, newline. The order follows the
                // map's key iteration, and a null value is appended as the text null.
                String serviceNote = iterator.next().toString();
                String serviceNoteValue = mWheelChairMap.get(serviceNote);
                serviceNotesBuilder.append(serviceNoteValue + "\n");
            }
            String notes = serviceNotesBuilder.toString();
            policyView.showServiceNotes(notes);
        }
    }

    public void onError() {
    }
}
