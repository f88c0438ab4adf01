/*
 * Drives the payment step of a mobile recharge: it builds a one-line fare breakup from the
 * requested amount, wires the payment-instrument, fare-breakup, offer-code and wallet views to
 * their presenters, and submits the recharge when the user pays. onCreate reads the request from
 * the activity intent and builds orderData. onCreateView then turns orderData into the inherited
 * fareBreakUp, which every view and presenter reads afterwards. On pay, c() picks one of three
 * outcomes: log in first, submit through h(), or ask the user to choose an option. On a successful
 * submit, h() opens either the payment web view through the host callback or the confirmation
 * screen.
 */
package in.redbus.android.mobileRecharge.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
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
import in.redbus.android.payment.bus.wallet.dto.WalletBalanceResponse;
import in.redbus.android.payment.cars.booking.makePayment.MakePaymentRequest;
import in.redbus.android.payment.common.BasePaymentFragment;
import in.redbus.android.payment.common.CountDownTimerListener;
import in.redbus.android.payment.common.ErrorCallBack;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpDialogFragment;
import in.redbus.android.payment.common.FareBreakUpView;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.KeyValue;
import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.presenter.OfferPresenter;
import in.redbus.android.payment.common.OfferCode.view.NewApplyOfferCodeView;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.util.AuthUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Payment screen for a mobile recharge. Every method first asks EvdezoCrashReporter for a patch;
 * when one exists and callSuper() is false, the patch runs instead of the body below it. The host
 * activity must implement CountDownTimerListener, RechargePaymentCallBack and
 * PaymentInstrumentsView.PaymentItemSelectionListener, because it is cast to each of them.
 */
@EvdezoInclude
public class RechargePaymentFragment extends BasePaymentFragment implements RedBusWalletView.WalletSplit, ErrorCallBack, FareBreakUpView.FareBreakUpClickListener, OfferPresenter.ApplyOfferListener, PaymentsInstrumentsPresenterImpl.PaymentBanner, PaymentsInstrumentsPresenterImpl.PaymentReselectionListener {

    /**
     * Read in onCreate from the intent under the class's simple name, but saved and restored under
     * its full name. It supplies the amount for a() and the fields that h() copies into the
     * submitted request.
     */
    private MobileRechargeRequest rechargeRequest;
    /**
     * Assigned in d() by casting the host activity; used only when a successful submit needs the
     * payment web view.
     */
    private RechargePaymentCallBack callBack;
    /**
     * Created in onCreateView; builds the form post data for the payment web view from the
     * response and the request.
     */
    private RechargePaymentPresenter rechargePresenter;
    /**
     * Built in d() before anything else uses it. c() and the submit callback read its chosen form
     * post data, where an empty string means no payment option is selected.
     */
    private PaymentsInstrumentsPresenterImpl instrumentsPresenter;
    /**
     * Set by a(int) and closed by f(), so f() must only run after a(int) has shown a dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Offer code kept while the user logs in. It is written by launchLoginDialog and
     * onOfferAppliedAndFareBreakUpChanged, then applied again when request 1002 returns in
     * onActivityResult.
     */
    private String pendingOfferCode;
    private NewApplyOfferCodeView offerCodeView;
    /**
     * Static, so one value is shared by every instance of this fragment. It is handed to
     * offerCodeView on restore and used to reapply pendingOfferCode after login.
     */
    private static BusOfferCheckPresenter offerCheckPresenter;
    /**
     * Order held by this screen. a() builds it with order id 0, onSaveInstanceState saves it, and
     * onActivityCreated restores it.
     */
    private RechargeOrderData orderData;
    /**
     * Created in onCreate and cleared in onDestroy. It holds the submitRecharge subscription from
     * h(), so h() depends on onCreate having run.
     */
    private CompositeDisposable disposables;
    private final String businessId = "8";
    /**
     * Filled by App.getAppComponent().inject(this) in onCreate and null before that call.
     */
    @Inject
    MobileRechargeNetworkManager networkManager;
    private RechargePaymentDetailsView detailsView;
    /**
     * Set to true only when the offer-login request returns, and not reset anywhere in this class.
     * It is passed into every OfferData built later in onOfferCodeAppliedSuccessfully.
     */
    private boolean offerLoginPending;
    /**
     * Checked on restore; the offer banner is shown again only when it, its code and its message
     * are all non-null.
     */
    private OfferData appliedOfferData;

