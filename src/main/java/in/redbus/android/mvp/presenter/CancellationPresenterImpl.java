/*
 * Presenter for the ticket cancellation screen. setData must come first, because every other
 * method reads the view, ticket identity, operator and optional add-on service ids it stores.
 * fetchCancellationDetails requests the cancellation policy and, on success, either shows the full
 * policy, shows only add-on cancellation, or shows a not-cancellable message. It keeps the
 * response in cancellationData. cancelTicket moves to the refund screen only when both email and
 * ticket number are set. The fromVelreNia flag makes some failure outcomes close the screen.
 */
package in.redbus.android.mvp.presenter;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.CancellationInterface;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class CancellationPresenterImpl implements CancellationInterface.CancellationPresenter {
    public CancellationInterface.View view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public String emailId, ticketNumber, operatorName;
    public List additionalServiceUuids;
    @Inject
    BusTicketCancellationNetwork cancellationNetwork;
    /**
     * When true, the screen closes on a non-cancellable result that has no add-ons, and on a
     * network error with status code 417.
     */
    public boolean fromVelreNia = false;
    public CancellationData cancellationData;
    public CancellationPresenterImpl() {
        App.getAppComponent().inject(this);
    }

    /**
     * If either email or ticket number is missing, this does nothing and shows no message.
     */
    @Override
    public void cancelTicket() {
        if (this.ticketNumber != null && this.emailId != null) {
            view.moveToRefundScreen();
        }
    }

    @Override
    public void fetchCancellationDetails() {
        view.showProgressBar();
        CancellationPolicyRequestData getCancellationPolicyRequest = new CancellationPolicyRequestData();
        getCancellationPolicyRequest.setEmailId(this.emailId);
        getCancellationPolicyRequest.setTicketNumber(this.ticketNumber);
        // Add-on ids are sent, and the request is marked as add-on cancellation, only when the
        // list has at least one entry. A null or empty list leaves a plain ticket request.
        if (additionalServiceUuids != null && additionalServiceUuids.size() > 0) {
            getCancellationPolicyRequest.setAdditionalServicesItemUUID(additionalServiceUuids);
            getCancellationPolicyRequest.setAdditionalServiceCancellation(true);
        }
        Disposable disposableSingle = cancellationNetwork.getIsTicketCancellable(getCancellationPolicyRequest).subscribeWith(new NetworkCallSingleObserver<CancellationData>() {

            @Override
            public void onCallSuccess(CancellationData data) {
                // Three outcomes follow. Cancellable: refund amount and policy shown. Not
                // cancellable but with add-ons: amount and button shown, policy skipped. Not
                // cancellable with no add-ons: snack message only. For example, isCancellable
                // false with 2 add-on items takes the first block and skips both inner branches
                // below.
                if (data.isCancellable() ||
                        ((data.getAddonItemList() != null) && (data.getAddonItemList().size() > 0))) {
                    CancellationPresenterImpl.this.cancellationData = data;
                    view.hideProgressBar();
                    view.showCancellationBtn();
                    view.showCancellationView();
                    // Operators matching "apsrtc" in any case show the refundable fare alone.
                    // Others also show a currency, falling back to the app currency when the
                    // response carries none.
                    if (operatorName != null && operatorName.toLowerCase().equalsIgnoreCase("apsrtc")) {
                        view.showAPSRTCRefundAmount(data.getRefundableFare() + "");
                    } else {
                        String currencyType = (data.getCurrencyType() == null) ? AppUtils.INSTANCE.getAppCurrencyName() : data.getCurrencyType();
                        view.showNonRTCAmount(data.getRefundableFare() + "",
                                currencyType);
                    }
                    view.showOrHideZeroCancellation(data.getZcafeApplied());
                }
                if (data.isCancellable()) {
                    // calculateFare turns the response into policy rows, and the LinkedHashMap
                    // keeps the rows in the order they were inserted.
                    LinkedHashMap<String, CancellationData.Value> policy = BusTicketCancellationNetwork.calculateFare(data);
                    view.showCancellationData(policy, cancellationData);
                } else {
                    if (data.getAddonItemList() == null ||
                            data.getAddonItemList().size() == 0) {
                        // The response is stored even here, so cancellationData is never left from
                        // an earlier fetch when the ticket turns out non-cancellable.
                        L.d("Press", "ticketIsNonCancellable " + fromVelreNia);
                        CancellationPresenterImpl.this.cancellationData = data;
                        view.hideProgressBar();
                        view.hideCancellationBtn();
                        view.hideSnackMessage();
                        view.showSnackMessage(data.getResponse().getResponseMessage());
                        if (fromVelreNia)
                            view.closeScreen();
                    }
                }
                // This runs on every success path, after whichever branch ran, and hides the
                // progress bar again in case no branch did.
                view.showAddonCancellationData(data);
                view.hideProgressBar();
            }

            @Override
            public void onNetworkError(NetworkErrorType e) {
                view.showSnackMessage(e.getErrorMessageOrDeafult(App.getContext()));
                view.hideProgressBar();
                // Closing on 417 happens only when the flag is set. Otherwise the user just sees
                // the error message.
                if (fromVelreNia && (e.getStatusErrorCode() == 417)) {
                    view.closeScreen();
                }
            }

            @Override
            public void onNoInternet() {
                // No connectivity only stops the progress bar, with no message shown.
                view.hideProgressBar();
            }
        });
        // Each fetch adds its subscription to the same composite, so disposing it stops every
        // fetch started by this presenter.
        disposables.add(disposableSingle);
    }

    public void setData(CancellationInterface.View view, String emailId, String ticketNumber, String operatorName, List<String> additionalServiceUuids) {
        this.view = view;
        this.operatorName = operatorName;
        this.emailId = emailId;
        this.ticketNumber = ticketNumber;
        this.additionalServiceUuids = additionalServiceUuids;
    }

    public void setFromVelreNia(boolean fromVelreNia) {
        this.fromVelreNia = fromVelreNia;
    }

}
