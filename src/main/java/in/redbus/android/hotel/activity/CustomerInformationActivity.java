/*
 * Collects the guest's name, contact details, title and arrival time for a hotel room already
 * chosen and kept in the shared HotelDataStore, shows the price breakdown, and lets the guest
 * apply or remove an offer code before booking. Prices start from the selected room detail, and
 * offer changes animate the discount and total fields. Applying an offer or booking first
 * validates the form, then writes customer data, an HBR and an OrderRequest into HotelDataStore.
 * An offer code is sent through a presenter whose results come back via the success listener or
 * the OfferCodeScreen callbacks. Booking then opens the payment screen with the pre-discount cost
 * and any applied offer.
 */
package in.redbus.android.hotel.activity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.adapter.OtherOffersCallBack;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.CustomerDetailModel;
import in.redbus.android.hotel.model.HotelDetailNewModel;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.network.networklayer.VolleyNetworkCallback;
import in.redbus.android.payment.bus.OfferData;
import in.redbus.android.payment.common.HotelPaymentActivity;
import in.redbus.android.payment.common.KeyValue;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.HotelsOfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeScreen;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.PaymentInstrumentsModel;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.requestParams.HotelsPaymentInstrumentsRequestParams;
import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.HBR;
import in.redbus.android.payment.hotel.dto.OrderRequest;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.Model;
import in.redbus.android.root.TermAndCondActivity;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Offer state lives in three fields: offerApplied, appliedOffer and offerKeyValue. They are set
 * together when an offer succeeds or is preapplied through the intent, and cleared together by
 * removeOffer (offerApplied by its caller). OfferCodeScreen receives the presenter's valid/invalid
 * and progress callbacks, while OtherOffersCallBack receives taps on listed offers.
 */
