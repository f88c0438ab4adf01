/*
 * Hosts the offer code screen. onCreate reads the fares, traveller count, card number, primary
 * passenger and a start position from intent extras. It then builds a BusOfferPresenter from them
 * and hands it to the OfferCodeView. On first creation the details panel slides up from the
 * caller's position while the background fades in. When the presenter reports success, the
 * activity returns an OfferData result and slides back, finishing after the slide. When the
 * presenter asks for login, the activity launches a login screen and reapplies the saved code
 * after any non-cancelled result.
 */
package in.redbus.android.payment.common.OfferCode.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.login.LoginAsDialog;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.bus.offer.BusOfferPresenter;
import in.redbus.android.payment.bus.offer.BusOfferPresenterBuilder;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class ApplyOfferActivity extends PaymentBaseActivity implements OfferCodePresenter.OfferCodeListener {

    public static final int APPLY_OFFER_DIALOG = 1232;
    public static final int LOGIN_RESULT = 1001;
    public static final String OFFER_DATA = "OFFER DATA";
    private Toolbar toolbar;
    private OfferCodeView offerCodeView;
    private int detailsStartY;
    private BusOfferPresenter offerPresenter;
    private boolean isLoggedInFromOffer;
    private String offerCode;
    private double baseFare,totalFare;
    private int numberOfTravellers;
    private BusCreteOrderRequest.Passenger primaryPassenger;
    private String cardNo;

    /**
     * Falls back to the generic payment title when BookingDataStore has no instance; otherwise the
     * title reads "<source> to <destination>".
     */
    private String getCustomTitle() {
        if (BookingDataStore.getInstance() == null)
            return getString(R.string.payment_option_tittle);
        else
            return BookingDataStore.getInstance().getSourceCity().getName() + " to " + BookingDataStore.getInstance().getDestCity().getName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_offer_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        offerCodeView = (OfferCodeView) findViewById(R.id.offer_code_view);


        Bundle extras = getIntent().getExtras();
        setTitle(getCustomTitle());
        startTimer();
        // Only index 1 of this array is used, as the panel's starting y. The caller must pass at
        // least two entries, and a missing extras bundle fails here.
        final int[] dimens = extras.getIntArray(OfferConstants.DIMENSIONS);

        baseFare= extras.getDouble(OfferConstants.BASE_FARE);
        totalFare= extras.getDouble(OfferConstants.TOTAL_FARE);
        numberOfTravellers= extras.getInt(OfferConstants.NUMBER_OF_TRAVELERS);
        numberOfTravellers= extras.getInt(OfferConstants.NUMBER_OF_TRAVELERS);
        cardNo= extras.getString(OfferConstants.CARD_NO);
        primaryPassenger=  (BusCreteOrderRequest.Passenger)extras.getSerializable(OfferConstants.PRIMARY_PASSENGER);
        // Start the offer details at the vertical position passed by the caller
        final View offerDetails = offerCodeView.getOfferDetails();
        offerDetails.setY(dimens[1]);
        offerCodeView.requestLayout();
        detailsStartY = dimens[1];


        // The entry animation runs only on first creation; after a restore, the panel stays where
        // it was placed.
        if (savedInstanceState == null) {
            offerDetails.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the animation run once, just
                            // before the first frame. By then offerCodeView.getTop and the toolbar
                            // height are measured.
                            offerDetails.getViewTreeObserver().removeOnPreDrawListener(this);
                            runEnterAnimation();
                            return true;
                        }
                    });
        }

        offerPresenter = new BusOfferPresenterBuilder()
                .setOfferCodeListener(this)
                .setOfferCodeView(offerCodeView)
                .setBaseFare(baseFare)
                .setTotalTripFare(totalFare)
                .setNumberOfTravellers(numberOfTravellers)
                .setPrimaryPassenger(primaryPassenger)
                .setCardNo(cardNo)
                .createBusOfferPresenter();


        offerCodeView.setPresenter(offerPresenter);



    }


    private void runEnterAnimation() {

        // fillAfter keeps the background at 0.9 alpha after the animation ends, rather than
        // reverting to its earlier look.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.9f);
        alphaAnimation.setFillAfter(true);
        offerCodeView.getOfferBackGround().startAnimation(alphaAnimation);
        // The target translation is the toolbar height minus the view's top. For example, a top of
        // 300 and a toolbar of 56 give a translationY of -244.
        offerCodeView.getOfferDetails().animate().setDuration(400).translationY(-offerCodeView.getTop() + toolbar.getMeasuredHeight());

        Utils.showKeyBoard(this);
    }

    private void runExitAnimation() {
        ViewPropertyAnimator viewPropertyAnimator = offerCodeView.getOfferDetails().animate().setDuration(400).translationY(detailsStartY);
        Handler handler = new Handler();
        // Finishing is delayed by the animator's 400 ms duration, so the slide back completes
        // before the activity closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, viewPropertyAnimator.getDuration());

    }

    @Override
    public void onOfferCodeAppliedSuccessfully(double fareCut, String description, String offerCode, boolean isWalletOffer) {
        Intent intent = new Intent();
        // The login flag travels both inside OfferData and as a separate extra, so the caller can
        // read it either way.
        intent.putExtra(ApplyOfferActivity.OFFER_DATA, new OfferData(offerCode, description, fareCut, isLoggedInFromOffer, isWalletOffer));
        intent.putExtra(OfferConstants.IS_LOGGED_IN_FROM_OFFER, isLoggedInFromOffer);
        // The result code is APPLY_OFFER_DIALOG rather than RESULT_OK, so the caller must match on
        // this value.
        setResult(APPLY_OFFER_DIALOG, intent);
        runExitAnimation();
    }

    @Override
    public void launchLoginDialog(String offerCode) {
        // The code is kept so that onActivityResult can reapply it once login returns.
        this.offerCode = offerCode;
        showLoginDialog();
    }


    private void showLoginDialog() {

        // Skips the prompt while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!isFinishing()) {
            final ProgressDialog progressBar = new ProgressDialog(this);
            progressBar.setMessage(getString(R.string.need_to_login));
            progressBar.show();
            // The "need to login" message stays up for 4000 ms. It is then dismissed before
            // LoginAsDialog starts, with request code LOGIN_RESULT.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    Intent intent = new Intent(ApplyOfferActivity.this, LoginAsDialog.class);
                    // The wallet activation extra is added only when
                    // App.isWalletActivationRequired returns false.
                    if (!App.isWalletActivationRequired()) {
                        intent.putExtra("initiateWalletActivation", true);
                    }
                    startActivityForResult(intent, LOGIN_RESULT);
                }
            }, 4000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as a successful login. The flag is then
        // set, so the later OfferData records it, and the stored code is applied again.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case LOGIN_RESULT:
                    isLoggedInFromOffer = true;
                    offerPresenter.applyOffer(offerCode);
                    break;
            }
        }
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public void onTimeOutInfoDialogClick() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the cancelled result is set afterwards.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void finish() {
        // Hides the keyboard opened by runEnterAnimation. Passing 0, 0 suppresses the window
        // transition, because the panel has already animated itself out.
        super.finish();
        Utils.hideKeyboard(this);
        setResult(RESULT_CANCELED);
        overridePendingTransition(0, 0);
    }

    /**
     * Extra keys shared with the launching screen, which must put the values under these names.
     */
    public interface OfferConstants {
        String DIMENSIONS = "DIMENS";
        String BASE_FARE = "BASE_FARE";
        String TOTAL_FARE = "TOTAL_FARE";
        String NUMBER_OF_TRAVELERS = "NUMBER_OF_TRAVELLERS";
        String CARD_NO = "CARD_NO";
        String PRIMARY_PASSENGER = "PRIMARY_PASSENGER";
        String IS_LOGGED_IN_FROM_OFFER="LOGGED_IN_FROM_OFFER";
    }
}