    public RechargePaymentFragment() {
    }

    /**
     * Lets the fare breakup view react when the user picks another payment option.
     */
    @Override
    public void onOtherPaymentOptionsChosen() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onOtherPaymentOptionsChosen", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            fareBreakUpView.onPaymentOptionChanged();
        }
    }

    /**
     * After a login started from the instruments view, j() reloads saved cards and the wallet for
     * the new user.
     */
    @Override
    public void onLoginFromPaymentInstruments() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onLoginFromPaymentInstruments", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            j();
        }
    }

    /**
     * Goes through i(), so login opens after the 4000 ms dialog rather than at once.
     */
    @Override
    public void doLogin() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "doLogin", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            i();
        }
    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onStart", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            super.onStart();
        }
    }

    /**
     * No patch lookup is done here. Clearing disposes any pending submitRecharge call, so its
     * callbacks do not fire after destroy. The null check covers an onCreate that a patch
     * replaced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onCreate", Bundle.class);
        // Unlike the other methods, a patch with callSuper() true runs only super.onCreate here.
        // Injection, disposables, the request and orderData are then left unset.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // Must run before h(), because the network manager is null until injected.
            App.getAppComponent().inject(this);
            disposables = new CompositeDisposable();
            // Returns null if the intent lacks this extra, and a() then fails at getAmount, so the
            // launching intent must carry the request.
            rechargeRequest = getActivity().getIntent().getParcelableExtra(MobileRechargeRequest.class.getSimpleName());
            // Throws ClassCastException unless the host activity implements
            // CountDownTimerListener.
            CountDownTimerListener timerListener = (CountDownTimerListener) getActivity();
            // Needs rechargeRequest read first, because a() takes the amount from it.
            orderData = a();
            timerListener.startTimer();
        }
    }

    /**
     * Builds order data for a plain recharge with no extra charges. For an amount of 199, it
     * yields one component with display name and type "Base Fare" and value 199, a total of 199,
     * and order id 0, all in the app currency.
     */
    private RechargeOrderData a() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (RechargeOrderData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            List<RechargeOrderData.RechargeComponent> rechargeComponents = new ArrayList<>();
            RechargeOrderData.RechargeComponent rechargeComponent = new RechargeOrderData.RechargeComponent();
            RechargeOrderData.Value componentValue = new RechargeOrderData.Value();
            componentValue.setAmount(rechargeRequest.getAmount());
            componentValue.setCurrencyType(App.getAppCurrencyName());
            rechargeComponent.setDisplayName("Base Fare");
            rechargeComponent.setType("Base Fare");
            rechargeComponent.setValue(componentValue);
            rechargeComponents.add(rechargeComponent);
            RechargeOrderData.TotalRechargeAmount totalRechargeAmount = new RechargeOrderData.TotalRechargeAmount();
            totalRechargeAmount.setCurrencyType(App.getAppCurrencyName());
            totalRechargeAmount.setAmount(rechargeRequest.getAmount());
            RechargeOrderData.FareBreakUp fareBreakUp = new RechargeOrderData.FareBreakUp();
            fareBreakUp.setRechargeComponent(rechargeComponents);
            fareBreakUp.setTotalRechargeAmount(totalRechargeAmount);
            RechargeOrderData orderData = new RechargeOrderData();
            // Fixed at 0 here; h() copies this id into its MakePaymentRequest.
            orderData.setOrderId(0L);
            orderData.setFareBreakUp(fareBreakUp);
            return orderData;
        }
    }

    /**
     * Same path as the pay button: both go through c().
     */
    @Override
    public void performPaymentOperation() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "performPaymentOperation", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            c();
        }
    }

    /**
     * The steps run in a set order. The views are looked up first because d() passes
     * paymentInstrumentsView into the presenter. fareBreakUp is built before e(), the summary, b()
     * and setFareBreakUp, since each reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class );
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ inflater, container, savedInstanceState }).toPatchJoinPoint() );
        }  else {
            final View root = inflater.inflate(R.layout.recharge_payment_fragment, container, false);
            paymentInstrumentsView = (PaymentInstrumentsView) root.findViewById(R.id.payments_pager);
            paymentInstrumentsView.setBusinessUnit(4);
            fareBreakUpView = (FareBreakUpView) root.findViewById(R.id.fare_break_up_view);
            offerCodeView = (NewApplyOfferCodeView) root.findViewById(R.id.apply_offer_code_view);
            detailsView = (RechargePaymentDetailsView) root.findViewById(R.id.recharge_summary_layout);
            fareBreakUpView.setFareBreakUpClickListener(this);
            rechargePresenter = new RechargePaymentPresenter();
            d();
            // fareBreakUp is not declared in this class, so it is the field from
            // BasePaymentFragment that the other views and c() share.
            fareBreakUp = b(orderData);
            e();
            a(rechargeRequest, fareBreakUp);
            b();
            // Registers this fragment so onDialogClick can open the wallet split dialog.
            paymentInstrumentsView.setWalletSplitListener(RechargePaymentFragment.this);
            paymentInstrumentsView.setFareBreakUp(fareBreakUp);
            return root;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onSaveInstanceState", Bundle.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ outState }).toPatchJoinPoint() );
        }  else {
            // Saves the order and request so onActivityCreated can rebuild the fare breakup after
            // the fragment is recreated.
            super.onSaveInstanceState(outState);
            outState.putParcelable(RechargeOrderData.class.getName(), orderData);
            outState.putParcelable(MobileRechargeRequest.class.getName(), rechargeRequest);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onActivityCreated", Bundle.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ savedInstanceState }).toPatchJoinPoint() );
        }  else {
            super.onActivityCreated(savedInstanceState);
            // Restore runs only when the bundle holds order data. It replaces what onCreate built
            // from the intent with the saved order, then rebuilds fareBreakUp and reconnects the
            // offer view, the fare breakup presenter and the wallet. The details summary is not
            // refilled here.
            if (savedInstanceState != null) {
                orderData = savedInstanceState.getParcelable(RechargeOrderData.class.getName());
                if (orderData != null) {
                    rechargeRequest = savedInstanceState.getParcelable(MobileRechargeRequest.class.getName());
                    fareBreakUp = b(orderData);
                    a(fareBreakUp);
                    e();
                    b();
                    if (appliedOfferData != null && appliedOfferData.getOfferCode() != null && appliedOfferData.getOfferMessage() != null) {
                        offerCodeView.onOfferApplied(appliedOfferData);
                    }
                }
            }
        }
    }

    private void a(MobileRechargeRequest rechargePaymentData, FareBreakUp fareBreakUp) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", MobileRechargeRequest.class, FareBreakUp.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ rechargePaymentData, fareBreakUp }).toPatchJoinPoint() );
        }  else {
            // Fills the recharge summary from the request and the current fare breakup.
            detailsView.fillDetailSummary2(rechargePaymentData, fareBreakUp);
        }
    }

    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "b", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Sets up the wallet with the current fareBreakUp field, so the field must be built
            // first.
            paymentInstrumentsView.initRedbusWallet(fareBreakUp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onActivityResult", int.class, int.class, Intent.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ requestCode, resultCode, data }).toPatchJoinPoint() );
        }  else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only requestCode 1002 is handled. It marks offerLoginPending, so the next OfferData
            // records a login from the offer, and applies the stored offer code again.
            switch (requestCode) {
                case 1002:
                    offerLoginPending = true;
                    offerCheckPresenter.applyOffer(pendingOfferCode);
                    BusEvents.sendLoginFromOfferEvent();
                    break;
            }
        }
    }

    @Override
    public void onFareBreakUpClick() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onFareBreakUpClick", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // The dialog gets the fare breakup and its amount to pay as text; an amount of 199.0
            // is passed as "199.0" by String.valueOf.
            CarEvents.sendFareBreakUpClickEvent();
            DialogFragment breakUpDialogFragment = FareBreakUpDialogFragment.newInstance(fareBreakUp, String.valueOf(fareBreakUp.getAmountToPay()));
            breakUpDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialog);
            breakUpDialogFragment.show(getFragmentManager(), getClass().getName());
        }
    }

    @Override
    public void onPayButtonClick() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onPayButtonClick", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Pressing pay and performPaymentOperation both end here.
            c();
        }
    }

    private void c() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "c", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // The checks run in order. A missing sign-in comes first, even for a zero amount, and
            // triggers the delayed login. An amount of 0 or less submits without needing a payment
            // option. Otherwise a selected option is required: with an amount of 150 and no option
            // chosen, the form post data is empty and a toast asks for one. genericPaymentData is
            // inherited from BasePaymentFragment.
            if (genericPaymentData != null && genericPaymentData.isSignInRequired() && !AuthUtils.isUserSignedIn()) {
                i();
            } else if (fareBreakUp.getAmountToPay() <= 0.0) {
                h();
            } else {
                if (!instrumentsPresenter.getChosenPaymentTypeFormPostData().isEmpty()) {
                    h();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.select_a_payment_option), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Without a patch this does nothing.
     */
    @Override
    public void onOfferRemoved(String offerCode, boolean isApplied) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onOfferRemoved", String.class, boolean.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ offerCode, isApplied }).toPatchJoinPoint() );
        }
    }

    @Override
    public void onOfferAppliedAndFareBreakUpChanged(String offerCode) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onOfferAppliedAndFareBreakUpChanged", String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ offerCode }).toPatchJoinPoint() );
        }  else {
            // Keeps the code so it can be applied again after a login through onActivityResult.
            pendingOfferCode = offerCode;
        }
    }

    /**
     * Returns the amount of the first component whose type equals "Base Fare", ignoring case; the
     * match is exact apart from case. Returns 0 when no component matches.
     */
    private double a(RechargeOrderData orderData) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", RechargeOrderData.class );
        if (patch != null && !patch.callSuper()) {
            return Conversions.doubleValue(patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ orderData }).toPatchJoinPoint() ));
        }  else {
            List<RechargeOrderData.RechargeComponent> components = orderData.getFareBreakUp().getRechargeComponent();
            for (int i = 0; i < components.size(); i++) {
                RechargeOrderData.RechargeComponent rechargeComponent = components.get(i);
                if (rechargeComponent.getType().equalsIgnoreCase("Base Fare")) {
                    return rechargeComponent.getValue().getAmount();
                }
            }
            // The result becomes the base fare in b(RechargeOrderData).
            return 0;
        }
    }

    @Override
    public void onError() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onError", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            if (getActivity() != null && !getActivity().isFinishing()) {

            }
        }
    }

    private void d() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "d", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Both this cast and the selection-listener cast below throw ClassCastException unless
            // the host activity implements the matching interface.
            callBack = (RechargePaymentCallBack) getActivity();
            RechargePaymentInstrumentRequestParam rechargePaymentInstrumentRequestParam = new RechargePaymentInstrumentRequestParam();
            // The same request-param object supplies both the parameters and their headers. This
            // fragment is passed as the error callback and again as the banner and reselection
            // listener.
            instrumentsPresenter = new PaymentsInstrumentsPresenterImpl(paymentInstrumentsView, rechargePaymentInstrumentRequestParam, rechargePaymentInstrumentRequestParam.getRequestHeaders(), this, "RECHARGE", RechargePaymentFragment.this, null, null);
            paymentInstrumentsView.setPresenter(instrumentsPresenter);
            paymentInstrumentsView.setPaymentItemSelectionListener((PaymentInstrumentsView.PaymentItemSelectionListener) getActivity());
            paymentInstrumentsView.setErrorListener(this);
        }
    }

    /**
     * Converts the order into the FareBreakUp the views use. For one "Base Fare" component of 199
     * with a total of 199, it gives key values [("Base Fare", 199)], an amount of 199, a base fare
     * of 199 and a total trip amount of 199.
     */
    private FareBreakUp b(RechargeOrderData orderData) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "b", RechargeOrderData.class );
        if (patch != null && !patch.callSuper()) {
            return (FareBreakUp) patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ orderData }).toPatchJoinPoint() );
        }  else {
            List<KeyValue> keyValues = c(orderData);
            FareBreakUp fareBreakUp = new FareBreakUp(keyValues, orderData.getFareBreakUp().getTotalRechargeAmount().getAmount());
            fareBreakUp.setBaseFare(a(orderData));
            fareBreakUp.setTotalTripAmount(orderData.getFareBreakUp().getTotalRechargeAmount().getAmount());
            return fareBreakUp;
        }
    }

    private List<KeyValue> c(RechargeOrderData orderData) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "c", RechargeOrderData.class );
        if (patch != null && !patch.callSuper()) {
            return (List<KeyValue>) patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ orderData }).toPatchJoinPoint() );
        }  else {
            List<KeyValue> keyValues = new ArrayList<>();
            // Keys are display names in component order; two components with the same name give
            // two entries.
            for (RechargeOrderData.RechargeComponent fareBreakUp : orderData.getFareBreakUp().getRechargeComponent()) {
                String key = fareBreakUp.getDisplayName();
                keyValues.add(new KeyValue(key, fareBreakUp.getValue().getAmount()));
            }
            return keyValues;
        }
    }

    private void e() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "e", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Creates a new presenter on each call, so the call on restore makes the view show the
            // restored breakup.
            FareBreakUpPresenter fareBreakUpPresenter = new FareBreakUpPresenter(fareBreakUpView, fareBreakUp);
            fareBreakUpView.setPresenter(fareBreakUpPresenter);
        }
    }

    private void a(FareBreakUp fareBreakUp) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", FareBreakUp.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ fareBreakUp }).toPatchJoinPoint() );
        }  else {
            if (genericPaymentData != null && genericPaymentData instanceof CardGenericPaymentData) {
                ((CardGenericPaymentData) genericPaymentData).getCardNumber();
            }
            // Hands the class-wide offerCheckPresenter to the offer view; this method is called
            // only on restore.
            offerCodeView.setPresenter(offerCheckPresenter);
        }
    }

    private void a(int resource) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", int.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ resource }).toPatchJoinPoint() );
        }  else {
            // The dialog cannot be cancelled, so the user cannot back out while the recharge is
            // being submitted. It stays open until f() runs.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(resource));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
    }

    private void f() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "f", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            progressDialog.dismiss();
        }
    }

    private void g() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "g", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // The check matters because this runs from network callbacks that can arrive after the
            // fragment has lost its activity. In that case nothing is shown.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
    }

    private void h() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "h", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Shows the spinner first; each callback below calls f() to close it when the fragment
            // is still attached.
            a(R.string.redirecting);
            MakePaymentRequest paymentRequest = new MakePaymentRequest();
            paymentRequest.setOrderId(orderData.getOrderId());
            MobileRechargeRequest request = new MobileRechargeRequest();
            // The name is sent empty, and the email is sent only for a signed-in user.
            request.setName("");
            if (AuthUtils.isUserSignedIn()) {
                request.setEmailId(AuthUtils.getUserEmail());
            }
            request.setRechargePlan(rechargeRequest.getRechargePlan());
            request.setRechargeType(rechargeRequest.getRechargeType());
            request.setOperatorId(rechargeRequest.getOperatorId());
            request.setMobileNo(rechargeRequest.getMobileNo());
            request.setOperatorName(rechargeRequest.getOperatorName());
            request.setCircle(rechargeRequest.getCircle());
            request.setAmount(rechargeRequest.getAmount());
            // Tells the server whether the wallet is selected in the instruments view at submit
            // time.
            request.setWalletUsed(paymentInstrumentsView.isWalletSelected());
            // Adding the subscription here lets onDestroy dispose it.
            disposables.add(networkManager.submitRecharge(request).subscribeWith(new NetworkCallSingleObserver() {
                @Override
                public void onCallSuccess(Object response) {
                    // Inside the observer, getClass() is the anonymous observer class, so patches
                    // for these callbacks are looked up under that class, not the fragment.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class );
                    if (patch != null && !patch.callSuper()) {
                        patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ response }).toPatchJoinPoint() );
                    }  else {
                        a((MobileRechargeResponse) response);
                    }
                }

                public void a(MobileRechargeResponse rechargeResponse) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", MobileRechargeResponse.class );
                    if (patch != null && !patch.callSuper()) {
                        patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ rechargeResponse }).toPatchJoinPoint() );
                    }  else {
                        try {
                            // Nothing happens unless the fragment is attached and the response is
                            // non-null; any exception thrown inside leads to g().
                            if (isAdded()) {
                                if (rechargeResponse != null) {
                                    int orderId =  rechargeResponse.getOrderID() ;
                                    // A positive amount with no transaction id still needs
                                    // payment, so the web view opens. For example, an amount of
                                    // 199 with an empty transaction id opens it, while an amount
                                    // of 0 or a present transaction id goes to confirmation.
                                    if (Double.valueOf(rechargeResponse.getAmt()) > 0 && TextUtils.isEmpty(rechargeResponse.getTxnID())) {
                                        String url = instrumentsPresenter.getChosenPaymentTypeFormPostData();
                                        // With no payment option chosen, nothing is launched, but
                                        // f() below still closes the spinner.
                                        if (!url.isEmpty()) {
                                            String postData = rechargePresenter.buildPaymentParams(url, String.valueOf(orderId), rechargeResponse, rechargeRequest);
                                            callBack.launchRechargePaymentWebViewActivity(String.valueOf(orderId), rechargeResponse.getTargetURL(), postData, genericPaymentData, url, rechargeResponse.getToken(), rechargeRequest);
                                        }
                                    } else {
                                        // The qualifier is needed because inside this observer, a
                                        // names only its own a(MobileRechargeResponse), which
                                        // hides the fragment's a(String).
                                        RechargePaymentFragment.this.a(String.valueOf(orderId));
                                    }
                                    f();
                                }
                            }
                        } catch (Exception e) {
                            g();
                        }
                    }
                }

                @Override
                public void onNetworkError(NetworkErrorType errorType) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class );
                    if (patch != null && !patch.callSuper()) {
                        patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ errorType }).toPatchJoinPoint() );
                    }  else {
                        // The spinner is dismissed only while attached. g() still runs and checks
                        // the activity itself before showing the error and finishing.
                        if (isAdded()) {
                            f();
                        }
                        g();
                    }
                }

                @Override
                public void onNoInternet() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null );
                    if (patch != null && !patch.callSuper()) {
                        patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
                    }  else {
                        if (isAdded()) {
                            f();
                        }
                        g();
                    }
                }
            }));
        }
    }

    /**
     * Shows a dialog, then after 4000 ms on the main thread dismisses it and starts the login
     * screen. The dialog is local, not the progressDialog field, so f() does not close it.
     */
    private void i() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "i", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // A local dialog, so it does not replace the progressDialog that h() may be using.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.pay_with));
            progressDialog.show();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null );
                    if (patch != null && !patch.callSuper()) {
                        patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
                    }  else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The wallet activation extra is added only when
                        // App.isWalletActivationRequired() returns false.
                        Intent loginIntent = new Intent(getActivity(), LoginAsDialog.class);
                        if (!App.isWalletActivationRequired()) {
                            loginIntent.putExtra("initiateWalletActivation", true);
                        }
                        startActivity(loginIntent);
                    }
                }
            }, 4000);
        }
    }

    private void j() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "j", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }  else {
            // Called after a login, so the saved cards and the wallet are fetched again for the
            // now signed-in user.
            instrumentsPresenter.showSavedCards();
            instrumentsPresenter.showWallet(fareBreakUp);
        }
    }


    @Override
    public void bannerMessage(String message) {
        // Without a patch, banner messages are ignored.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "bannerMessage", String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ message }).toPatchJoinPoint() );
        }
    }

    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean isLoggedInFromOffer) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onOfferCodeAppliedSuccessfully", OfferCodeResponse.class, boolean.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ offerCodeResponse, isLoggedInFromOffer }).toPatchJoinPoint() );
        }  else {
            // The OfferData carries the offer code, description and promo value, plus two flags:
            // whether a login came from the offer-login request (offerLoginPending) and whether
            // the presenter reports a login from the offer.
            offerCodeView.collapse();
            OfferData offerData = new OfferData(offerCodeResponse.getOfferCode(), offerCodeResponse.getDescription(), offerCodeResponse.getPromValue(), offerLoginPending, isLoggedInFromOffer);
            offerCodeView.onOfferApplied(offerData);
            // A login during offer application changes what the user owns, so saved cards and the
            // wallet are reloaded.
            if (offerData.isLoggedInFromOffer()) {
                j();
            }
        }
    }

    @Override
    public void launchLoginDialog(String offerCode) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "launchLoginDialog", String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ offerCode }).toPatchJoinPoint() );
        }  else {
            // Stored first so that onActivityResult can apply this code once the login dialog
            // returns.
            pendingOfferCode = offerCode;
            offerCodeView.showLoginAsDialog();
        }
    }

    @Override
    public void onOfferApplicationFailed() {
        // Without a patch, a failed offer leaves the screen unchanged.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onOfferApplicationFailed", null );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[0] ).toPatchJoinPoint() );
        }
    }

    @Override
    public void onBinBasedOffer(String binNumber) {
        // Without a patch, card-number-based offers are ignored here.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onBinBasedOffer", String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ binNumber }).toPatchJoinPoint() );
        }
    }

    private void a(String orderId) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "a", String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ orderId }).toPatchJoinPoint() );
        }  else {
            // Opens the confirmation screen with the order id and the original request. It then
            // finishes this activity, so Back does not lead to the paid screen. The transition
            // call must follow startActivity to take effect.
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), RechargeConfirmationActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("recharge_payment_data", rechargeRequest);
                intent.putExtra("is_pub_sub_req", false);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDialogClick(WalletBalanceResponse walletBalanceResponse, double walletUsedAmount) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentFragment.class, "onDialogClick", WalletBalanceResponse.class, double.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ walletBalanceResponse, walletUsedAmount }).toPatchJoinPoint() );
        }  else {
            // Opens the wallet split dialog with the balance response and the amount the wallet
            // covers.
            WalletSplitDialog dialog = new WalletSplitDialog(getActivity(), walletBalanceResponse, walletUsedAmount);
            dialog.show();
        }
    }

    /**
     * Implemented by the host activity. h() calls it with the order id, the target URL, the built
     * post data, the payment data, the selected form post data, the token and the original
     * request.
     */
    public interface RechargePaymentCallBack {
        void launchRechargePaymentWebViewActivity(String orderId, String targetUrl, String apiParams, GenericPaymentData genericPaymentData, String paymentSelectionType, String authToken, MobileRechargeRequest rechargePaymentData);
    }

    /**
     * Declares no methods of its own; it only joins Parcelable under this name.
     */
    public interface FareBreakUpObserver extends Parcelable {}

}
