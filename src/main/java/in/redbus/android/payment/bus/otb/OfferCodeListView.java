/*
 * Shows bank offer codes as a horizontal row of radio tiles and applies the tapped code through a
 * BusOfferCheckPresenter, reporting each stage to a host listener. OfferLabelViewPresenter loads
 * the offers and calls back onOfferLoaded, which builds tiles only for copy-code actions. Tapping
 * a tile styles it, disables every tile and starts the apply; the success or invalid-code callback
 * enables them again and updates the styling. appliedOfferCode and lastChecked are the state
 * shared by taps, callbacks and removal, and setPaymentInfo must run before any tile is tapped.
 */
package in.redbus.android.payment.bus.otb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.events.BusEvents;
import in.redbus.android.offers.OffersDetailFragment;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.FareBreakUp;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.payment.common.OfferCode.presenter.OfferPresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.util.List;

public class OfferCodeListView extends HorizontalScrollView implements OfferCodeListInterface.View, OfferCodePresenter.OfferCodeListener, OfferCodeScreen, OfferPresenter.ApplyOfferListener {

    /**
     * Vertical container that holds radioGroup; neither is attached to this scroll view until
     * onOfferLoaded runs.
     */
    private final LinearLayout root;
    private final RadioGroup radioGroup;
    private final OfferLabelViewPresenter presenter;
    private OfferCodeListModel bookingInfo;
    private OfferLabelViewListener listener;
    /**
     * Tile currently drawn bold and white; restorePreviousSelectedRadio resets it to normal black
     * text but does not uncheck it.
     */
    private RadioButton lastChecked;
    /**
     * Code the presenter last confirmed as applied. It is cleared on a new tap and on removal, so
     * the check handler can tell a user tap from the re-check done after a success.
     */
    private String appliedOfferCode;
    private boolean isOfferLabelViewChanged;
    private BusOfferCheckPresenter offerPresenter;

    public OfferCodeListView(Context context) {
        this(context, null);
    }

