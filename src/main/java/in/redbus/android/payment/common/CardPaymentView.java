/*
 * Custom RelativeLayout for entering card payments: card number, expiry, CVV and holder name, plus
 * a saved-card checkbox, an installments radio group, a bank spinner for the ATM-pin subtype and a
 * PaymentExtrasView. onFinishInflate binds the child views. setPresenter must be called next: it
 * stores the CardPaymentPresenter, registers the field listeners that call into it, and picks the
 * key (1 for credit card, 2 otherwise) under which every edit is copied into BookingDataStore's
 * user card data map. The presenter judges validity and calls back through the
 * CardPaymentItemScreen methods to show errors, the brand icon, BIN offers and messages.
 * getUserInputData flattens the fields into a string map.
 */
package in.redbus.android.payment.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.payment.bus.offer.model.SaveLastEnteredUserCardData;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentItemScreen;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentPresenter;
import in.redbus.android.payment.common.textWatcher.GenericTextWatcher;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the focus listener for all four fields and the key listener for the card number. As
 * the PaymentExtrasView listener, it re-runs validation whenever an extras field changes.
 */
public class CardPaymentView extends RelativeLayout implements CardPaymentItemScreen, View.OnFocusChangeListener, PaymentExtrasView.PaymentExtraViewFieldChange, View.OnKeyListener {


    private EditText cardNumber;
    private EditText cardHolderName;
    private EditText expiryDate;
    private EditText cvv;
    private CheckBox savedCardCheckBox;
    private LinearLayout savedCardsLayout;
    private TextView description;
    private TextView oneClickFaq;
    private TextView offlineBlockDurationText;
    private TextView binOffer;
    private TextView cardMessage;
    private TextView cardFilterMessage;
    private TextView cardErrorMessage;
    private LinearLayout binOfferLayout;
    private ImageView binOfferImg;
    private TextView cardSupportError;

    private ImageView cvvCardIcon;
    private TextView cvvTextHolder;
    private Spinner spinner;

    private CardPaymentPresenter cardPaymentPresenter;
    /**
     * Subtype id for debit card plus ATM pin. Only this value makes setSubTypeId show the bank
     * spinner, and it makes decideOnSavedCard skip the saved-card prompt.
     */
    public static final int ATMDEBITPINTYPE = 2;
    public static final int EXTRAITEMINDROPDOWN = 1;
    /**
     * Stays 0 unless setSubTypeId receives ATMDEBITPINTYPE together with a non-empty list.
     */
    private int subtypeId;

    private RadioGroup installmentsRadioGroupView;

    /**
     * One instance reused for every edit. Each watcher sets its own field and puts the same object
     * back under getKey(), so the store entry always holds the latest value of all four fields.
     */
    private SaveLastEnteredUserCardData cardData = new SaveLastEnteredUserCardData();


    private PaymentExtrasView mPaymentExtrasView;
    /**
     * Set once a BIN offer lookup has been requested. onInvalidCardNumber clears it, so the next
     * valid number triggers a fresh lookup, and onValidCardNumberEntered checks it to avoid repeat
     * requests.
     */
    private boolean cardBasedOfferCheckInitiated;

    /**
     * 0 until setPresenter sets it to 1 (credit card) or 2. It is the map key for this view's
     * saved input in BookingDataStore.
     */
    private int key;

    public CardPaymentView(Context context) {
        super(context);
    }

