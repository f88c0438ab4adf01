/*
 * Runs the mobile recharge payment screen. It builds a one-line fare breakdown from the recharge
 * request in the activity intent, connects the fare breakdown, offer code, wallet and payment
 * instrument views to their presenters, and places the recharge order over the network when the
 * user pays. onCreate must run before onCreateView, because onCreateView reads the
 * rechargeOrderData and rechargePaymentData that onCreate sets; onCreateView in turn creates
 * paymentsInstrumentsPresenter and the fareBreakUp field, which the payment and login paths use
 * later. After a successful order call, a positive amount with no transaction id goes to the host
 * activity's web-view launcher, and any other response opens the confirmation screen. The host
 * activity must implement RechargePaymentCallBack, CountDownTimerListener and
 * PaymentInstrumentsView.PaymentItemSelectionListener, since the fragment casts getActivity() to
 * each of them.
 */
package in.redbus.android.payment.recharge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.MobileRechargeResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.login.LoginAsDialog;
import in.redbus.android.mobileRecharge.RechargeConfirmationActivity;
import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;
import in.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter;
import in.redbus.android.payment.bus.wallet.RedBusWalletView;
import in.redbus.android.payment.bus.wallet.WalletSplitDialog;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.common.BasePaymentFragment;
import in.redbus.android.payment.common.CountDownTimerListener;
import in.redbus.android.payment.common.ErrorCallBack;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpDialogFragment;
import in.redbus.android.payment.common.FareBreakUpView;
import in.redbus.android.payment.common.GenericPaymentData;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.presenter.OfferPresenter;
import in.redbus.android.payment.common.OfferCode.view.NewApplyOfferCodeView;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.util.AuthUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the listener for the offer, payment instrument, wallet split and fare breakdown views.
 * The fields fareBreakUp, fareBreakUpView, paymentInstrumentsView and genericPaymentData are
 * inherited, not declared here.
 */