    public OfferCodeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OfferCodeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(Utils.dp2px(5), 0, Utils.dp2px(5), 0);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // The offer-loading presenter gets this view as its callback target, and fetchOffers
        // delegates to it.
        presenter = new OfferLabelViewPresenter(this);
    }

    /**
     * Called right after an apply starts, so no second code can be tapped while a result is
     * pending.
     */
    private void disableRadio() {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Called by the success and invalid-code callbacks so a new selection can be made.
     */
    private void enableRadio() {

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Builds a text-only tile: with the button drawable removed, the selector background alone
     * shows the checked state. The code is stored as both text and tag so later lookups can find
     * the tile by code.
     */
    private TextView getOfferTile(final String offerCode, int id) {
        final RadioButton radioButton = new RadioButton(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dp2px(2), Utils.dp2px(2), Utils.dp2px(6), Utils.dp2px(2));

        radioButton.setPadding(Utils.dp2px(8), 0, Utils.dp2px(8), 0);
        radioButton.setLayoutParams(params);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setMinWidth(Utils.dp2px(70));
        radioButton.setTag(offerCode);
        radioButton.setText(offerCode);
        radioButton.setId(id);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        radioButton.setTextColor(getResources().getColor(R.color.revamp_black));
        radioButton.setButtonDrawable(null);
        radioButton.setBackground(getResources().getDrawable(R.drawable.offer_text_selector));
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only on a check whose code differs, ignoring case, from the applied one.
                // Example: after a success sets appliedOfferCode to SAVE10 and re-checks the
                // SAVE10 tile, the tag matches and nothing is applied again; a tap on another
                // tile, or any tap after removal has cleared the code, goes ahead.
                if (isChecked && (appliedOfferCode == null || !appliedOfferCode.equalsIgnoreCase(radioButton.getTag().toString()))) {
                    // Cleared while the new code is pending, so no code counts as applied until
                    // the presenter confirms one.
                    appliedOfferCode = null;
                    restorePreviousSelectedRadio();
                    lastChecked = radioButton;
                    radioButton.setTypeface(null, Typeface.BOLD);
                    radioButton.setTextColor(Color.WHITE);
                    isOfferLabelViewChanged = true;
                    listener.onOfferLabelViewChanged();
                    listener.setOfferCode(offerCode);
                    // Tiles stay disabled until a success or invalid-code callback calls
                    // enableRadio.
                    disableRadio();
                    offerPresenter.applyOffer(offerCode);
                    // Tap analytics are sent only for OTB bookings.
                    if (BookingDataStore.getInstance().isOTBBooking()) {
                        BusEvents.onOTBCouponCodeTapped(offerCode);
                        RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentScreenCouponAppliedEvent(offerCode);
                    }

                }
            }
        });

        return radioButton;
    }

    private void restorePreviousSelectedRadio() {

        if (lastChecked != null) {
            lastChecked.setTypeface(null, Typeface.NORMAL);
            lastChecked.setTextColor(getResources().getColor(R.color.revamp_black));
        }
    }

    public void fetchOffers() {

        presenter.fetchOffers();


    }

    @Override
    public void hideProgress() {
        RbSnackbar.dismiss();
    }

    @Override
    public void launchLoginDialog(String msg) {
        listener.onOfferLabelViewApplyingOfferDone();
        listener.launchLoginDialog(msg);
    }

    @Override
    public void onBinBasedOffer(String binNumber) {
        listener.onOfferLabelViewApplyingOfferDone();
        listener.onBinBasedOffer(binNumber);
    }

    @Override
    public void onNoValidOffer() {
        // Hides the whole row when no offer qualifies; a load error does the same.
        setVisibility(GONE);
    }

    @Override
    public void onOfferApplicationFailed() {

    }

    @Override
    public void onOfferAppliedAndFareBreakUpChanged(String offerCode, double discount) {

    }

    @Override
    public void onOfferCodeAppliedSuccessfully(OfferCodeResponse response, boolean isFreeText) {
        enableRadio();
        OfferData data = new OfferData(response.getOfferCode(), response.getDescription(), response.getPromValue(), false, isFreeText);
        appliedOfferCode = response.getOfferCode();
        // findViewWithTag compares tags with equals, so a response code that differs in case from
        // the tile's finds no tile. Styling is then skipped, but the host is still notified.
        RadioButton radioButton = (RadioButton) radioGroup.findViewWithTag(appliedOfferCode);
        if (radioButton != null) {
            lastChecked = radioButton;
            radioButton.setTypeface(null, Typeface.BOLD);
            radioButton.setTextColor(Color.WHITE);
            // setChecked fires the check handler, which returns early because appliedOfferCode
            // already equals this tag.
            radioButton.setChecked(true);
        }
        listener.onOfferLabelViewApplied(data);

        if (BookingDataStore.getInstance().isOTBBooking()) {
            BusEvents.onOTBCouponStatus(true, response.getDescription());
            RBAnalyticsEventDispatcher.getInstance().getOTBEvents().sendPaymentScreenCouponResponseEvent(response.getOfferCode(), response.getDescription());
        }
    }


    @Override
    public void onInvalidOfferCodeApplied(OfferCodeResponse response, int offerError) {

    }

    @Override
    public void onValidOfferCodeApplied(String offerCode) {

    }

    @Override
    public void onInvalidOfferCodeApplied(String offerCode, int offerError) {
        enableRadio();
        restorePreviousSelectedRadio();
        // Leaves no tile checked, so the same code can be tapped again and fire the handler.
        radioGroup.clearCheck();
        listener.onOfferLabelViewOfferError(offerCode, offerError);
        if (BookingDataStore.getInstance().isOTBBooking()) {
            BusEvents.onOTBCouponStatus(false, offerCode);
        }
    }

    @Override
    public void onOfferLoadError() {

        this.setVisibility(GONE);

    }

    @Override
    public void onOfferLoaded(List<Offer> bankOffers) {

        try {
            root.removeAllViews();
            radioGroup.removeAllViews();
            for (Offer offer : bankOffers) {
                // Offers whose button action is null, blank or the literal text null are skipped;
                // any other value is parsed as an index into OffersDetailFragment.Actions.
                if (offer.getButtonActions() != null && offer.getButtonActions().trim().length() != 0 && !offer.getButtonActions().equalsIgnoreCase("null")) {
                    // A non-numeric or out-of-range value skips only that offer.
                    final OffersDetailFragment.Actions action;
                    try {
                        // The parsed number is used as an ordinal, so the text 1 selects
                        // Actions.values()[1].
                        action = OffersDetailFragment.Actions.values()[Integer.parseInt(offer.getButtonActions())];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        continue;
                    }

                    // Only offers whose action copies a code get a tile
                    if (action != OffersDetailFragment.Actions.COPY_CODE && action != OffersDetailFragment.Actions.COPY_CODE_AND_BOOK) {
                        continue;
                    }
                    // Ids follow the child count, so tiles get 0, 1, 2 in the order they are
                    // added.
                    radioGroup.addView(getOfferTile(offer.getOfferCode(), radioGroup.getChildCount()));
                }
            }

            root.addView(radioGroup);
            addView(root);
        } catch (Exception e) {

        }

    }

    @Override
    public void onOfferRemoved(String offerCode, boolean isManualRemoved) {
        // Cleared first so that the removed code, if tapped again, passes the check handler's
        // guard and is applied again.
        appliedOfferCode = null;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            String tag = (String) child.getTag();
            // Matches tiles by tag, ignoring case, so only the removed code's tile is changed.
            if (null != tag && tag.equalsIgnoreCase(offerCode)) {
                if (child instanceof RadioButton) {
                    RadioButton checkedButton = findViewById(radioGroup.getCheckedRadioButtonId());
                    // Styling is reset only when the bold tile is the checked one, judged by equal
                    // tags ignoring case.
                    if (this.lastChecked != null && checkedButton != null && lastChecked.getTag().toString().equalsIgnoreCase(checkedButton.getTag().toString())) {
                        restorePreviousSelectedRadio();
                    }
                    ((RadioButton) child).setChecked(false);
                }
            }
        }
    }

    /**
     * Must run before any tile is tapped, because the check handler and the callbacks use listener
     * and offerPresenter without null checks.
     */
    public void setPaymentInfo(BusCreteOrderRequest.Passenger contactDetails, FareBreakUp fareBreakUp,
                               String orderId, List<BusCreteOrderRequest.Passenger> passengers, OfferLabelViewListener listener, Boolean isOpenTicket) {

        this.listener = listener;
        // This view receives the apply results both as offer-code listener and as screen listener.
        offerPresenter = new BusOfferCheckPresenter(contactDetails, fareBreakUp, orderId, passengers, this, null);
        offerPresenter.setIsOpenTicket(isOpenTicket);
        offerPresenter.setOfferCodeScreenListener(this);
    }

    @Override
    public void showProgress() {
        listener.onOfferLabelViewApplyingOffer();
    }

    /**
     * Host callbacks for a tile change, apply progress, success, error, a login request and
     * BIN-based offers.
     */
    public interface OfferLabelViewListener {
        void onOfferLabelViewChanged();

        void onOfferLabelViewApplyingOffer();

        void onOfferLabelViewApplied(OfferData data);

        void onBinBasedOffer(String binNumber);

        void launchLoginDialog(String msg);

        void onOfferLabelViewApplyingOfferDone();

        void onOfferLabelViewOfferError(String error, int errorCode);

        void setOfferCode(String offerCode);
    }


}