@EvdezoInclude
public class CustomerInformationActivity extends TransactionalActivity implements View.OnClickListener, OtherOffersCallBack ,OfferCodeScreen{
    /**
     * Bundle key under which proceedToPayment passes the applied offer's KeyValue; it is added
     * only when an offer is active.
     */
    public static final String OFFER_CODE_KEY_VALUE = "OFFER_CODE_KEY_VALUE";
    /**
     * Bundle key for the HBR cost, which prepareOrder takes from the room's tax-inclusive price
     * before any discount.
     */
    public static final String PREVIOUS_AMOUNT = "PREVIOUS_AMOUNT";
    /**
     * Bundle key for a boolean flag that proceedToPayment always sets to true.
     */
    public static final String CUST_INFO_ORIGIN = "CUST_INFO_ORIGIN";
    @BindView(R.id.gender_selection)
    AppCompatSpinner genderSpinner;
    @BindView(R.id.first_name)
    CustomCheckEditText firstName;
    @BindView(R.id.last_name)
    CustomCheckEditText lastName;
    @BindView(R.id.email_address)
    CustomCheckEditText emailAddress;
    @BindView(R.id.mobile_Number)
    CustomCheckEditText mobileNumber;
    @BindView(R.id.special_request)
    CustomCheckEditText specialRequest;
    @BindView(R.id.offers_text)
    EditText offersText;
    @BindView(R.id.terms_conditions)
    TextView termsConditions;
    @BindView(R.id.per_night_label)
    TextView perNightLabel;
    @BindView(R.id.cal_price)
    TextView calPrice;
    @BindView(R.id.tax_fees_price)
    TextView taxFeesPrice;
    @BindView(R.id.discount_price)
    TextView discountPrice;
    @BindView(R.id.preapplied_offer_label)
    TextView preappliedOfferLabel;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.offer_action)
    Button offerActionButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.avail_offers_label)
    TextView availOffersLabel;
    @BindView(R.id.other_offers)
    RecyclerView otherOffersList;
    @BindView(R.id.check_in_wrapper)
    CardView checkInWrapper;
    @BindView(R.id.text_check_in_day)
    TextView textCheckInDay;
    @BindView(R.id.text_check_out_day)
    TextView textCheckOutDay;
    @BindView(R.id.spinner_check_in)
    AppCompatSpinner checkInSpinner;
    @BindView(R.id.spinner_check_out)
    AppCompatSpinner checkOutSpinner;
    @BindView(R.id.layout_book_room)
    Button bookRoomButton;
    /**
     * Holds two entries, built in initScreen, for the gender spinner; selectTitle relies on index
     * 0 and index 1 existing.
     */
    private String[] titles;
    /**
     * Set when an offer is applied or preapplied; onResume resets prices whenever it is false, and
     * onClick uses it to decide between removing and applying.
     */
    private boolean offerApplied;
    /**
     * Raised after an apply request is sent and lowered by the valid or invalid callback; while it
     * is true, both the offer button and list taps are ignored.
     */
    private boolean offerInProgress;
    /**
     * Must be non-null before selectTitle runs, because selectTitle writes its title field.
     */
    private CustomerDetailModel customerDetail;
    /**
     * Stays null until the check-in spinner reports a selection; buildOrderRequest checks it for
     * null to decide whether an arrival time is sent.
     */
    private String arrivalTime;
    private OfferData appliedOffer;
    private KeyValue offerKeyValue;
    /**
     * Static, so every instance shares the most recent value from initScreen; it is used both as
     * the input length cap and as the exact length validateInputs requires.
     */
    private static int maxPhoneLength;

    /**
     * The order matters: views must be bound before initScreen, and initScreen must fill titles
     * before loadCustomerDetails calls selectTitle. showStayDates runs last, once the views and
     * the data store can be read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_information);
        ButterKnife.bind(this);
        HotelAnalytics.sendScreenOpenEvent(getClass().getSimpleName());
        initScreen();
        setupActionBar();
        loadCustomerDetails();
        showStayDates();
    }

    /**
     * Shows the check-in/check-out card with formatted day labels and time spinners, but only when
     * the data store holds the hotel detail data and its adc value is positive.
     */
    private void showStayDates() {
        // If any link in this chain is missing, or adc is zero or negative, the card keeps its
        // layout visibility and the spinners are never set up, so arrivalTime stays null.
        if (HotelDataStore.getInstance() == null ||
                HotelDataStore.getInstance().getHotelDetailModel() == null ||
                (HotelDataStore.getInstance().getHotelDetailNewModel().getData() == null) ||
                HotelDataStore.getInstance().getHotelDetailNewModel().getData().getAdc() <= 0) {
            return;
        }

        checkInWrapper.setVisibility(View.VISIBLE);

        // One Calendar is reused for both dates; each set call overwrites year, month and day
        // before the weekday is read.
        Calendar c = Calendar.getInstance();
        DateOfJourneyData data = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();

        // DateOfJourneyData months are 1-based while Calendar and getShortMonths are 0-based, so 1
        // is subtracted; month 3 sets Calendar month 2 and picks the third short month name.
        c.set(data.getCheckIn_Year(), data.getCheckIn_Month() - 1, data.getCheckIn_DayofMonth());
        // The weekday name is fixed to US English, while the month name below comes from the
        // device's default locale.
        String strDay = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US);
        String checkInDay = strDay + " " + data.getCheckIn_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[data.getCheckIn_Month() - 1] + ", " + data.getCheckIn_Year();

        c.set(data.getCheckOut_Year(), data.getCheckOut_Month() - 1, data.getCheckOut_DayofMonth());
        strDay = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US);
        String checkOutDay = strDay + " " + data.getCheckOut_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[data.getCheckOut_Month() - 1] + ", " + data.getCheckOut_Year();

        textCheckInDay.setText(checkInDay);
        textCheckOutDay.setText(checkOutDay);
        setupCheckInSpinners();
    }

    /**
     * Both spinners share one adapter over the time_slots array and start on the same default
     * index. Check-out is disabled, so it only mirrors check-in through checkInSelectionListener.
     */
    private void setupCheckInSpinners() {
        // The listener is attached before setSelection so the default selection can reach it and
        // fill arrivalTime even if the guest never touches the spinner.
        checkInSpinner.setOnItemSelectedListener(checkInSelectionListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custinfo_spinner_item, getResources().getStringArray(R.array.time_slots));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        checkInSpinner.setAdapter(adapter);
        checkInSpinner.setSelection(6);
        checkOutSpinner.setAdapter(adapter);
        checkOutSpinner.setSelection(6);
        checkOutSpinner.setEnabled(false);
    }

    // Check-out time follows the selected check-in time
    private AdapterView.OnItemSelectedListener checkInSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Keeps the disabled check-out spinner on the same slot index as check-in.
            checkOutSpinner.setSelection(position);
            // Stores the full item text; buildOrderRequest later keeps only the part before the
            // first space.
            arrivalTime = String.valueOf(parent.getItemAtPosition(position));

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    @Override
    public void onBackPressed() {
        // The back transition is overridden with a slide-right animation that mirrors the
        // slide-left used when screens open forward.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume without an active offer, including the first one after onCreate, the
        // discount and total are re-animated to their no-offer values and any offer data on the
        // stored order is cleared.
        if(!offerApplied) {
            removeOffer();
        }
        new PaymentInstrumentsModel().getPaymentInstruments(new VolleyNetworkCallback() {
            @Override
            public void onError(int requestCode) {

            }

            @Override
            public void onResponse(Object data) {

            }

            @Override
            public void onProgress() {

            }
        },new HotelsPaymentInstrumentsRequestParams());

    }

    /**
     * Fills the title list, caps the phone field, wires the buttons and terms text, and shows the
     * base prices. It then either shows an offer passed in the intent or leaves the offer field
     * open for input.
     */
    private void initScreen() {
        titles = new String[]{getString(R.string.text_mr), getString(R.string.text_mrs)};
        // Looks up the default country's phone code in the cached map and casts the entry to
        // PhoneCode; a missing entry would fail here.
        maxPhoneLength = ((PhoneCode) MemCache.getPhoneCodeMap().get(App.getDefaultCountryPhoneCode())).getMaxLength();
        // The filter stops typing past maxPhoneLength, and validateInputs also rejects anything
        // shorter.
        mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPhoneLength)});
        offerActionButton.setOnClickListener(this);
        bookRoomButton.setOnClickListener(this);
        setupTermsText();
        setTitle(getString(R.string.text_customer_info));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.custinfo_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);
        // The base breakdown is drawn first, so the preapplied-offer animations below overwrite
        // the discount and total with offer-adjusted values.
        showPriceBreakdown();

        // Both extras must be present. A missing amount reads as 0 and a blank or null code also
        // fails, and either case falls through to showOfferNotApplied.
        if (getIntent().hasExtra("pre_offer_code") && getIntent().hasExtra("pre_offer_amt")) {
            String offerCode = getIntent().getStringExtra("pre_offer_code");
            float amount = getIntent().getFloatExtra("pre_offer_amt", 0);

            Rpd roomDetail = HotelDataStore.getInstance().getSelectedRoomDetail();
            if (offerCode != null && !offerCode.isEmpty() && amount > 0) {
                // The message combines the currency symbol and the float amount as text with the
                // code, for example a symbol plus "250.0" for an amount of 250.
                String msg = getString(R.string.congratulations, App.getAppCurrencyUnicode() + amount, offerCode);
                offerApplied = true;
                appliedOffer = new OfferData(offerCode, msg, amount, false, false);
                offerKeyValue = new KeyValue(getString(R.string.offer), amount);
                showPreappliedOffer(msg);
                showOfferApplied(offerCode);
                animateAmount(discountPrice, 0, amount);
                // The total animates from the room's tax-inclusive price down by the offer; with a
                // tpAlltax of 3000 and an amount of 250, it runs from 3000.00 to 2750.00 over one
                // second.
                animateAmount(totalPrice, roomDetail.getTpAlltax().floatValue(), roomDetail.getTpAlltax().floatValue() - amount);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                showOfferNotApplied();
            }

        } else {
            showOfferNotApplied();
        }
    }

    /**
     * The total drops the fraction of tp through intValue before tax is added and the room
     * discount subtracted. With tp 2499.6, ttc 300.5 and rb_disc 100, it shows 2499 + 300.5 - 100
     * = 2699.50. The discount line is printed without two-decimal formatting.
     */
    private void showPriceBreakdown() {
        Rpd roomDetail = HotelDataStore.getInstance().getSelectedRoomDetail();
        // The nights count drives both the number and the plural form of the label.
        int nights = Utils.getNumberNights();
        perNightLabel.setText(nights + " " + getResources().getQuantityString(R.plurals.nights_plural, nights));
        calPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", (float) roomDetail.getTp().intValue()));
        taxFeesPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", roomDetail.getTtc()));
        discountPrice.setText(App.getAppCurrencyUnicode() + " " + roomDetail.getRb_disc());
        float total = roomDetail.getTp().intValue() + roomDetail.getTtc() - roomDetail.getRb_disc();
        totalPrice.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", total));
    }

    /**
     * Resets the offer input to its editable state with the "proceed" action; it does not touch
     * prices or the offer fields.
     */
    private void showOfferNotApplied() {
        offersText.setBackground(ContextCompat.getDrawable(this, R.drawable.hotel_offer_not_applied_background));
        offersText.setText("");
        offersText.setEnabled(true);
        offerActionButton.setText(getString(R.string.proceed));
        offerActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_color));
    }

    /**
     * Also sets offerApplied, so any path that shows an applied code marks the offer as active.
     */
    private void showOfferApplied(String offerCode) {
        offerApplied = true;
        offersText.setBackground(ContextCompat.getDrawable(this, R.drawable.hotel_offer_applied_background));
        offersText.setText(offerCode);
        offersText.setEnabled(false);
        offerActionButton.setText(getString(R.string.remove));
        offerActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_text));
    }

    /**
     * The clickable and coloured spans share the same range, from character index 40 to the end of
     * the string resource. If the text is shorter than 40 characters, setSpan will throw.
     */
    private void setupTermsText() {
        termsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(getString(R.string.by_clicking_agree_to_terms_condition));
        // A tap opens TermAndCondActivity with a URL and a title extra, and uses the forward slide
        // animation.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent termsScreen = new Intent(CustomerInformationActivity.this, TermAndCondActivity.class);
                termsScreen.putExtra("URL", "https://m.hotelbooking.example/hotels/termsandconditions");
                termsScreen.putExtra("title", CustomerInformationActivity.this.getString(R.string.terms_and_conds));
                startActivity(termsScreen);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }, 40, getString(R.string.by_clicking_agree_to_terms_condition).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), 40, getString(R.string.by_clicking_agree_to_terms_condition).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditions.setText(spannableString);
    }

    /**
     * Animates a currency amount in a TextView from start to end over one second. The values are
     * boxed as Double, so a custom evaluator does linear interpolation.
     */
    private void animateAmount(final TextView target, double start, double end) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(start, end);
        valueAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Double evaluate(float fraction, Object startValue, Object endValue) {
                return interpolate(fraction, (Double) startValue, (Double) endValue);
            }


            public Double interpolate(float fraction, Double startValue, Double endValue) {
                // Linear interpolation: from 3000 to 2750 at fraction 0.4 gives 3000 + (-250 *
                // 0.4) = 2900.
                double interpolated = startValue + (endValue - startValue) * fraction;
                return interpolated;
            }

        });
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame rewrites the text with the currency symbol and two decimals, so the
                // last frame shows exactly the end value.
                target.setText(App.getAppCurrencyUnicode() + " " + String.format("%.2f", valueAnimator.getAnimatedValue()));
            }
        });
        valueAnimator.start();
    }

    private void showPreappliedOffer(String msg) {
        preappliedOfferLabel.setVisibility(View.VISIBLE);
        preappliedOfferLabel.setText(msg);
    }

    /**
     * Restores no-offer prices and clears offer data on the stored order and in this screen. It
     * leaves offerApplied alone, so the caller must clear it.
     */
    private void removeOffer() {
        Rpd roomDetail = HotelDataStore.getInstance().getSelectedRoomDetail();

        // The discount animates from the room's own discount down to 0, and the total from
        // tpAlltax minus that discount up to tpAlltax. With tpAlltax 3000 and rb_disc 100, the
        // total goes from 2900.00 to 3000.00.
        animateAmount(discountPrice, roomDetail.getRb_disc(), 0);
        animateAmount(totalPrice, roomDetail.getTpAlltax().floatValue() - roomDetail.getRb_disc(), roomDetail.getTpAlltax().floatValue());

        // Only an order that prepareOrder has already built is cleared; before the first apply or
        // booking there is none.
        if (HotelDataStore.getInstance().getOrderRequest() != null) {
            HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(null);
            HotelDataStore.getInstance().getOrderRequest().setRBPromotion("");
        }
        appliedOffer = null;
        offerKeyValue = null;
        preappliedOfferLabel.setVisibility(View.GONE);
        showOfferNotApplied();

    }

    /**
     * Checks every field without stopping at the first failure, so each invalid field shows its
     * error at once and each valid one has its error cleared.
     */
    private boolean validateInputs() {
        boolean passed = true;
        // Names must be non-empty and must also pass the field's own isValid check.
        if (firstName.getText().toString() == null || firstName.getText().toString().length() == 0 || !firstName.isValid()) {
            firstName.setError(getString(R.string.enter_name_error));
            passed = false;
        } else {
            firstName.setError(null);
        }
        if (lastName.getText().toString() == null || lastName.getText().toString().length() == 0 || !lastName.isValid()) {
            lastName.setError(getString(R.string.enter_last_name_error));
            passed = false;
        } else {
            lastName.setError(null);
        }

        // An empty email gets the "enter email" error, and non-empty text that fails
        // Utils.checkEmailValidity gets the "valid email" error.
        if (emailAddress.getText().toString() == null || emailAddress.getText().toString().length() == 0) {
            emailAddress.setError(getString(R.string.enter_email_error));
            passed = false;
        } else if (!Utils.checkEmailValidity(emailAddress.getText().toString())) {
            emailAddress.setError(getString(R.string.enter_valid_email_error));
            passed = false;
        } else {
            emailAddress.setError(null);
        }

        // The phone must be exactly maxPhoneLength characters with no dot; with a maximum of 10,
        // "98765" fails and so does "98765.4321".
        if (mobileNumber.getText().toString() == null || mobileNumber.getText().toString().length() == 0 || mobileNumber.getText().toString().length() != maxPhoneLength || mobileNumber.getText().toString().contains(".")) {
            mobileNumber.setError(getString(R.string.enter_phone_error));
            passed = false;
        } else {
            mobileNumber.setError(null);
        }

        return passed;
    }

    /**
     * Sends the code through a HotelsOfferCodePresenter; success is handled by the listener below
     * and failure through onInvalidOfferCodeApplied. The in-progress flag is raised only after
     * applyOffer returns.
     */
    private void applyOfferCode(String offerCode) {
        new HotelsOfferCodePresenter(this, new OfferCodePresenter.OfferCodeListener() {
            @Override
            public void onOfferCodeAppliedSuccessfully(double offerAmount, String message, String offerCode, boolean isDefaultOffer) {
                // The total animates from tpAlltax down by the accepted amount, and the discount
                // from 0 up to it. The room's own rb_disc is not part of either animation.
                Rpd roomDetail = HotelDataStore.getInstance().getSelectedRoomDetail();
                String msg = getString(R.string.congratulations, App.getAppCurrencyUnicode() + offerAmount, offerCode);
                showPreappliedOffer(msg);
                showOfferApplied(offerCode);
                animateAmount(discountPrice, 0, offerAmount);
                animateAmount(totalPrice, roomDetail.getTpAlltax().floatValue(), roomDetail.getTpAlltax().floatValue() - offerAmount);
                // appliedOffer is what prepareOrder later copies into the order, and offerKeyValue
                // is what proceedToPayment passes on.
                appliedOffer = new OfferData(offerCode, message, offerAmount, false, isDefaultOffer);
                offerKeyValue = new KeyValue(getString(R.string.offer), offerAmount);
                Toast.makeText(CustomerInformationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void launchLoginDialog(String redBusPromo) {

            }
        }).applyOffer(offerCode);
        setOfferInProgress(true);
    }

    /**
     * Saved details from an earlier booking take priority over the signed-in profile. If there are
     * no saved details and no signed-in user, every field stays blank.
     */
    private void loadCustomerDetails() {
        customerDetail = SharedPreferenceManager.getCustomerDetailModel();
        if (customerDetail != null || AuthUtils.isUserSignedIn()) {
            if (customerDetail != null) {
                firstName.setText(customerDetail.firstName);
                lastName.setText(customerDetail.lastName);
                mobileNumber.setText(customerDetail.phone);
                emailAddress.setText(customerDetail.email);
                // A null title or one equal to text_mr (ignoring case) selects index 0; any other
                // saved title selects index 1.
                if (customerDetail.title != null && !customerDetail.title.equalsIgnoreCase(getString(R.string.text_mr))) {
                    selectTitle(1);
                } else {
                    selectTitle(0);
                }
            } else { //Logged in
                // A fresh model is created so that selectTitle has an object to write the title
                // into, even when no profile data is found.
                customerDetail = new CustomerDetailModel();
                RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
                if (rbLoginResponse != null) {
                    String firstName_ = "";
                    String lastName_ = "";
                    if(rbLoginResponse.getDisplayName()!=null){
                        // Only the first two space-separated words are used; "A B C" gives first
                        // name "A" and last name "B". A single word becomes the first name with an
                        // empty last name.
                        if (rbLoginResponse.getDisplayName().split(" ") != null && rbLoginResponse.getDisplayName().split(" ").length > 1) {
                            firstName_ = firstName_ + rbLoginResponse.getDisplayName().split(" ")[0];
                            lastName_ = lastName_ + rbLoginResponse.getDisplayName().split(" ")[1];
                        } else {
                            firstName_ = firstName_ + rbLoginResponse.getDisplayName();
                        }
                    }
                    this.firstName.setText(firstName_);
                    this.lastName.setText(lastName_);
                    this.mobileNumber.setText((rbLoginResponse.getPrimaryMobile()) == null ? "" : rbLoginResponse.getPrimaryMobile());
                    this.emailAddress.setText((rbLoginResponse.getPrimaryEmail()) == null ? "" : rbLoginResponse.getPrimaryEmail());

                    // The profile's gender value goes straight to selectTitle as the index.
                    selectTitle(rbLoginResponse.getGender());
                }
            }

        }
    }

    /**
     * Index 0 stores the text_mr title, and any other value stores text_ms. Both the spinner
     * prompt and its selected item change here, and storeCustData and saveCustomerDetail read
     * the selected item.
     */
    private void selectTitle(int i) {
        // Each branch also sets the prompt, and onClick reports that prompt as the customer title,
        // so later spinner changes by the guest do not change that analytics value.
        if (i == 0) {
            genderSpinner.setPrompt(titles[0]);
            genderSpinner.setSelection(0);
            customerDetail.title = getString(R.string.text_mr);
        }
        else {
            genderSpinner.setPrompt(titles[1]);
            genderSpinner.setSelection(1);
            customerDetail.title = getString(R.string.text_ms);
        }
    }

    /**
     * Replaces the default title and home icon with the custom_action_bar layout, which
     * bindActionBarView then fills.
     */
    private void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBarView = inflater.inflate(R.layout.custom_action_bar, null);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        bindActionBarView(actionBarView);
    }

    /**
     * Writes the current form values into a new CustData on the data store; the title is the
     * spinner's selected text, not customerDetail.title.
     */
    private void storeCustData() {
        CustData customerData = new CustData();
        customerData.setUsrFirstName(firstName.getText().toString());
        customerData.setUsrLastName(lastName.getText().toString());
        customerData.setUsrEml(emailAddress.getText().toString());
        customerData.setUsrPh(mobileNumber.getText().toString());
        customerData.setTitle(genderSpinner.getSelectedItem().toString());
        customerData.setCountryPhoneCode(App.getAppCountryISDCode());
        HotelDataStore.getInstance().setCustData(customerData);
    }

    /**
     * Persists the form so loadCustomerDetails can refill it next time; only the booking path
     * calls this, so applying an offer saves nothing.
     */
    private void saveCustomerDetail() {
        customerDetail = new CustomerDetailModel();
        customerDetail.firstName = firstName.getText().toString();
        customerDetail.lastName = lastName.getText().toString();
        customerDetail.email = emailAddress.getText().toString();
        customerDetail.phone = mobileNumber.getText().toString();
        customerDetail.title = genderSpinner.getSelectedItem().toString();
        SharedPreferenceManager.setCustomerDetailModel(customerDetail);
    }

    private void setOfferInProgress(boolean isInProgress) {
        offerInProgress = isInProgress;
    }

    private boolean isOfferInProgress() {
        return offerInProgress;
    }

    /**
     * Builds the booking HBR from the search input, the selected room and the hotel detail, stores
     * it, and then builds a new OrderRequest. All three data store objects must be non-null. The
     * applied offer code is then copied onto the order, because buildOrderRequest sets no offer
     * code response.
     */
    private void prepareOrder() {
        HotelInputData mHotelInputData = HotelDataStore.getInstance().getHotelInputData();
        Rpd selectedRoomDetail = HotelDataStore.getInstance().getSelectedRoomDetail();
        HotelDetailNewModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
        HBR hbr = new HBR();

        hbr.setCtId(mHotelInputData.getCityId());
        hbr.setCtNm(mHotelInputData.getCityName());

        DateOfJourneyData dateOfJourneyData = mHotelInputData.getDateOfJourneyData();
        hbr.setAdNum(mHotelInputData.getSrNum());
        hbr.setChNum(mHotelInputData.getChNum());
        // The date text is built without zero padding, so month 3 and day 5 give a "-3-5" ending
        // that DateUtils then reformats.
        hbr.setCkOut(DateUtils.getInYYYY_MM_DDformat(dateOfJourneyData.getCheckOut_Year() + "-" + dateOfJourneyData.getCheckOut_Month() + "-" + dateOfJourneyData.getCheckOut_DayofMonth()));
        hbr.setCkIn(DateUtils.getInYYYY_MM_DDformat(dateOfJourneyData.getCheckIn_Year() + "-" + dateOfJourneyData.getCheckIn_Month() + "-" + dateOfJourneyData.getCheckIn_DayofMonth()));
        hbr.setHotelName(hotelDetailModel.getData().getHtn());
        // Cost is the tax-inclusive room price before any offer, and proceedToPayment passes it on
        // as PREVIOUS_AMOUNT.
        hbr.setCost(selectedRoomDetail.getTpAlltax());
        hbr.setChAge(mHotelInputData.getChAge());
        hbr.setCountryPhoneCode(String.valueOf(App.getAppCountryISDCode()));
        hbr.setRoomCode(selectedRoomDetail.getRtc());
        hbr.setRtPlCode(selectedRoomDetail.getRpc());
        hbr.setNR(mHotelInputData.getNoOfRooms());
        hbr.setFirstName(firstName.getText().toString());
        hbr.setLastName(lastName.getText().toString());
        hbr.setHtCode(hotelDetailModel.getData().getHtc());
        hbr.setIbp(selectedRoomDetail.getIbp());
        hbr.setHotelAddress(hotelDetailModel.getData().getAdd());
        hbr.setFwdp(selectedRoomDetail.getFwdp().toString());
        // The flag is "1" only when the hotel's tgh text contains "gostays"; a null tgh would
        // throw here.
        if(hotelDetailModel.getData().getTgh().contains("gostays")){
            hbr.setGostay("1");

        }else{
            hbr.setGostay("0");
        }
        hbr.setHtRating(String.valueOf(hotelDetailModel.getData().getHsr()));
        // The HBR is stored before buildOrderRequest, which may still set adc on this same object.
        HotelDataStore.getInstance().setHbr(hbr);
        buildOrderRequest(selectedRoomDetail, hotelDetailModel, hbr);
        // With intent offer extras present, the code is attached only while the new order has no
        // offer response and an offer is active. Otherwise it is attached whenever an offer is
        // active.
        if (getIntent().hasExtra("pre_offer_code") && getIntent().hasExtra("pre_offer_amt")) {
            if (HotelDataStore.getInstance().getOrderRequest() != null && HotelDataStore.getInstance().getOrderRequest().getOfferCodeResponse() == null && appliedOffer != null) {
                OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
                offerCodeResponse.setOfferCode(appliedOffer.getOfferCode());
                HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(offerCodeResponse);
            }
        } else {
            if (appliedOffer != null) {
                OfferCodeResponse offerCodeResponse = new OfferCodeResponse();
                offerCodeResponse.setOfferCode(appliedOffer.getOfferCode());
                HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(offerCodeResponse);
            }
        }

    }

    /**
     * Needs prepareOrder to have stored an HBR first, because the cost extra is read from it.
     */
    private void proceedToPayment() {
        Intent intent = new Intent(this, HotelPaymentActivity.class);
        Bundle intentExtras = new Bundle();
        if (offerKeyValue != null) {
            intentExtras.putParcelable(OFFER_CODE_KEY_VALUE, offerKeyValue);
        }
        intentExtras.putDouble(PREVIOUS_AMOUNT, HotelDataStore.getInstance().getHbr().getCost());
        intentExtras.putBoolean(CUST_INFO_ORIGIN, true);
        intent.putExtras(intentExtras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Creates a new OrderRequest and replaces the stored one, so anything set on the earlier
     * request is dropped.
     */
    private void buildOrderRequest(Rpd selectedRoomDetail, HotelDetailNewModel hotelDetailModel, HBR hbr) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setCheckInTime(selectedRoomDetail.getCit());
        orderRequest.setCheckOutTime(selectedRoomDetail.getCot());
        orderRequest.setRBPromotion(hotelDetailModel.getData().getPromo());
        orderRequest.setVendorOfferCode(String.valueOf(selectedRoomDetail.getVendorDiscount()));
        if (arrivalTime != null) {
            // Only the text before the first space is sent; for an item such as "10:00 AM" the
            // order gets "10:00".
            orderRequest.setArrivalTime(arrivalTime.split(" ")[0]);
            // adc on the HBR is set to 1 only when an arrival time was chosen.
            hbr.setAdc(1);
        } else {
            orderRequest.setArrivalTime("");
        }
        orderRequest.setChannel("MOBILEAPP");
        orderRequest.setSpecialRequest(specialRequest.getText().toString());
        HotelDataStore.getInstance().setOrderRequest(orderRequest);
    }

    /**
     * The title is the hotel name when detail data exists. The subtitle shows check-in day and
     * short month, a dash, check-out day and short month, then room and guest counts with plural
     * words in parentheses.
     */
    private void bindActionBarView(View actionBarView) {
        TextView actionBarTitle = (TextView) actionBarView.findViewById(R.id.text_title);
        TextView actionBarSubtitle = (TextView) actionBarView.findViewById(R.id.text_sub_title);

        HotelInputData mHotelInputData = HotelDataStore.getInstance().getHotelInputData();
        if (HotelDataStore.getInstance().getHotelDetailModel() != null && HotelDataStore.getInstance().getHotelDetailModel().getData() != null) {
            actionBarTitle.setText(HotelDataStore.getInstance().getHotelDetailModel().getData().getHtn());
        }
        String room_word = getResources().getQuantityString(R.plurals.rooms_plural, mHotelInputData.getNoOfRooms());
        String guest_word = getResources().getQuantityString(R.plurals.guests_plural, mHotelInputData.getNoOfAdults());
        DateOfJourneyData dateOfJourneyData = mHotelInputData.getDateOfJourneyData();
        actionBarSubtitle.setText(dateOfJourneyData.getCheckIn_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckIn_Month() - 1] + " - " + dateOfJourneyData.getCheckOut_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckOut_Month() - 1] + " (" + mHotelInputData.getNoOfRooms() + " " + room_word + " | " + mHotelInputData.getNoOfAdults() + " " + guest_word + ")");
    }

    /**
     * The offer button needs a network connection and no pending request. It removes an active
     * offer, or else validates the form and applies a non-blank code. The book button validates,
     * saves and stores the form, builds the order, logs analytics and opens payment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offer_action:
                if(Utils.isNetworkAvailable(this)) {
                    if (!isOfferInProgress()) {
                        if (offerApplied) {
                            // The flag is always true here, so this sets it to false before
                            // removeOffer resets the prices.
                            offerApplied = offerApplied ? false : true;
                            removeOffer();
                        } else {
                            if (validateInputs()) {
                                if (offersText.getText().toString() != null && offersText.getText().toString().trim().length() != 0) {
                                    offersText.setError(null);
                                    // Assumes the field's background is a LayerDrawable containing
                                    // a solid_color_layout layer, so both offer backgrounds set in
                                    // showOfferApplied and showOfferNotApplied must keep that
                                    // layer.
                                    GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) offersText.getBackground()).findDrawableByLayerId(R.id.solid_color_layout);
                                    gradientDrawable.setStroke(3, ContextCompat.getColor(this, R.color.caldroid_gray));
                                    // Customer data and the order are stored before the code is
                                    // applied, so both exist in the data store when the presenter
                                    // runs.
                                    storeCustData();
                                    prepareOrder();
                                    applyOfferCode(offersText.getText().toString());
                                } else {
                                    offersText.setError(getString(R.string.blank_offer_code));
                                    GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) offersText.getBackground()).findDrawableByLayerId(R.id.solid_color_layout);
                                    gradientDrawable.setStroke(3, Color.RED);
                                }
                            }
                        }
                    }
                }else {
                    Toast.makeText(this, this.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_book_room:
                // saveCustomerDetail runs only after validation passes, so invalid input is never
                // persisted; prepareOrder must run before proceedToPayment reads the HBR.
                if (validateInputs()) {
                    saveCustomerDetail();
                    storeCustData();
                    prepareOrder();
                    Map<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("customerName", firstName.getText().toString());
                    eventMap.put("customerTitle", genderSpinner.getPrompt().toString());
                    HotelAnalytics.sendCustomerDetailsEvent(eventMap);
                    proceedToPayment();
                }
                break;
        }
    }


    /**
     * Only clears the in-progress flag; the UI update for a valid code happens in the listener
     * passed in applyOfferCode.
     */
    @Override
    public void onValidOfferCodeApplied(String offerCode) {
        setOfferInProgress(false);
    }

    /**
     * Clears the flag and resets the offer field. A null message falls back to the invalid_offer
     * string for both the toast and the field error. Prices are left as they were.
     */
    @Override
    public void onInvalidOfferCodeApplied(String msg, int errorCode) {
        setOfferInProgress(false);
        showOfferNotApplied();
        L.d("TAG OFFER:" + msg);
        Toast.makeText(CustomerInformationActivity.this, msg == null ? getString(R.string.invalid_offer) : msg, Toast.LENGTH_SHORT).show();
        offersText.setError(msg == null ? getString(R.string.invalid_offer) : msg);
    }

    @Override
    public void showProgress() {
        // Greys the offer button while the request runs; showOfferApplied or showOfferNotApplied
        // later sets its final colour.
        offerActionButton.setBackgroundColor(ContextCompat.getColor(this, R.color.caldroid_gray));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called when a listed offer is tapped. It skips the blank-code check because the code comes
     * from the list, clears offer data on any existing order, puts the code in the field and
     * applies it the same way as the offer button.
     */
    @Override
    public void onOfferClicked(String offerCode) {
        if(!Utils.isNetworkAvailable(this)){
            Toast.makeText(this, this.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isOfferInProgress()) {
            if (validateInputs()) {
                if (HotelDataStore.getInstance().getOrderRequest() != null) {
                    HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(null);
                    HotelDataStore.getInstance().getOrderRequest().setRBPromotion("");
                }
                offersText.setText(offerCode);
                offersText.setError(null);
                storeCustData();
                prepareOrder();
                applyOfferCode(offerCode);
            }
        }
    }
}