    public CardPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardNumber = findViewById(R.id.card_number_text);
        cardHolderName = findViewById(R.id.edit_card_holder_name);
        expiryDate = findViewById(R.id.card_expiry_date);
        cvv = findViewById(R.id.edit_cvv_number);
        ImageView imageView = findViewById(R.id.card_brand_icon);
        savedCardCheckBox = findViewById(R.id.use_one_click_checkbox);
        savedCardsLayout = findViewById(R.id.oneClickCheckBoxLayout);
        description = findViewById(R.id.description);
        installmentsRadioGroupView = findViewById(R.id.radiogroupInstallment);
        // Makes the description scroll inside its own bounds, and the unlimited max ems keeps long
        // presenter messages from being cut off by width.
        description.setMovementMethod(new ScrollingMovementMethod());
        description.setMaxEms(Integer.MAX_VALUE);
        offlineBlockDurationText = findViewById(R.id.time_out_duration);
        oneClickFaq = findViewById(R.id.one_click_faq);
        binOffer = findViewById(R.id.bin_offer);
        mPaymentExtrasView = findViewById(R.id.payment_extras);
        mPaymentExtrasView.setTextChangeListener(this);
        mPaymentExtrasView.setSelectionChangeListener(this);

        cardMessage = findViewById(R.id.card_message);
        cardFilterMessage = findViewById(R.id.card_filter_message);
        cardErrorMessage = findViewById(R.id.fraudCardNumberError);
        binOfferLayout = findViewById(R.id.binLayout);
        binOfferImg = findViewById(R.id.bin_offer_img);
        cardSupportError = findViewById(R.id.text_card_support_error);
        cvvCardIcon = findViewById(R.id.cvv_card_icon);
        cvvTextHolder = findViewById(R.id.cvv_textView);
        spinner = (Spinner) findViewById(R.id.subtypedisplay);
        // All four fields share this view as their focus listener; onFocusChange tells them apart
        // by view id.
        cardNumber.setOnFocusChangeListener(this);
        expiryDate.setOnFocusChangeListener(this);
        cvv.setOnFocusChangeListener(this);
        cardHolderName.setOnFocusChangeListener(this);
        // The key listener is attached only to the card number, so the delete and cut keys can
        // lift the length lock set by stopEditing.
        cardNumber.setOnKeyListener(this);
    }

    /**
     * Refills the four fields from the stored entry whose key matches, e.g. restoreData(1) brings
     * back credit-card input. If this runs after setPresenter, each setText fires the registered
     * watchers, so the values are stored again and re-validated.
     */
    public void restoreData(int key) {
        for (Map.Entry<Integer, SaveLastEnteredUserCardData> dataEntry : BookingDataStore.getInstance().getUserCardData().entrySet()) {
            if (dataEntry.getKey() == key) {
                SaveLastEnteredUserCardData data = dataEntry.getValue();
                if (data != null) {
                    cardNumber.setText(data.getCardNumber());
                    cardHolderName.setText(data.getCardHolderName());
                    expiryDate.setText(data.getExpiryDate());
                    cvv.setText(data.getCvv());
                }
            }
        }
    }

    private int getKey() {
        return key;
    }

    /**
     * Does nothing for the ATM-pin subtype. For a signed-in user with saved cards enabled, the
     * layout is shown and the box is pre-checked only the first time, while it is not yet visible.
     * For a guest with non-logged-in saving enabled, the box stays checked only if it was checked
     * and already showing; otherwise it starts unchecked.
     */
    private void decideOnSavedCard() {
        if (isDebitAtmPinType()) {
            return;
        }
        if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isSavedCardEnabled() && savedCardsLayout.getVisibility() != View.VISIBLE) {
            savedCardsLayout.setVisibility(VISIBLE);
            savedCardsLayout.requestFocus();
            savedCardCheckBox.setChecked(true);
        } else if (MemCache.getFeatureConfig().isSavedCardEnabled() && !AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isSaveCardsNonLoggedInEnabled()) {
            if (savedCardCheckBox.isChecked() && savedCardsLayout.getVisibility() == View.VISIBLE) {
                savedCardCheckBox.setChecked(true);
            } else {
                savedCardCheckBox.setChecked(false);
            }
            savedCardsLayout.setVisibility(VISIBLE);
            savedCardsLayout.requestFocus();

            // setOnCheckedChangeListener replaces the listener set in initListeners. From here on,
            // a guest's toggle only reports the new state to the presenter and no longer re-runs
            // isValidDataEntered.
            savedCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().isSaveCardsNonLoggedInEnabled()) {
                        if (isChecked) {
                            cardPaymentPresenter.onSaveCardCheckBoxClicked(true);
                        } else {
                            cardPaymentPresenter.onSaveCardCheckBoxClicked(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only runs the saved-card decision; it does not move focus. It is called once the CVV is
     * accepted.
     */
    private void focusOnCardHolderName() {
        decideOnSavedCard();
    }

    private void focusOnEditText(EditText editText) {
        editText.setVisibility(VISIBLE);
        editText.requestFocus();
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, unlike the WithIntrinsicBounds
     * variant, so fixed 100x55 pixel bounds are set here or the brand icon would not show.
     */
    private Drawable getBrandIconDrawable(@DrawableRes int resID) {
        Drawable draw = ResourcesCompat.getDrawable(getResources(), resID, null);
        draw.setBounds(0, 0, 100, 55);
        return draw;
    }

    private void hideBinBasedOffer() {
        if (binOfferLayout != null) {
            binOfferLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from setPresenter. Every listener below dereferences cardPaymentPresenter, so it must
     * be set first.
     */
    private void initListeners() {
        // Card number edits go to the presenter through GenericTextWatcher; the presenter answers
        // through onValidCardNumberEntered and onInvalidCardNumber.
        cardNumber.addTextChangedListener(new GenericTextWatcher(cardPaymentPresenter));
        // An empty replacement (end == 0) is a deletion. It hides the BIN offer and the brand
        // icon, and returning the source unchanged lets the edit go through.
        InputFilter removeBinOnDeletion = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(end==0) {
                    hideBinBasedOffer();
                    hideCardIcon();
                }
                return source;
            }
        };

        // setFilters replaces every existing filter on the field. Any later stopEditing call
        // replaces this deletion hook in turn.
        cardNumber.setFilters(new InputFilter[] { removeBinOnDeletion });

        // If the whole form is already valid, this submits and hides the keyboard. On Next with a
        // bad number, it shows the error and consumes the action so focus stays put. A good number
        // moves focus to the expiry field.
        cardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setErrorMessageVisibility(false);
                if (cardPaymentPresenter.isValidDataEntered(false)) {
                    cardPaymentPresenter.onValidDataEntered();
                    Utils.hideKeyBoard(getContext());
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    boolean validCard = cardPaymentPresenter.isValidCardNumber(cardNumber.getText().toString(), true);
                    if (!validCard) {
                        onCardNumberIsInvalid();
                        return true;
                    }
                    focusOnEditText(expiryDate);
                }
                return false;
            }
        });

        // Formats input as MM/YY while the user types and clears values that are already in the
        // past.
        expiryDate.addTextChangedListener(new TextWatcher() {
            final Calendar calendar = Calendar.getInstance();
            // Two-digit current year, e.g. 2027 % 2000 = 27. The month is made 1-based to match
            // typed months.
            final int year = calendar.get(Calendar.YEAR) % 2000;
            final int currentMonth = calendar.get(Calendar.MONTH) + 1;
            // Saved before each change so onTextChanged can compare lengths and tell typing from
            // deleting.
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    try {
                        // A single digit from 2 to 9 can only be a month 02 to 09, so typing "4"
                        // becomes "04/". "0" and "1" wait for a second digit. Non-digits throw
                        // NumberFormatException, and the catch clears the field. Each setText here
                        // fires this watcher again on the new text.
                        if (s.length() == 1 && Integer.parseInt(s.toString()) >= 2) {
                            expiryDate.setText("0" + s.toString() + "/");
                        } else if (s.length() == 2 && s.length() > oldString.length() ) {
                            if (Integer.parseInt(s.toString()) > 12 || Integer.parseInt(s.toString()) == 0) {
                                expiryDate.setText("");
                            } else {
                                expiryDate.setText(s.toString() + "/");
                            }
                        }
                    } catch (NumberFormatException e) {
                        expiryDate.setText("");
                    }

                    // Typing at index 2 after the slash was deleted puts it back: old "11" plus a
                    // typed "2" gives "112", which becomes "11/2".
                    if (start == 2 && oldString.length() == 2) {
                        expiryDate.setText(oldString + "/" + s.subSequence(oldString.length(), s.length()));
                    } else if (s.toString().length() == 5) {
                        expiryDate.setError(null);
                        try {
                            int dateYear = Integer.parseInt(s.toString().substring(3));
                            if (dateYear < year) {
                                expiryDate.setText(s.toString().substring(0, 3));
                            }
                            int dateMonth = Integer.parseInt(s.toString().substring(0, 2));
                            if (dateYear <= year && dateMonth < currentMonth) {
                                expiryDate.setText("");
                            }
                        } catch (NumberFormatException e) {
                            expiryDate.setText("");
                        }
                    }
                    // setText puts the cursor at the start, so it is moved back to the end after
                    // any rewrite.
                    expiryDate.setSelection(expiryDate.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                cardData.setExpiryDate(s.toString());
                BookingDataStore.getInstance().getUserCardData().put(getKey(), cardData);
                cardPaymentPresenter.isCardExpiryDateValid(false);
                validateFields(false);
            }
        });

        expiryDate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (cardPaymentPresenter.isValidDataEntered(false)) {
                    cardPaymentPresenter.onValidDataEntered();
                    Utils.hideKeyBoard(getContext());
                    return true;
                } else {
                    boolean isValidDate = cardPaymentPresenter.isCardExpiryDateValid(true);
                    if (!isValidDate ) {
                        onCardExpiryDateInvalid();
                        return true;
                    }
                }
                return false;
            }
        });

        cvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                cardData.setCvv(s.toString());
                BookingDataStore.getInstance().getUserCardData().put(getKey(), cardData);
                if (cardPaymentPresenter.isCvvValid(false)) {
                    focusOnCardHolderName();
                }
                validateFields(false);
            }
        });

        cvv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // A valid CVV returns false so the IME still performs its default action. An invalid
            // one returns true to keep focus on the field.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (cardPaymentPresenter.isValidDataEntered(false)) {
                    cardPaymentPresenter.onValidDataEntered();
                    Utils.hideKeyBoard(getContext());
                    return true;
                } else {
                    boolean validCvv = cardPaymentPresenter.isCvvValid(true);
                    if (validCvv) {
                        focusOnCardHolderName();
                        return false;
                    } else {
                        onCvvInvalid();
                        return true;
                    }
                }
            }
        });

        cardHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                cardData.setCardHolderName(s.toString());
                BookingDataStore.getInstance().getUserCardData().put(getKey(), cardData);
                validateFields(true);
            }
        });

        cardHolderName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean valid = cardPaymentPresenter.isCardHolderNameValid(true);
                if (valid) {
                    boolean isDataEntered = cardPaymentPresenter.isValidDataEntered(true);
                    if (isDataEntered) {
                        cardPaymentPresenter.onValidDataEntered();
                        Utils.hideKeyBoard(getContext());
                    }
                } else {
                    onCardHolderNameInvalid();
                }
                return false;
            }
        });

        savedCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final boolean validDataEntered = cardPaymentPresenter.isValidDataEntered(true);
                if (validDataEntered) {
                    cardPaymentPresenter.onValidDataEntered();
                }
            }
        });
    }
    private boolean isDebitAtmPinType() {
        return subtypeId == ATMDEBITPINTYPE;
    }

    private boolean isOtherFieldsFilled() {
        // True only when all four fields are blank after trimming. The non-short-circuit & reads
        // every field.
        return cardNumber.getText().toString().trim().isEmpty() & cardHolderName.getText().toString().trim().isEmpty() & expiryDate.getText().toString().trim().isEmpty() & cvv.getText().toString().trim().isEmpty();
    }

    private void removeErrorCodes() {
        cardNumber.setError(null);
        cardHolderName.setError(null);
        expiryDate.setError(null);
        cvv.setError(null);
    }

    /**
     * Template 15 hides the CVV input, its label and its icon. New layout params drop the expiry
     * field's earlier rules, leaving it full width directly below its label.
     */
    private void setUpUIForCardPayment(int templateId) {
        if (templateId == 15) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.card_exp_date_textView);
            expiryDate.setLayoutParams(params);
            cvv.setVisibility(View.GONE);
            cvvTextHolder.setVisibility(View.GONE);
            cvvCardIcon.setVisibility(View.GONE);
        }
    }

    /**
     * With true, inserted text is replaced by the destination range it would overwrite, which is
     * empty for a plain insertion, so nothing new gets in. Deletions (empty source) pass through
     * as "". With false, the filter returns null, which accepts each change as typed. Either way,
     * the deletion hook from initListeners is replaced.
     */
    private void stopEditing(boolean disableEditing) {
        if (disableEditing) {
            cardNumber.setFilters(new InputFilter[]{new InputFilter() { // ignore the newly entered characters, insert spanned instead!
                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    if (source.length() < 1) {
                        return "";
                    }
                    return dest.subSequence(dstart, dend);
                }
            }
            });
        } else {
            cardNumber.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    return null;
                }
            }
            });
        }
    }

    /**
     * Called on every focus change of the card number, so the store holds the number even though
     * the card number has no watcher of its own here.
     */
    private void storeCardNumber() {
        cardData.setCardNumber(cardNumber.getText().toString());
        BookingDataStore.getInstance().getUserCardData().put(getKey(), cardData);
    }

    /**
     * When the presenter reports complete valid data, all field errors are cleared and the
     * presenter is told. Otherwise the pay action is hidden.
     */
    private void validateFields(boolean showToast) {
        if (cardPaymentPresenter != null && cardPaymentPresenter.isValidDataEntered(showToast)) {
            removeErrorCodes();
            cardPaymentPresenter.onValidDataEntered();
        } else {
            cardPaymentPresenter.hidePay();
        }
    }

    @Override
    public void addCardNumberTTxtWatcher(TextWatcher syncCardPayButton) {
        cardNumber.addTextChangedListener(syncCardPayButton);
    }

    @Override
    public void clearDebitPlusATMError() {
        ((TextView) spinner.getSelectedView().findViewById(R.id.bankname)).setError(null);
    }

    @Override
    public String getCardExpiryDate() {
        return expiryDate.getText().toString();
    }

    @Override
    public String getCardHolderName() {
        return cardHolderName.getText().toString();
    }

    @Override
    public String getCardNumber() {
        return cardNumber.getText().toString();
    }

    @Override
    public String getCvv() {
        return cvv.getText().toString();
    }

    @Override
    public int getSelectedSubTypePosition() {
        return spinner.getSelectedItemPosition();

    }

    @Override
    public Map<String, String> getUserInputData() {
        final Map<String, String> map = new HashMap<>();

        String cardNumberValue = cardNumber.getText().toString();
        // Spaces are stripped, e.g. "4111 1111 1111 1111" becomes "4111111111111111", and the
        // brand is worked out from that stripped value.
        if (cardNumberValue.contains(" ")) {
            cardNumberValue = cardNumberValue.replaceAll(" ", "");
        }
        map.put("card_number", cardNumberValue);

        String methodType = new CardIdentifier().getCardBrand(cardNumberValue).getCardBrandName();
        map.put("PaymentMethod", methodType);

        // The holder name is sent under two keys.
        map.put("name_on_card", cardHolderName.getText().toString());
        map.put("Payer_FullName", cardHolderName.getText().toString());

        // Save flags are added only while the save option is visible and checked. one_tap_payment
        // additionally needs one-click enabled.
        if (savedCardsLayout != null && savedCardsLayout.getVisibility() == View.VISIBLE && savedCardCheckBox.isChecked()) {
            map.put("payment_locker_save", String.valueOf(savedCardCheckBox.isChecked()));
            if (cardPaymentPresenter.isOneClickEnabled()) {
                map.put("one_tap_payment", String.valueOf(savedCardCheckBox.isChecked()));
            }
        }

        String expiryDateValue = getCardExpiryDate();
        cardPaymentPresenter.isCardExpiryDateValid(true);
        if (!expiryDateValue.isEmpty()) {
            // "08/27" splits into month "08" and year "2027".
            String splitArray[] = expiryDateValue.split("/");
            map.put("card_exp_month", splitArray[0]);
            map.put("card_exp_year", "20" + splitArray[1]);
        }

        // The first character of the selected button's label is the installment count, e.g. "3
        // months" gives "3". It is sent under four key spellings.
        if (installmentsRadioGroupView != null && installmentsRadioGroupView.getVisibility() == View.VISIBLE) {
            int selectedId = installmentsRadioGroupView.getCheckedRadioButtonId();
            if (selectedId != -1) {
                RadioButton selectRadioButton = (RadioButton) findViewById(selectedId);
                map.put("Installments_Number", String.valueOf(selectRadioButton.getText().charAt(0)));
                map.put("InstallmentsNo", String.valueOf(selectRadioButton.getText().charAt(0)));
                map.put("Installments_number_bbva", String.valueOf(selectRadioButton.getText().charAt(0)));
                map.put("Installments_number", String.valueOf(selectRadioButton.getText().charAt(0)));

            }
        }
        map.put("security_code", cvv.getText().toString());
        // Extras go in after the card fields, and common extras after those, so both win on any
        // shared key.
        map.putAll(mPaymentExtrasView.getUserInputData());

        map.putAll(Utils.getCommonPaymentExtras());

        return map;
    }

    @Override
    public void hideBinBasedOfferMessage() {
        if (binOfferLayout != null) {
            binOfferLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCardFilterMessage() {
        if (cardFilterMessage != null) {
            cardFilterMessage.setText("");
            cardFilterMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCardIcon() {
        // Zero resource ids remove every compound drawable, including the brand icon.
        cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void hideCardMessage() {
        if (cardMessage != null) {
            cardMessage.setText("");
            cardMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void invalidateBinOffer() {
    }

    @Override
    public boolean isDebitPlusATMPinEnabled() {
        // The spinner is visible only after setSubTypeId accepted the ATM-pin subtype.
        return spinner.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isExtrasValid() {
        return mPaymentExtrasView.isExtrasValid();
    }

    @Override
    public void onCardExpiryDateInvalid() {
        expiryDate.setError(getResources().getString(R.string.date_should_be_in_format));
    }

    @Override
    public void onCardHolderNameInvalid() {
        cardHolderName.setError(getResources().getString(R.string.please_enter_card_holders_name_as_on_card));
    }

    @Override
    public void onCardNumberIsInvalid() {
        hideCardIcon();
        cardNumber.setError(getResources().getString(R.string.please_enter_valid_card_number));
    }

    @Override
    public void onCvvInvalid() {
        cvv.setError(getResources().getString(R.string.enter_cvv_for_selected_card));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.getId();
        }

        int id = v.getId();
        if (id == R.id.card_number_text) {
            storeCardNumber();
            if (!hasFocus) {
                String str = cardNumber.getText().toString();
                if (!str.isEmpty() && str.length() >= 6) {
                    cardBasedOfferCheckInitiated = true;
                    cardPaymentPresenter.getBinBasedOffer(cardNumber.getText().toString());
                }
            }
        } else if (id == R.id.card_expiry_date) {
            if (!hasFocus) {
                if (!cardPaymentPresenter.isCardExpiryDateValid(true)) {
                    onCardExpiryDateInvalid();
                }
            }
        } else if (id == R.id.edit_cvv_number) {
            if (!hasFocus) {
                if (cardPaymentPresenter.isCvvValid(true)) {
                    focusOnCardHolderName();
                } else {
                    onCvvInvalid();
                }
            }
        }
    }

    @Override
    public void onInvalidCardNumber(int numberLength) {
        cardPaymentPresenter.hidePay();
        cardBasedOfferCheckInitiated = false;
        if (numberLength >= cardPaymentPresenter.getCardBrand().getMaxLength()) {
            stopEditing(true);
        } else if (numberLength < cardPaymentPresenter.getCardBrand().getMaxLength()) {
            stopEditing(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.card_number_text) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL || event.getKeyCode() == KeyEvent.KEYCODE_CUT) {
                stopEditing(false);
            }
        }
        return false;
    }

    @Override
    public void onSelectionChange(boolean toastEnabled) {
        validateFields(toastEnabled);
    }

    @Override
    public void onTextChange(CharSequence charSequence) {
        validateFields(true);
    }

    @Override
    public void onValidCardNumberEntered() {
        validateFields(false);
        String cardNumber1 = cardNumber.getText().toString().replaceAll("\\s+", "");
        if (cardNumber1 != null && cardNumber1.length() >= cardPaymentPresenter.getCardBrand().getMaxLength()) {
            stopEditing(true);
        }

        if (cardPaymentPresenter != null && !cardBasedOfferCheckInitiated) {
            cardBasedOfferCheckInitiated = true;
            cardPaymentPresenter.getBinBasedOffer(cardNumber.getText().toString());
        }
    }

    @Override
    public void onValidCvv() {
        cvv.setError(null);
    }

    @Override
    public void removeCardNUmberTextWatcher(TextWatcher syncCardPayButton) {
        cardNumber.removeTextChangedListener(syncCardPayButton);
    }

    @Override
    public void setBinBasedOffer(@StringRes int message) {
        binOfferLayout.setVisibility(View.VISIBLE);
        binOffer.setVisibility(View.VISIBLE);
        binOffer.setText(getResources().getString(message));
    }

    @Override
    public void setBinBasedOffer(boolean isValid,String message) {
        binOfferLayout.setVisibility(View.VISIBLE);
        if(isValid){
            binOfferImg.setImageResource(R.drawable.confirm_tick);
            binOffer.setTextColor(ContextCompat.getColor(App.getContext(),R.color.success_green));
        } else {
            binOfferImg.setImageResource(R.drawable.indicator_input_error);
            binOffer.setTextColor(ContextCompat.getColor(App.getContext(),R.color.rb_color));
        }
        binOffer.setVisibility(View.VISIBLE);
        binOffer.setText(message);
    }

    @Override
    public void setCardBrandIcon(@DrawableRes int resID) {
        // A resource id of zero or less is ignored, leaving the current icon in place.
        if (resID > 0) {
            cardNumber.setCompoundDrawables(null, null, getBrandIconDrawable(resID), null);

        }
    }

    @Override
    public void setCardSupportErrorMsgVisibility(int visibility) {
        cardSupportError.setVisibility(visibility);
    }

    @Override
    public void setDebitPlusATMError() {
        ((TextView) spinner.getSelectedView().findViewById(R.id.bankname)).setError(getContext().getString(R.string.select_bank));
    }

    @Override
    public void setErrorMessage(@StringRes int resId) {
        if (cardErrorMessage != null) {
            cardErrorMessage.setText(resId);
        }
    }

    @Override
    public void setErrorMessageVisibility(boolean makeVisible) {
        if (makeVisible) {
            cardErrorMessage.setVisibility(View.VISIBLE);
        } else {
            cardErrorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessage(String text) {
        description.setVisibility(View.VISIBLE);
        description.setText(text);
    }

    @Override
    public void setOfflineBlockDuration(long text) {
        offlineBlockDurationText.setVisibility(View.VISIBLE);
        // The number is shown as raw text, with no unit or formatting added.
        offlineBlockDurationText.setText(text+"");
    }

    public void setPresenter(final CardPaymentPresenter cardPaymentPresenter) {
        // Stored before anything else because initListeners and every listener use it.
        this.cardPaymentPresenter = cardPaymentPresenter;
        cardPaymentPresenter.getMessage();
        cardPaymentPresenter.getOfflineBlockDuration();
        initListeners();
        // Without one-click, the FAQ link gets no click handler and shows the only-save-card text
        // instead.
        if (cardPaymentPresenter.isOneClickEnabled()) {
            oneClickFaq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardPaymentPresenter.onOneClickLinkClicked();
                }
            });
        } else {
            oneClickFaq.setText(getContext().getString(R.string.only_save_this_card));
        }

        // Credit cards use key 1 and every other card type uses 2. The same number is recorded as
        // the payment the user is working with.
        if(cardPaymentPresenter.isCreditCard()){
            BookingDataStore.getInstance().setUserInteractingPayment(1);
            key = 1;
        } else {
            BookingDataStore.getInstance().setUserInteractingPayment(2);
            key = 2;
        }
    }

    @Override
    public void showCardFilterMessage(@StringRes int resId) {
        // -1 means no message. The view is left as it was, including any earlier text.
        if (resId != -1) {
            cardFilterMessage.setVisibility(View.VISIBLE);
            cardFilterMessage.setText(getResources().getString(resId));
        }
    }

    @Override
    public void showCardMessage(@StringRes int resId) {
        if (resId != -1) {
            cardMessage.setVisibility(View.VISIBLE);
            cardMessage.setText(getResources().getString(resId));
        }
    }

    public void setRadioGroupVisiblity(int instrumentID) {
        // Only instrument 14 shows installments; getUserInputData reads the radio group only while
        // it is visible.
        if (instrumentID == 14) {
            installmentsRadioGroupView.setVisibility(View.VISIBLE);
        } else {
            installmentsRadioGroupView.setVisibility(View.GONE);
        }
    }

    public void setSubTypeId(int subtypeId, List<PaymentOptionsType.PaymentSubType> paymentSubTypeList) {
        // Does nothing unless the list is non-empty and the subtype is ATMDEBITPINTYPE. In that
        // case subtypeId stays unchanged and the spinner stays hidden.
        if (paymentSubTypeList != null && !paymentSubTypeList.isEmpty() && subtypeId == ATMDEBITPINTYPE) {
            this.subtypeId = subtypeId;
            spinner.setVisibility(View.VISIBLE);
            ATMPinAdapter adapter = new ATMPinAdapter(paymentSubTypeList);
            spinner.setAdapter(adapter);
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 returns early, so the setSelection(0) just above clears no error
                    // and runs no validation.
                    if (position == 0) {
                        return;
                    }
                    clearDebitPlusATMError();
                    validateFields(true);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    public void setTemplateId(int templateId) {
        // Extras are configured for the template first, then the card fields are adjusted for it.
        mPaymentExtrasView.setupUiForTemplateId(templateId, true);
        setUpUIForCardPayment(templateId);

    }




    @Override
    public void decideOnSavedCard(boolean isCardChanged) {
        if(isCardChanged) {
            decideOnSavedCard();
        } else if(savedCardsLayout.getVisibility() == VISIBLE) {
            return;
        } else if (MemCache.getFeatureConfig().isSaveCardsNonLoggedInEnabled() && !AuthUtils.isUserSignedIn() && savedCardsLayout.getVisibility() == VISIBLE) {
            if (savedCardCheckBox.isChecked()) {
                savedCardCheckBox.setChecked(true);
            } else {
                savedCardCheckBox.setChecked(false);
            }
        } else {
            savedCardsLayout.setVisibility(View.GONE);
        }
    }


}