public class RechargePaymentFragment extends BasePaymentFragment implements ErrorCallBack,
        FareBreakUpView.FareBreakUpClickListener, OfferPresenter.ApplyOfferListener, PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, PaymentsInstrumentsPresenterImpl.PaymentBanner, RedBusWalletView.WalletSplit {


    // orderData with fareBreakupData
    private RechargeOrderData rechargeOrderData;

    /**
     * Assigned by RechargePaymentFragment_MembersInjector when onCreate calls inject(this), so it
     * is null before that call. It is not private because field injection writes to it directly.
     */
    @Inject
    MobileRechargeNetworkManager mobileRechargeNetworkManager;

    private RechargePaymentPresenter rechargePaymentPresenter;
    /**
     * The recharge request, read from the intent in onCreate or from saved state in
     * onActivityCreated. Its amount seeds the fare breakdown, and its operator, number and amount
     * fields are copied into each order request.
     */
    private MobileRechargeRequest rechargePaymentData;
    private CompositeDisposable compositeDisposable;
    private RechargePaymentCallBack paymentCallBack;
    private ProgressDialog progressDialog;
    private RechargePaymentDetailsView rechargePayymentDetailsView;
    private NewApplyOfferCodeView applyOfferCodeView;
    private static final String BASE_FARE = "Base Fare";
    /**
     * Static, so a single presenter is shared by every instance of this fragment. initOffers hands
     * it to the offer view, and onActivityResult calls applyOffer on it.
     */
    private static BusOfferCheckPresenter offerPresenter;
    /**
     * The last offer code passed to launchLoginDialog or onOfferAppliedAndFareBreakUpChanged.
     * onActivityResult reapplies it when request code 1002 returns.
     */
    private String offerCode;
    /**
     * Set to true on request code 1002 before the offer is reapplied. The next successful offer
     * therefore carries the flag and triggers reloadAfterLogin.
     */
    private boolean isLoggedInFromOffer;
    private OfferData offerData;
    private final String MPAX_DOB = "8";

    private PaymentsInstrumentsPresenterImpl paymentsInstrumentsPresenter;

    @Override
    public void bannerMessage(String message) {

    }

    /**
     * Saves the order data and the request under their full class names, which are the keys
     * onActivityCreated reads back. The intent extra read in onCreate uses the simple class name
     * instead, so it is a different key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RechargeOrderData.class.getName(),
                rechargeOrderData);
        outState.putParcelable(MobileRechargeRequest.class.getName(), rechargePaymentData);
    }

    @Override
    public void onBinBasedOffer(String binOffer) {
    }

    /**
     * Called for the pay action. All checks before placing the order are in triggerMakepayment.
     */
    @Override
    public void performPaymentOperation() {
        triggerMakepayment();

    }


    /**
     * Builds a local OfferData from the response, with the current isLoggedInFromOffer flag, and
     * shows it in the collapsed offer view. When the flag is set, saved cards and the wallet are
     * reloaded.
     */
    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean isBlackOffer) {
        applyOfferCodeView.collapse();
        OfferData offerData = new OfferData(offerCodeResponse.getOfferCode(),
                offerCodeResponse.getDescription(),
                offerCodeResponse.getPromValue(), isLoggedInFromOffer, isBlackOffer);
        applyOfferCodeView.onOfferApplied(offerData);
        if (offerData.isLoggedInFromOffer()) {
            reloadAfterLogin();
        }
    }

    /**
     * Only records the code. The tentativeFareBreakUp value is not applied to the fare breakdown
     * here.
     */
    @Override
    public void onOfferAppliedAndFareBreakUpChanged(String offerData, double tentativeFareBreakUp) {
        this.offerCode = offerData;

    }

    @Override
    public void onOfferApplicationFailed() {

    }

    @Override
    public void onOfferRemoved(String offerCode, boolean offerApplicationStatus) {

    }

    @Override
    public void showLoginDialogPrompt(boolean message) {


    }

    @Override
    public void launchLoginDialog(String offerCode) {
        // Kept so that onActivityResult can apply this same code again when request 1002 returns.
        this.offerCode = offerCode;
        applyOfferCodeView.showLoginAsDialog();
    }

    @Override
    public void onLoginFromPaymentInstruments() {
        reloadAfterLogin();
    }

    @Override
    public void onOtherPaymentOptionsChosen() {
        // Lets the fare breakdown view update itself for the newly chosen payment option.
        fareBreakUpView.onPaymentOptionChanged();
    }

    @Override
    public void doLogin() {
        // Opens the login screen after showLoginDialog's 4000 ms delay.
        showLoginDialog();
    }


    /**
     * Extends Parcelable, so every implementation must be parcelable and can be put into a Bundle
     * or Intent.
     */
    public interface FareBreakUpObserver extends Parcelable {
        void onFareBreakUpChanged(FareBreakUp fareBreakUp);
    }

    @Override
    public void onDialogClick(WalletBalanceResponse paymentBillingItem, double wallet_amount) {
        // Shows the split of the payment between the wallet balance and wallet_amount in a dialog.
        new WalletSplitDialog(getActivity(), paymentBillingItem, wallet_amount).show();
    }

    /**
     * Implemented by the host activity. loadPaymentInstruments casts getActivity() to this type,
     * so any other host throws a ClassCastException there.
     */
    public interface RechargePaymentCallBack {
        void launchRechargePaymentWebViewActivity(String order_id, String websiteFormPostUrl,
                                                  String formPostData, GenericPaymentData genericPaymentData, String instrument_componentName,
                                                  String token, MobileRechargeRequest request);
    }

    /**
     * Builds order data with order id 0, a single "Base Fare" component and a total, both equal to
     * the request amount in the app currency. For example, an amount of 199 gives components [Base
     * Fare = 199] and a total of 199. rechargePaymentData must already be set, or the getAmount
     * call throws a NullPointerException.
     */
    private RechargeOrderData generateRechargeOrderData() {
        List<RechargeOrderData.RechargeComponent> list = new ArrayList<>();

        RechargeOrderData.RechargeComponent rec = new RechargeOrderData.RechargeComponent();
        RechargeOrderData.Value value = new RechargeOrderData.Value();
        value.setAmount(rechargePaymentData.getAmount());
        value.setCurrencyType(App.getAppCurrencyName());

        // The type must equal BASE_FARE, ignoring case, for getBaseFare to find this component.
        rec.setDisplayName("Base Fare");
        rec.setType("Base Fare");
        rec.setValue(value);
        list.add(rec);

        RechargeOrderData.TotalRechargeAmount ta = new RechargeOrderData.TotalRechargeAmount();
        ta.setCurrencyType(App.getAppCurrencyName());
        ta.setAmount(rechargePaymentData.getAmount());

        RechargeOrderData.FareBreakUp fb = new RechargeOrderData.FareBreakUp();
        fb.setRechargeComponent(list);
        fb.setTotalRechargeAmount(ta);


        RechargeOrderData data = new RechargeOrderData();
        data.setOrderId(0L);
        data.setFareBreakUp(fb);

        return data;
    }

    /**
     * Returns the amount of the first component whose type equals "Base Fare" ignoring case, or
     * 0.0 when no component matches. A component with a null type would throw a
     * NullPointerException at the comparison.
     */
    private double getBaseFare(RechargeOrderData rechargeOrderData) {
        List<RechargeOrderData.RechargeComponent> list = rechargeOrderData.getFareBreakUp().getRechargeComponent();
        for (int i = 0; i < list.size(); i++) {
            RechargeOrderData.RechargeComponent rechargeComponent = list.get(i);
            if (rechargeComponent.getType().equalsIgnoreCase(BASE_FARE)) {
                return rechargeComponent.getValue().getAmount();
            }
        }

        return 0.0;
    }


    @Override
    public void onFareBreakUpClick() {
        CarEvents.gaFareBreakUpClick();
        // Shows the current breakdown in a dialog, with the amount to pay passed as text. For
        // example, 199.0 becomes "199.0".
        DialogFragment fareDialog = FareBreakUpDialogFragment.newInstance(fareBreakUp, String.valueOf(fareBreakUp.getAmountToPay()));
        fareDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialog);
        fareDialog.show(getFragmentManager(), RechargePaymentFragment.class.getName());

    }

    private void initRedBusWallet() {
        paymentInstrumentsView.initRedbusWallet(fareBreakUp);
    }

    /**
     * Turns each component into a KeyValue of its display name and amount, keeping the list order.
     * For generated data this gives a single entry, ("Base Fare", amount).
     */
    private List<KeyValue> getTentativeFareBreakUpList(RechargeOrderData rechargeOrderData) {
        List<KeyValue> list = new ArrayList<>();
        List<RechargeOrderData.RechargeComponent> list1 = rechargeOrderData
                .getFareBreakUp().getRechargeComponent();
        for (RechargeOrderData.RechargeComponent r : list1) {
            String name = r.getDisplayName();
            final double val = r.getValue().getAmount();
            KeyValue k = new KeyValue(name, val);
            list.add(k);

        }
        return list;
    }


    /**
     * progressDialog is null until showProgressBarWithSingleMessage has run. Callers here reach
     * this method only after makePayment has shown the spinner.
     */
    private void hideProgressBar() {
        progressDialog.dismiss();
    }

    /**
     * Returns a new FareBreakUp built from the component list, with the total as its amount, and
     * sets its base fare and total trip amount to the values in the order data. It does not assign
     * the fareBreakUp field; onCreateView stores the result.
     */
    private FareBreakUp initFareBreakUp(RechargeOrderData rechargeOrderData) {
        FareBreakUp t = null;
        final List<KeyValue> list = getTentativeFareBreakUpList(rechargeOrderData);

        t = new FareBreakUp(list, rechargeOrderData.getFareBreakUp()
                .getTotalRechargeAmount().getAmount(), false);
        t.setBaseFare(getBaseFare(rechargeOrderData));
        t.setTotalTripAmount(rechargeOrderData.getFareBreakUp().getTotalRechargeAmount().getAmount());
        return t;
    }

    /**
     * Reads the fareBreakUp field, so that field must already be assigned when this runs.
     */
    private void initFareBreakUpView() {
        FareBreakUpPresenter fareBreakUpPresenter =
                new FareBreakUpPresenter(this.fareBreakUpView, this.fareBreakUp);
        fareBreakUpView.setPresenter(fareBreakUpPresenter);
    }

    private void initOffers(FareBreakUp fareBreakUp) {
        if (genericPaymentData != null && genericPaymentData instanceof CardGenericPaymentData) {

            String cardNumber = ((CardGenericPaymentData) genericPaymentData).getCardNumber();

        }
        // Connects the offer view to the shared static offerPresenter.
        applyOfferCodeView.setPresenter(offerPresenter);

    }

    private void initRechargePaymentDetails(MobileRechargeRequest rechargePaymentData, FareBreakUp fareBreakUp) {
        rechargePayymentDetailsView.setData(rechargePaymentData, fareBreakUp);
    }

    /**
     * Stores the host activity as paymentCallBack, then builds the instrument presenter. The
     * presenter gets the recharge request params with their headers, the "RECHARGE" business unit
     * string, and this fragment, which implements the presenter's PaymentReselectionListener and
     * PaymentBanner interfaces. It then registers the host activity as item selection listener and
     * this fragment as error listener on the view.
     */
    private void loadPaymentInstruments() {
        paymentCallBack = (RechargePaymentCallBack) getActivity();
        RechargePaymentInstrumentRequestParam paymentInstrumentsRequestParam;
        paymentInstrumentsRequestParam = new RechargePaymentInstrumentRequestParam();
        paymentsInstrumentsPresenter = new PaymentsInstrumentsPresenterImpl(paymentInstrumentsView, paymentInstrumentsRequestParam,
                paymentInstrumentsRequestParam.getRequestHeaders(), this, "RECHARGE",this,null);
        paymentInstrumentsView.setPresenter(paymentsInstrumentsPresenter);
        paymentInstrumentsView.setPaymentItemSelectionListener((PaymentInstrumentsView.PaymentItemSelectionListener) getActivity());
        paymentInstrumentsView.setErrorListener(this);
    }

    /**
     * Shows a non-cancelable spinner, builds a fresh request from rechargePaymentData and places
     * the order. The name is always empty, and the email is added only when the user is signed in.
     * The fragment arguments must be non-null, because they are read without a check.
     */
    private void makePayment() {
        showProgressBarWithSingleMessage(R.string.redirecting);
        MobileRechargeRequest mobileRechargeReq = new MobileRechargeRequest();
        mobileRechargeReq.setName("");
        if (AuthUtils.isUserSignedIn()) {
            mobileRechargeReq.setEmailId(AuthUtils.getEmail());
        }

        //check for recharge plan request
        if (getArguments().getBoolean("isrechargeplanselected", false)) {
            mobileRechargeReq.setRechargeType(rechargePaymentData.getRechargeType());
            mobileRechargeReq.setRechargePlan(rechargePaymentData.getRechargePlan());
            mobileRechargeReq.setCircle(rechargePaymentData.getCircle());
        } else {
            mobileRechargeReq.setRechargeType("");
            mobileRechargeReq.setRechargePlan("");
            mobileRechargeReq.setCircle("");
        }
        mobileRechargeReq.setOperatorId(rechargePaymentData.getOperatorId());
        mobileRechargeReq.setMobileNo(rechargePaymentData.getMobileNo());
        mobileRechargeReq.setOperatorName(rechargePaymentData.getOperatorName());
        mobileRechargeReq.setAmount(rechargePaymentData.getAmount());
        // The wallet flag comes from the instrument view's current selection, not from the fare
        // breakdown.
        mobileRechargeReq.setWalletUsed(paymentInstrumentsView.isWalletSelected());
        Disposable disposable = mobileRechargeNetworkManager.doMobileRecharge(mobileRechargeReq)
                .subscribeWith(new NetworkCallSingleObserver<MobileRechargeResponse>() {
                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        // isAdded guards only the dismiss. The error dialog is still requested,
                        // and showErrorDialog applies its own guard.
                        if (isAdded()) {
                            hideProgressBar();
                        }
                        showErrorDialog(errorType.getErrorMessageOrDeafult(App.getContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        if (isAdded()) {
                            hideProgressBar();
                        }
                        showErrorToast();
                    }

                    @Override
                    public void onCallSuccess(MobileRechargeResponse mobileRechargeResponse) {
                        try {
                            if (isAdded() && mobileRechargeResponse != null) {
                                // longValue throws a NullPointerException on a missing order id.
                                // Any exception in this block reaches the catch below, which shows
                                // a toast and closes the activity.
                                final long order_id = mobileRechargeResponse.getOrderID().longValue();

                                // A positive amount with an empty transaction id goes to the web
                                // view, and any other response goes to confirmation. For example,
                                // amount "199" with an empty txn id launches the web view, while
                                // amount "0" opens confirmation. A non-numeric amount makes
                                // Double.valueOf throw, which ends in the catch.
                                if (Double.valueOf(mobileRechargeResponse.getAmt()) > 0 && TextUtils.isEmpty(mobileRechargeResponse.getTxnID())) {
                                    final String formPostData = paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData();

                                    // When the form data is empty nothing is launched, yet the
                                    // spinner is still dismissed below, so the user stays on this
                                    // screen.
                                    if (!formPostData.isEmpty()) {
                                        final String rechargePaymentFormPostUrl = rechargePaymentPresenter.getRechargePaymentFormPostUrl(formPostData, String.valueOf(order_id), mobileRechargeResponse, rechargePaymentData);

                                        // The target URL fills the websiteFormPostUrl argument,
                                        // the built body fills formPostData, and the instrument's
                                        // raw form data fills instrument_componentName.
                                        paymentCallBack.launchRechargePaymentWebViewActivity(String.valueOf(order_id), mobileRechargeResponse.getTargetURL(),
                                                rechargePaymentFormPostUrl, genericPaymentData, formPostData, mobileRechargeResponse.getToken(), rechargePaymentData);
                                    }
                                } else {
                                    openRechargeConfirmation(String.valueOf(order_id));
                                }

                                // Runs after both branches, dismissing the spinner that
                                // makePayment showed.
                                hideProgressBar();
                            }
                        } catch (Exception e) {
                            showErrorToast();
                            navigateToRechargeHome();
                        }
                    }
                });
        // Adding the subscription to compositeDisposable lets onDestroy cancel it if the fragment
        // is destroyed before the response arrives.
        compositeDisposable.add(disposable);
    }

    private void navigateToRechargeHome() {
        // Closes the host activity. It does nothing when the fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Opens confirmation with the order id, the original request and is_pub_sub_req set to false.
     * It then finishes this activity so that Back does not return to the payment screen.
     */
    private void openRechargeConfirmation(String order_id) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), RechargeConfirmationActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("recharge_payment_data", rechargePaymentData);
        intent.putExtra("is_pub_sub_req", false);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    @Override
    public void onError() {
        if (getActivity() == null || getActivity().isFinishing()) return;
    }

    /**
     * Needs paymentsInstrumentsPresenter, which onCreateView creates, and the current fareBreakUp
     * for the wallet.
     */
    private void reloadAfterLogin() {
        paymentsInstrumentsPresenter.showSavedCards();
        paymentsInstrumentsPresenter.showWallet(fareBreakUp);
    }

    /**
     * Shows a non-cancelable dialog whose only button closes the activity. A null message shows
     * the generic text, but the analytics event still receives the raw, possibly null, message.
     */
    private void showErrorDialog(String message) {
        if (getActivity() != null && isAdded()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setMessage(message == null ? getString(R.string.oops_something_went_wrong) : message)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.got_it_text), (dialog, i) -> navigateToRechargeHome());
            AlertDialog alert = alertBuilder.create();
            alert.show();
            RBAnalyticsEventDispatcher.getInstance().getMobileRechargeEvents().sendRechargeValidationFailureEvent(message);
        }
    }

    private void showErrorToast() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a progress dialog for 4000 ms on the main looper, then dismisses it and opens
     * LoginAsDialog with startActivity. initiateWalletActivation is set to true only when
     * App.isWalletActivationRequired() returns false.
     */
    private void showLoginDialog() {
        final ProgressDialog progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage(getString(R.string.pay_with));
        progressBar.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.isShowing())
                    progressBar.dismiss();
                Intent intent = new Intent(getActivity(), LoginAsDialog.class);
                if (!App.isWalletActivationRequired()) {
                    intent.putExtra("initiateWalletActivation", true);
                }
                startActivity(intent);
            }
        }, 4000);
    }

    /**
     * Replaces progressDialog on every call, so hideProgressBar dismisses only the most recent
     * dialog.
     */
    private void showProgressBarWithSingleMessage(int message) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Checks run in this order. If the chosen payment data needs sign-in and the user is signed
     * out, the login prompt opens. If the amount to pay is 0 or less, the order is placed with no
     * instrument. If the chosen instrument has non-empty form data, the order is placed. Otherwise
     * a toast asks for a payment option. For example, an amount to pay of 0.0 goes straight to
     * makePayment even when no instrument is chosen.
     */
    private void triggerMakepayment() {
        if (genericPaymentData != null && genericPaymentData.isSignInRequired() && !AuthUtils.isUserSignedIn()) {
            showLoginDialog();
        } else if (fareBreakUp.getAmountToPay() <= 0) {
            makePayment();
        } else if (!paymentsInstrumentsPresenter.getChosenPaymentTypeFormPostData().isEmpty()) {
            makePayment();
        } else {
            Toast.makeText(getActivity(), getString(R.string.select_a_payment_option), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is set before applyOffer runs, so that a successful apply sees it in
        // onOfferCodeAppliedSuccessfully and reloads saved cards and the wallet.
        if (requestCode == 1002) {
            isLoggedInFromOffer = true;
            offerPresenter.applyOffer(offerCode);
            BusEvents.sendLoginPaymentDoneEvent();
        }
    }

    /**
     * Acts only on recreation with saved order data. It restores both objects and reconnects the
     * offers, breakdown view and wallet. initFareBreakUp's return value is not stored here, so
     * initFareBreakUpView and initRedBusWallet read the fareBreakUp field assigned in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            rechargeOrderData = savedInstanceState
                    .getParcelable(RechargeOrderData.class.getName());
            if (rechargeOrderData != null) {
                rechargePaymentData = savedInstanceState.getParcelable(MobileRechargeRequest.class.getName());
                initFareBreakUp(rechargeOrderData);
                initOffers(fareBreakUp);
                initFareBreakUpView();
                initRedBusWallet();
                if (offerData != null && offerData.getOfferCode() != null && offerData.getOfferMessage() != null)
                    applyOfferCodeView.onOfferApplied(offerData);
            }
        }
    }

    /**
     * Injects the network manager, reads the request from the intent, and builds the order data
     * from it. This happens on every creation, including recreation, before onActivityCreated
     * replaces both from saved state. It also starts the host's countdown timer each time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
        rechargePaymentData = getActivity().getIntent().getParcelableExtra(MobileRechargeRequest.class.getSimpleName());
        CountDownTimerListener timerListener = (CountDownTimerListener) getActivity();
        rechargeOrderData = generateRechargeOrderData();
        timerListener.startTimer();
    }

    /**
     * Binds the four views and sets business unit 6 on the instrument view. fareBreakUp is
     * assigned before initFareBreakUpView, initRechargePaymentDetails, initRedBusWallet and
     * setFareBreakUp, all of which read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.recharge_payment_fragment, container, false);
        paymentInstrumentsView = v.findViewById(R.id.payment_instruments_view);
        paymentInstrumentsView.setBusinessUnit(6);
        fareBreakUpView = v.findViewById(R.id.fare_break_up_view);
        applyOfferCodeView = v.findViewById(R.id.apply_offer_code_view);
        rechargePayymentDetailsView = v.findViewById(R.id.recharge_summary_layout);

        fareBreakUpView.setFareBreakUpClickListener(this);

        rechargePaymentPresenter = new RechargePaymentPresenter();
        loadPaymentInstruments();

        fareBreakUp = initFareBreakUp(rechargeOrderData);
        initFareBreakUpView();
        initRechargePaymentDetails(rechargePaymentData, fareBreakUp);
        initRedBusWallet();
        paymentInstrumentsView.setWalletSplitListener(this);
        paymentInstrumentsView.setFareBreakUp(fareBreakUp);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // Disposes pending network subscriptions, so their callbacks never run against a destroyed
        // fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }


}
