/*
 * Builds and runs the instrument section of a payment screen: saved cards, the wallet, a
 * last-used-payment row and a RecyclerView of payment instrument groups. It relays user choices
 * between those widgets, the PaymentInstrumentsPresenter, the SavedCardsPresenter and the host's
 * PaymentItemSelectionListener. After inflation, setPresenter starts the payment-options request
 * and creates the saved-cards presenter. setPaymentInstruments then turns the returned types into
 * PaymentInstrumentGroupData rows and binds a NewPaymentInstrumentsAdapter. Confirmation callbacks
 * store the chosen form-post data, trigger login when sign-in is required and log analytics, while
 * decideRadioVisibility keeps only one selection area checked. Bin-based offers disable and
 * reorder rows that do not match, and fare changes disable offline rows below an allowed amount.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.view;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.SavedCardItem;
import in.redbus.android.data.objects.lazypay.LazyPayResponse;
import in.redbus.android.data.objects.payments.OLAMoneyEligibilityRequest;
import in.redbus.android.data.objects.payments.OrderProperties;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.BusPaymentActivity;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.bus.TezUtil;
import in.redbus.android.payment.bus.savedcard.NewSavedCardsView;
import in.redbus.android.payment.bus.savedcard.SavedCardsPresenter;
import in.redbus.android.payment.bus.wallet.RedBusWalletPresenter;
import in.redbus.android.payment.bus.wallet.RedBusWalletView;
import in.redbus.android.payment.bus.wallet.WalletViewV2;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.common.ErrorCallBack;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.PaymentOptionConfirmationListener;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentInstrumentsPresenter;
import in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.PaymentInstrumentGroupData;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentConformationView;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaymentInstrumentsView extends LinearLayout implements PaymentScreen, PaymentInstrumentsAdapter.PaymentInstrumentSelectionListener, NewPaymentInstrumentsAdapter.PaymentInstrumentSelectionListener, CompoundButton.OnCheckedChangeListener, PaymentOptionConfirmationListener, View.OnClickListener, RedBusWalletPresenter.WalletSelectionListener, CardPaymentConformationView.PaymentItemUnCheckListener, RedBusWalletPresenter.InstrumentsInfo, SavedCardsPresenter.SavedCardListener, BusPaymentFragment.FareBreakUpObserver {
    /**
     * Upper bound used by getMinimumPaymentItemCount; the count returned is the smaller of this
     * and the list size.
     */
    private static final int MINIMUM_PAYMENT_ITEMS_COUNT = 6;
    private final String TAG = PaymentInstrumentsView.class.getSimpleName();
    private NewSavedCardsView savedCardsView;
    private WalletViewV2 walletViewV2;
    private RedBusWalletPresenter redBusWalletPresenter;
    private RecyclerView paymentInstrumentRV;
    private LinearLayout paymentInstrumentCardView;
    private NewPaymentInstrumentsAdapter paymentInstrumentAdapter;
    private LinearLayout paymentNotificationHolder;
    private TextView paymentNotificationsMsg;
    private ProgressBar paymentInstrumentsProgress;
    private PaymentInstrumentsPresenter paymentInstrumentsPresenter;
    private List<PaymentOptionsType.PaymentType> paymentOptionItems;
    private List<PaymentInstrumentGroupData> paymentInstrumentGroupDataList;
    private PaymentItemSelectionListener paymentItemSelectionListener;
    private FareBreakUp fareBreakUp;
    /**
     * Copied from the options response in setPaymentInstruments before buildParentList runs, so
     * every row built there carries it.
     */
    private long offlineBlockDuration;
    /**
     * Integer unit that initSavedCards maps to a presenter label: 0 is BUS, 1 ACTIVITIES, 5 HOTEL,
     * 6 RECHARGE, and any other value BUS. It is also copied into every row by buildParentList, so
     * setBusinessUnit has to be called before setPresenter and before the options arrive.
     */
    private int businessUnit;
    /**
     * Scratch list rebuilt by separatePaymentBasedOnDisplayMode for each payment type that has
     * subtypes. buildParentList reads it right after that call, so its contents only belong to the
     * type being processed at that moment.
     */
    private List<PaymentOptionsType.PaymentSubType> paymentSubTypeBasedOnDisplayMode;
    private List<SavedCard> savedCardList;
    private LazyPayResponse response;
    private List<PaymentOptionsType.PaymentType> paymentTypes;
    private BusOfferCheckPresenter.CardNumberCallback cardNumberCallback;
    private TextView walletDisableMessageTV;
    private SavedCardsPresenter savedCardsPresenter;
    private boolean wftFlow;
    private TextView maxWalletUsage;
    private BusOfferCheckPresenter.WalletAppliedCallback walletAppliedCallback;
    private RedBusWalletView.WalletSplit walletSplitListener;
    private float walletMaxUsage;
    private boolean isPaymentOptionChosen;//Track whether user selects any of the payment instruments and saved card
    /**
     * Flipped by the wallet check and uncheck callbacks and exposed through isWalletSelected.
     */
    private boolean isWalletSelected = false;
    private OrderProperties orderProperties;
    private ErrorCallBack errorListener;
    private PaymentOptionsType paymentOptionsTypes;
    /**
     * Stays -1 until the first selection; decideRadioVisibility falls through to its default
     * branch for that value and clears nothing.
     */
    private int radioSelectionVisiblity = -1;
    private LinearLayout lastPaymentUsedHolder;
    private TextView lastPaymentUsedBankName;
    private ImageView lastPaymentUsedBankLogo;
    private RadioButton lastPaymentUsedRadio;
    /**
     * The three codes below name the selection areas that decideRadioVisibility keeps mutually
     * exclusive: saved cards, the last-used row and the instrument list.
     */
    private final int RADIO_SAVEDCARD = 1;
    private final int RADIO_LAST_PAYMENT_USED = 2;
    private final int RADIO_PAYMENT_INSTRUMENT = 3;
    private static final String LAST_USED_PAYMENT = "Last_Used_Payment";
    private GenericPaymentData lastPaymentUsedGenericPaymentData;
    private String lastPaymentUsedFormPostData;
    /**
     * Set when the saved-card download completes; both layout-ready callbacks read it to decide
     * whether the first saved card should be the expanded item.
     */
    private boolean isSavedCardResponseLoaded;
    /**
     * Set in setPaymentInstruments. Until it is true, the instrument layout callback does nothing
     * and its global layout listener stays registered.
     */
    private boolean isPaymentInstrumentResponseLoaded;
    private boolean shouldDisableSavedCard = false;
    /**
     * One-shot callback invoked from the instrument list's global layout listener. It sets the
     * field to null once it has acted, so later layout passes skip it.
     */
    private NewPaymentInstrumentsAdapter.PaymentInstrumentRecyclerViewReady paymentInstrumentRecyclerViewReady = new NewPaymentInstrumentsAdapter.PaymentInstrumentRecyclerViewReady() {
        @Override
        public void onPaymentInstrumentLayoutReady() {
            // When saved cards are already loaded and bound, the first saved card is expanded and
            // the first instrument row collapsed, so only one item is open. Otherwise only the
            // first instrument row is collapsed. If the instruments have not arrived yet, the
            // callback stays armed and is retried on the next layout pass.
            if (isPaymentInstrumentResponseLoaded) {
                if (isSavedCardResponseLoaded && savedCardsView.getAdapter() != null) {
                    savedCardsView.expandFirstItem();
                    if (getPaymentInstrumentAdapter() != null)
                        getPaymentInstrumentAdapter().collapseFirstItem();
                    paymentInstrumentRecyclerViewReady = null;
                } else if (isPaymentInstrumentResponseLoaded && getPaymentInstrumentAdapter() != null) {
                    getPaymentInstrumentAdapter().collapseFirstItem();
                    paymentInstrumentRecyclerViewReady = null;
                }
            }
        }
    };
    /**
     * One-shot counterpart for the saved-card list. It disarms itself without expanding anything
     * when the download returned no cards.
     */
    private NewPaymentInstrumentsAdapter.SavedCardRecyclerViewReady savedCardRecyclerViewReady = new NewPaymentInstrumentsAdapter.SavedCardRecyclerViewReady() {
        @Override
        public void onSavedCardLayoutReady() {
            if (isSavedCardResponseLoaded) {
                if (savedCardList != null && savedCardList.size() > 0) {
                    // If the saved-card adapter is not attached yet, the callback keeps its
                    // reference and tries again on a later layout pass.
                    if (savedCardsView.getAdapter() != null) {
                        savedCardsView.expandFirstItem();
                        if (getPaymentInstrumentAdapter() != null)
                            getPaymentInstrumentAdapter().collapseFirstItem();
                        savedCardRecyclerViewReady = null;
                    }
                } else {
                    savedCardRecyclerViewReady = null;
                }
            }
        }
    };

    public PaymentInstrumentsView(Context context) {
        super(context);
    }

    public PaymentInstrumentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentInstrumentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds child views and then sets up the recycled pool, the layout listeners and the layout
     * manager. It shows the progress bar and prepares the last-used row. setMaxRecycledPool
     * depends on paymentInstrumentRV, so the lookup has to come first.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        paymentInstrumentsProgress = findViewById(R.id.get_payment_instruments_progress);
        savedCardsView = findViewById(R.id.saved_card_view);
        walletViewV2 = findViewById(R.id.wallet);
        paymentNotificationsMsg =  findViewById(R.id.payment_notifications_message);
        paymentNotificationHolder =  findViewById(R.id.paymentNotificationsLayout);
        maxWalletUsage =  findViewById(R.id.max_wallet_usage_label);
        paymentInstrumentRV = findViewById(R.id.paymentInstrumentRV);
        paymentInstrumentCardView = findViewById(R.id.paymentInsContainer);
        walletDisableMessageTV = findViewById(R.id.wallet_disable_reason_tv);
        setMaxRecycledPool();
        // Runs on every layout pass of the view tree. It acts only once fareBreakUp has been
        // supplied and the callback is still armed. It unregisters itself as soon as the
        // instrument response has been handled.
        paymentInstrumentRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (paymentInstrumentRecyclerViewReady != null && fareBreakUp != null) {
                    paymentInstrumentRecyclerViewReady.onPaymentInstrumentLayoutReady();

                    if (isPaymentInstrumentResponseLoaded) {
                        paymentInstrumentRV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        // Same pattern for the saved-card list. The listener is also removed for signed-out users,
        // who have no saved cards to wait for.
        savedCardsView.getSavedCardsRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (savedCardRecyclerViewReady != null && fareBreakUp != null) {
                    savedCardRecyclerViewReady.onSavedCardLayoutReady();

                    if (isSavedCardResponseLoaded || !AuthUtils.isUserSignedIn()) {
                        savedCardsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        // With nested scrolling off, the list scrolls together with its scrolling parent instead
        // of on its own.
        paymentInstrumentRV.setNestedScrollingEnabled(false);
        setLayoutManager();
        showProgress();
        // initLastUsedPayment must run before loadLastUsedPayment, because the loader writes into
        // the views that the init step looks up.
        initLastUsedPayment();
        loadLastUsedPayment();
    }

    /**
     * The field keeps the outer LastUsedPayment holder, whose visibility setLastPaymentUsedData
     * turns on. The click listener goes on the inner lastUsedPaymentLayout, which is the id
     * onClick matches.
     */
    private void initLastUsedPayment() {
        lastPaymentUsedHolder =  findViewById(R.id.LastUsedPayment);
        LinearLayout lastPaymentUsedHolder =  findViewById(R.id.lastUsedPaymentLayout);
        lastPaymentUsedBankName =  findViewById(R.id.bank_name);
        lastPaymentUsedBankLogo =  findViewById(R.id.bank_icon);
        lastPaymentUsedRadio = findViewById(R.id.radio);
        lastPaymentUsedHolder.setOnClickListener(this);

    }

    /**
     * Fills and shows the last-used row only when isLastUsedPaymentAvail reports true; otherwise
     * the row keeps its inflated state.
     */
    private void loadLastUsedPayment() {
        if (isLastUsedPaymentAvail()) {
            setLastPaymentUsedData();
        }
    }

    /**
     * Replaces paymentInstrumentGroupDataList and adds one row per payment type, each with a
     * single placeholder child. Card-requiring types get child type 11, and types with neither
     * cards nor subtypes get 33. Types with subtypes get 22, after subtypes with displayMode "1"
     * are split out into their own rows. Example: subtypes A with displayMode "1" and B with null
     * give a type-33 row for A and then a type-22 parent holding only B.
     */
    private List<PaymentInstrumentGroupData> buildParentList(List<PaymentOptionsType.PaymentType> dummyDataList) {
        paymentInstrumentGroupDataList = new ArrayList<>();
        for (PaymentOptionsType.PaymentType groupDataList : dummyDataList) {
            PaymentInstrumentGroupData obj = new PaymentInstrumentGroupData();
            ArrayList<String> childList = new ArrayList<>();
            // The single placeholder child gives every group a child to show when it expands; its
            // text is never read here.
            childList.add("one");
            obj.setChildList(childList);
            obj.setPaymentType(groupDataList);
            obj.setOfflineBlockDuration(offlineBlockDuration);
            obj.setBusinessUnit(businessUnit);
            obj.setTemplateID(groupDataList.getTemplateId());
            if (isCardRequired(groupDataList)) {
                obj.setChildType(11);
                obj.setCanParentExpand(true);
            } else if (isIndependentPaymentProvider(groupDataList)) {
                obj.setChildType(33);
                obj.setCanParentExpand(true);
            } else if (hasSubtypes(groupDataList)) {
                obj.setCanParentExpand(true);
                obj.setChildType(22);
                // This call must precede setPaymentSubTypes, because it rebuilds
                // paymentSubTypeBasedOnDisplayMode for this type. It also appends the split-out
                // rows to the shared list ahead of the parent row.
                separatePaymentBasedOnDisplayMode(groupDataList.getPaymentSubType());
                obj.setPaymentSubTypes(paymentSubTypeBasedOnDisplayMode.size() > 0 ? paymentSubTypeBasedOnDisplayMode : null);
                // When every subtype was split out, no parent row is added and only the split-out
                // rows remain.
                if (paymentSubTypeBasedOnDisplayMode.isEmpty())
                    continue; //continue if paymentSubtypes is empty
            }
            paymentInstrumentGroupDataList.add(obj);
        }
        // Returns the same list object held in the field; setPaymentInstruments assigns it back to
        // that field.
        return paymentInstrumentGroupDataList;
    }

    /**
     * A subtype whose displayMode is exactly "1" becomes a standalone expandable row of child type
     * 33, appended straight to paymentInstrumentGroupDataList. That list must therefore already
     * exist. These rows get no template id on the group object; their converted payment type
     * carries 0.
     */
    private void separatePaymentBasedOnDisplayMode(List<PaymentOptionsType.PaymentSubType> paymentSubTypeList) {
        paymentSubTypeBasedOnDisplayMode = new ArrayList<>();
        for (PaymentOptionsType.PaymentSubType paymentSubTypes : paymentSubTypeList) {
            if (paymentSubTypes.displayMode != null && paymentSubTypes.displayMode.equals("1")) {
                PaymentInstrumentGroupData obj = new PaymentInstrumentGroupData();
                ArrayList<String> childList = new ArrayList<>();
                childList.add("one");
                obj.setChildList(childList);
                obj.setCanParentExpand(true);

                obj.setChildType(33);
                PaymentOptionsType.PaymentType paymentType = convertPaymentSubtypeToPaymentType(paymentSubTypes);
                obj.setPaymentType(paymentType);
                obj.setOfflineBlockDuration(offlineBlockDuration);
                obj.setBusinessUnit(businessUnit);
                paymentInstrumentGroupDataList.add(obj);

            }
            // Subtypes promoted above stay out of the parent's remaining list. Every other subtype
            // stays, including those with a null displayMode.
            if (paymentSubTypes.displayMode != null && !TextUtils.isEmpty(paymentSubTypes.displayMode.trim()) && paymentSubTypes.displayMode.equals("1"))
                continue;
            paymentSubTypeBasedOnDisplayMode.add(paymentSubTypes);
        }
    }

    /**
     * Builds a standalone payment type from a subtype. The bank name fills the instrument name,
     * the pgType and the translated name. Card details are marked as not required and the template
     * id is fixed at 0.
     */
    private PaymentOptionsType.PaymentType convertPaymentSubtypeToPaymentType(PaymentOptionsType.PaymentSubType paymentSubTypes) {
        PaymentOptionsType.PaymentType paymentType = new PaymentOptionsType.PaymentType();
        paymentType.setInstrumentName(paymentSubTypes.getBankName());
        paymentType.setPgTypeId(paymentSubTypes.getPgTypeId());
        paymentType.setPgType(paymentSubTypes.getBankName());
        paymentType.setCardDetailsRequired(false);
        paymentType.setDescription(paymentSubTypes.getDescription());
        paymentType.setLabel(paymentSubTypes.getLabel());
        paymentType.setDisplayMode(paymentSubTypes.getDisplayMode());
        paymentType.setImageUrl(paymentSubTypes.getImageUrl());
        paymentType.setMessage(paymentSubTypes.getMessage());
        paymentType.setOffline(paymentSubTypes.isOffline());
        paymentType.setSignInRequired(paymentSubTypes.isSignInRequired());
        paymentType.setTemplateId(0);
        paymentType.setBankID(paymentSubTypes.getBankId());
        paymentType.setTranslatedInstrumentName(paymentSubTypes.getBankName());
        paymentType.setBankCode(paymentSubTypes.getBankCode());
        return paymentType;
    }


    /**
     * True only when the type needs no card details and has no subtypes; buildParentList tests it
     * after the card check.
     */
    private boolean isIndependentPaymentProvider(PaymentOptionsType.PaymentType paymentType) {
        if (!isCardRequired(paymentType)) {
            if (!hasSubtypes(paymentType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null subtype list and an empty one are both treated as having no subtypes.
     */
    private boolean hasSubtypes(PaymentOptionsType.PaymentType paymentType) {
        if (paymentType.getPaymentSubType() != null && paymentType.getPaymentSubType().size() != 0) {
            return true;
        }
        return false;
    }

    private boolean isCardRequired(PaymentOptionsType.PaymentType paymentType) {
        return paymentType.isCardDetailsRequired();
    }

    /**
     * A maximum of 0 for the three child view types means the pool keeps no holders of those
     * types, so each one is created anew rather than recycled.
     */
    private void setMaxRecycledPool() {
        paymentInstrumentRV.getRecycledViewPool().setMaxRecycledViews(11, 0);
        paymentInstrumentRV.getRecycledViewPool().setMaxRecycledViews(22, 0);
        paymentInstrumentRV.getRecycledViewPool().setMaxRecycledViews(33, 0);
    }

    private void setLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paymentInstrumentRV.setLayoutManager(linearLayoutManager);
    }

    /**
     * Example: 9 items give 6, and 4 items give 4.
     */
    private int getMinimumPaymentItemCount(List<PaymentOptionsType.PaymentType> paymentOptionItems) {
        return MINIMUM_PAYMENT_ITEMS_COUNT >= paymentOptionItems.size() ? paymentOptionItems.size() : MINIMUM_PAYMENT_ITEMS_COUNT;
    }

    /**
     * Stores the presenter and then fires the lazy-pay eligibility request when the feature flag
     * allows it, followed by the options request. initSavedCards switches on businessUnit, so
     * setBusinessUnit has to be called first.
     */
    public void setPresenter(PaymentInstrumentsPresenter paymentInstrumentsPresenter) {
        this.paymentInstrumentsPresenter = paymentInstrumentsPresenter;
        if (MemCache.getFeatureConfig().isLazyPayEnabled())
            paymentInstrumentsPresenter.lazyPayEligibility();
        paymentInstrumentsPresenter.getPaymentOptionsList();
        initSavedCards();
    }


    @Override
    public void showProgress() {
        paymentInstrumentsProgress.setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        paymentInstrumentsProgress.setVisibility(GONE);
    }


    /**
     * Marks the last-used row as the active selection and clears the other areas. It then passes
     * the stored last-used data to the host, which stays null unless setLastPaymentUsedData filled
     * it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lastUsedPaymentLayout) {
            lastPaymentUsedRadio.setChecked(true);
            radioSelectionVisiblity = RADIO_LAST_PAYMENT_USED;
            decideRadioVisibility();
            paymentItemSelectionListener.onLastUsedPaymentOptionSelected(lastPaymentUsedGenericPaymentData, lastPaymentUsedFormPostData);
        }
    }

    public boolean isWalletSelected() {
        return isWalletSelected;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Returns the presenter's string unit, which the wallet methods below compare against "BUS",
     * "HOTEL" and "RECHARGE".
     */
    @Override
    public String getBusinessUnit() {
        return paymentInstrumentsPresenter.getBusinessUnit();

    }

    /**
     * Like the other confirmation handlers, it marks a choice as made, stores the form-post data
     * on the presenter and flags saved cards as chosen. It asks for login when the item requires
     * sign-in and logs the parent instrument name.
     */
    @Override
    public void onpopularPaymentWithSubtypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        isPaymentOptionChosen = true;
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(selectedPaymentItemData.getParentInstrumentName());
    }

    /**
     * Items with pgTypeId 67 go through the eligibility check first, with code 2, so that a
     * success reaches onIndependentPaymentProviderSelected. Every other item is forwarded at once.
     */
    @Override
    public void onIndependentPaymentServiceProviderSelected(SelectedPaymentItemData paymentOptionItem, String formPostData) {
        if (paymentOptionItem.getPgTypeId() == 67) {
            checkForOLAMoneyValidity(2, paymentOptionItem, formPostData);
        } else {
            paymentItemSelectionListener.onIndependentPaymentProviderSelected(paymentOptionItem, formPostData);
        }
    }

    @Override
    public void onIndependentPaymentServiceProviderConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        isPaymentOptionChosen = true;
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(selectedPaymentItemData.getParentInstrumentName());
    }

    /**
     * Passes the amount from fareBreakUp, so setFareBreakUp must have been called before a row can
     * be chosen.
     */
    @Override
    public void onNonPopularPaymentWithSubTypeChoosen(PaymentOptionsType.PaymentType paymentType, Map<String, String> subTypeParams) {
        paymentItemSelectionListener.onNonPopularPaymentWithSubTypeSelected(paymentType, offlineBlockDuration, paymentInstrumentsPresenter.getBusinessUnit(), fareBreakUp.getAmountToPay(), subTypeParams);

    }

    @Override
    public void onNonPopularPaymentWithSubTypesConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        isPaymentOptionChosen = true;
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(selectedPaymentItemData.getParentInstrumentName());
    }

    @Override
    public void onCardPaymentSelected(CardGenericPaymentData cardGenericPaymentData, String formPostData) {
        paymentItemSelectionListener.onCardPaymentSelected(cardGenericPaymentData, formPostData);
    }

    /**
     * Stores the form-post data, flags saved cards as chosen, requests login when needed and logs
     * the card instrument name.
     */
    @Override
    public void onCardPaymentConfirmed(CardGenericPaymentData cardGenericPaymentData, String formPostData) {
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (cardGenericPaymentData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(cardGenericPaymentData.getPaymentInstrumentName());
    }

    @Override
    public void onPaymentItemUnchecked() {
        onOtherPaymentOptionsChosen();
    }

    /**
     * Switching to a saved card clears the last-used radio and the instrument list's check, then
     * resets the chosen state through onOtherPaymentOptionsChosen.
     */
    @Override
    public void onSavedCardChanged() {
        radioSelectionVisiblity = RADIO_SAVEDCARD;
        decideRadioVisibility();
        onOtherPaymentOptionsChosen();
    }

    /**
     * The area just selected clears the other two. A saved card clears the last-used radio and the
     * instrument list, and the last-used row clears saved cards and the list. An instrument clears
     * saved cards and the last-used radio.
     */
    private void decideRadioVisibility() {
        switch (radioSelectionVisiblity) {
            case RADIO_SAVEDCARD:
                lastPaymentUsedRadio.setChecked(false);
                if (paymentInstrumentAdapter != null)
                    paymentInstrumentAdapter.unCheckAndNotify();
                break;
            case RADIO_LAST_PAYMENT_USED:
                savedCardsView.uncheckSelectedItem();
                if (paymentInstrumentAdapter != null)
                    paymentInstrumentAdapter.unCheckAndNotify();
                break;
            case RADIO_PAYMENT_INSTRUMENT:
                savedCardsView.uncheckSelectedItem();
                lastPaymentUsedRadio.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPaymentInstrumentChanged() {
        onOtherPaymentOptionsChosen();
    }


    /**
     * Registers this view as an observer so that onFareBreakUpChanged keeps the field current.
     * When the offline payable restriction is on and the adapter already exists, it pushes the
     * fare to the adapter and re-evaluates which rows are disabled. Before the adapter exists,
     * nothing is pushed here.
     */
    public void setFareBreakUp(FareBreakUp fareBreakUp) {
        this.fareBreakUp = fareBreakUp;
        fareBreakUp.addObserver(this);

        if (Utils.isOfflinePayableAmtRestrictionEnabled() && paymentInstrumentAdapter != null) {
            paymentInstrumentAdapter.setFareBreakUp(fareBreakUp);
            notifyPaymentInstrumentWithFareBreaskUp();
        }
    }

    /**
     * Only replaces the stored fare; rows are not re-evaluated on this path.
     */
    @Override
    public void onFareBreakUpChanged(FareBreakUp changedFareBreakUp) {
        fareBreakUp = changedFareBreakUp;
    }

    public void setErrorListener(ErrorCallBack errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Forwards to the registered error listener; when none is set, the error is dropped.
     */
    @Override
    public void OnError() {
        if (errorListener != null)
            errorListener.onError();
    }

    /**
     * The arguments are ignored; a click only makes the instrument list the active selection area.
     */
    @Override
    public void onPaymentOptionClick(PaymentOptionsType.PaymentType information, boolean checked) {
        radioSelectionVisiblity = RADIO_PAYMENT_INSTRUMENT;
        decideRadioVisibility();
    }

    public void setPaymentItemSelectionListener(PaymentItemSelectionListener paymentItemSelectionListener) {
        this.paymentItemSelectionListener = paymentItemSelectionListener;
    }

    @Override
    public void onSaveCardCheckBoxClicked(boolean shouldSaveCard) {
        paymentInstrumentsPresenter.onSaveCardCheckBoxClicked(shouldSaveCard);
    }

    /**
     * Unlike the other handlers, it logs a fixed label instead of an instrument name.
     */
    @Override
    public void onLastUsedPaymentOptionConfirmed(GenericPaymentData selectedPaymentItemData, String formPostData) {
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(LAST_USED_PAYMENT);
    }

    @Override
    public void onCashonDeliveryPaymentOptionConfirmed(SelectedPaymentItemData selectedPaymentItemData, String formPostData) {
        isPaymentOptionChosen = true;
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(selectedPaymentItemData.getParentInstrumentName());
    }

    /**
     * pgTypeId 67 goes through the eligibility check with code 1, so that a success reaches
     * onPopularPaymentWithSubTypeSelected.
     */
    @Override
    public void onPaymentItemWithSubTypesSelected(SelectedPaymentItemData selectedPaymentItem, String formPostData) {
        if (selectedPaymentItem.getPgTypeId() == 67) {
            checkForOLAMoneyValidity(1, selectedPaymentItem, formPostData);
        } else {
            paymentItemSelectionListener.onPopularPaymentWithSubTypeSelected(selectedPaymentItem, formPostData);
        }
    }

    /**
     * Shows a snackbar that stays up until a result arrives, then builds the request from
     * orderProperties. setOrderProperties must therefore have been called. Either callback
     * dismisses the snackbar and passes the caller's code back, so the right host method can be
     * chosen.
     */
    private void checkForOLAMoneyValidity(final int paymentType, final SelectedPaymentItemData paymentOptionItem, final String formPostData){
        RbSnackbar.displayInfiniteSnackBar(this, "Checking Eligibility. Please wait ...");
        OLAMoneyEligibilityRequest request = new OLAMoneyEligibilityRequest("olaMoney", orderProperties.getPhone(), orderProperties.getEmail(), orderProperties.getFName(), "", orderProperties.getFare());
        paymentInstrumentsPresenter.makeOLAMoneyEligibilityCall(request, new PaymentsInstrumentsPresenterImpl.OLAMoneyEligibilityCallback() {
            @Override
            public void eligibleForOlaMoney(String message) {
                RbSnackbar.dismiss();
                notifyOlaMoneySuccess(message, paymentType, paymentOptionItem, formPostData);

            }

            @Override
            public void notEligibleforOlaMoney(String message) {
                RbSnackbar.dismiss();
                notifyOlaMoneyFailure(message, paymentType, paymentOptionItem, formPostData);
            }
        });
    }


    /**
     * Code 1 forwards to the popular-with-subtypes path and code 2 to the independent-provider
     * path. Any other code only shows the message toast.
     */
    public void notifyOlaMoneySuccess(String message, int paymentType, SelectedPaymentItemData paymentOptionItem, String formPostData) {
        if (paymentType == 1) {
            paymentItemSelectionListener.onPopularPaymentWithSubTypeSelected(paymentOptionItem, formPostData);
        } else if (paymentType == 2) {
            paymentItemSelectionListener.onIndependentPaymentProviderSelected(paymentOptionItem, formPostData);
        }

        Toast.makeText(getContext(),message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a toast only; the selection is not forwarded, so the host never learns of this choice.
     */
    public void notifyOlaMoneyFailure(String message, int paymentType, SelectedPaymentItemData paymentOptionItem, String formPostData) {
        Toast.makeText(getContext(),"Ola Money is not available. Please select other payment options "+message, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the instrument name with the saved-cards string before logging, so analytics
     * records every saved card under one label.
     */
    @Override
    public void onSavedCardPaymentConfirmed(CardGenericPaymentData selectedPaymentItemData, String formPostData) {
        isPaymentOptionChosen = true;
        selectedPaymentItemData.setPaymentInstrumentName(getContext().getString(R.string.saved_cards));
        paymentInstrumentsPresenter.setChosenPaymentTypeFormPostData(formPostData);
        savedCardsPresenter.setPaymentOptionChosen(true);
        if (selectedPaymentItemData.isSignInRequired())
            paymentInstrumentsPresenter.doLogin();
        BusEvents.gaPaymentOptionSelected(selectedPaymentItemData.getPaymentInstrumentName());
    }

    @Override
    public void onSavedCardsSelected(CardGenericPaymentData selectedPaymentItemData, String formPostData) {
        paymentItemSelectionListener.onSavedCardChosen(selectedPaymentItemData, formPostData);
    }

    public void setOrderProperties(OrderProperties orderProperties) {
        this.orderProperties = orderProperties;
    }

    /**
     * Returns the value from setWalletHotelMaxAmount, or 0 until that setter is called.
     */
    @Override
    public float getHotelWalletMaxAmount() {
        return walletMaxUsage;
    }

    public List<PaymentOptionsType.PaymentType> getPaymentOptions() {
        return paymentTypes;
    }

    public void hidewallet() {
        walletViewV2.setWalletVisibility(false);
    }

    public void setWalletAppliedCallback(BusOfferCheckPresenter.WalletAppliedCallback walletAppliedCallback) {
        this.walletAppliedCallback = walletAppliedCallback;
    }

    public void setWalletSplitListener(RedBusWalletView.WalletSplit walletSplitListener) {
        this.walletSplitListener = walletSplitListener;
    }

    public void setWalletHotelMaxAmount(float walletHotelMaxAmount) {
        this.walletMaxUsage = walletHotelMaxAmount;
    }

    /**
     * Sends the bus wallet-check event for BUS and the recharge wallet-click event with the wallet
     * text for RECHARGE. Other units record the flag without sending an event.
     */
    @Override
    public void onWalletChecked() {
        isWalletSelected = true;
        if (paymentInstrumentsPresenter.getBusinessUnit() == "BUS") {
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentWalletCheckEvent();
        } else if (paymentInstrumentsPresenter.getBusinessUnit() == "RECHARGE") {
            RBAnalyticsEventDispatcher.getInstance().getMobileRechargeEvents().sendWalletClickedEvent(walletViewV2.getWalletText());
        }
    }

    @Override
    public void onWalletUnchecked() {
        isWalletSelected = false;
        // The uncheck event is sent only for BUS.
        if (paymentInstrumentsPresenter.getBusinessUnit() != "HOTEL" && paymentInstrumentsPresenter.getBusinessUnit() == "BUS") {
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentWalletUnCheckEvent();
        }
    }

    /**
     * Only the HOTEL unit shows the maximum-usage label once the balance is ready.
     */
    @Override
    public void onWalletBalanceReady() {
        if (paymentInstrumentsPresenter.getBusinessUnit() == "HOTEL") {
            showHotelWalletMaxLabel();
        }
    }

    @Override
    public void onDialogClicked(WalletBalanceResponse walletBalanceResponse, double walletDiscount) {
        walletSplitListener.onDialogClick(walletBalanceResponse, walletDiscount);
    }

    /**
     * The currency symbol is joined with the float, so a limit of 250f is rendered as the symbol
     * followed by "250.0" inside the hotel_wallet_max_usage string.
     */
    private void showHotelWalletMaxLabel() {
        Object[] params = new Object[1];
        params[0] = App.getAppCurrencyUnicode() + getHotelWalletMaxAmount();
        maxWalletUsage.setText(getContext().getString(R.string.hotel_wallet_max_usage, params));
        maxWalletUsage.setVisibility(VISIBLE);
    }

    /**
     * param - binBasedOffer
     * And reset all binbased payment instruments
     */
    public void onOfferToggle(String binBasedOffer, boolean isUserModified) {
        // The wallet split is refreshed on every call. Saved cards and rows are re-enabled only
        // when the user made the change and the offer string is non-empty. The group list and the
        // adapter are both assigned in setPaymentInstruments, so a non-null list implies an
        // adapter.
        updateWalletSplitAMount();
        if (isUserModified && binBasedOffer != null && binBasedOffer.length() > 0) {
            toggleSavedCard(isUserModified);
            if (getPaymentInstrumentGroupDataList() != null) {
                for (int i = 0; i < getPaymentInstrumentGroupDataList().size(); i++) {
                    PaymentInstrumentGroupData parent = getPaymentInstrumentGroupDataList().get(i);
                    parent.setShouldDisableClick(false);
                }
                paymentInstrumentAdapter.setShouldRestoreDataForBinOffer(true);
                paymentInstrumentAdapter.notifyDataSetChanged();
            }
        }
    }

    private NewPaymentInstrumentsAdapter getPaymentInstrumentAdapter() {
        return paymentInstrumentAdapter;
    }

    /**
     * Creates the saved-cards presenter with the string label for businessUnit and the current
     * chosen flag. Cases 0, 1, 5 and 6 also attach it to savedCardsView.
     */
    @Override
    public void initSavedCards() {
        BusEvents.onOTBSavedCardsShown();
        switch (businessUnit) {
            case 0:
                savedCardsPresenter = new SavedCardsPresenter(savedCardsView, this, "BUS", isPaymentOptionChosen, this);
                savedCardsView.setPresenter(savedCardsPresenter);
                break;
            case 1:
                savedCardsPresenter = new SavedCardsPresenter(savedCardsView, this, "ACTIVITIES", isPaymentOptionChosen, this);
                savedCardsView.setPresenter(savedCardsPresenter);
                break;
            case 5:
                savedCardsPresenter = new SavedCardsPresenter(savedCardsView, this, "HOTEL", isPaymentOptionChosen, this);
                savedCardsView.setPresenter(savedCardsPresenter);
                break;
            case 6:
                savedCardsPresenter = new SavedCardsPresenter(savedCardsView, this, "RECHARGE", isPaymentOptionChosen, this);
                savedCardsView.setPresenter(savedCardsPresenter);
                break;
            default:
                savedCardsPresenter = new SavedCardsPresenter(savedCardsView, this, "BUS", isPaymentOptionChosen, this);
        }
    }

    /**
     * Sets up the wallet only for the BUS, HOTEL and RECHARGE units. walletAppliedCallback is
     * handed over at this moment, so setWalletAppliedCallback must be called before this runs.
     */
    @Override
    public void initRedbusWallet(@NonNull FareBreakUp fareBreakUp) {
        if (paymentInstrumentsPresenter != null && paymentInstrumentsPresenter.getBusinessUnit() != null && (paymentInstrumentsPresenter.getBusinessUnit() == "BUS" || paymentInstrumentsPresenter.getBusinessUnit() == "HOTEL" || paymentInstrumentsPresenter.getBusinessUnit() == "RECHARGE")) {
            redBusWalletPresenter = new RedBusWalletPresenter(walletViewV2, fareBreakUp, this);
            redBusWalletPresenter.setInstrumentsInfo(this);
            walletViewV2.setBusOfferCheckPresenterWalletAppliedCallback(walletAppliedCallback);
            walletViewV2.setRedBusWalletPresenter(redBusWalletPresenter);
        }
    }

    /**
     * Passes a card number to the offer check when a callback has been set; with no callback, it
     * is dropped.
     */
    @Override
    public void onExposeCardNumberToOfferForBinCheck(String cardNumber) {
        if (cardNumberCallback != null) {
            cardNumberCallback.setCardNumber(cardNumber);
        }
    }

    public void setCardNumberCallback(BusOfferCheckPresenter.CardNumberCallback cardNumberCallback) {
        this.cardNumberCallback = cardNumberCallback;
    }

    /**
     * Entering this flow unchecks the wallet. Passing false only stores the flag and leaves the
     * wallet as it is.
     */
    public void setWFTFlow(boolean wftFlow) {
        if (wftFlow) {
            walletViewV2.setIsWalletChecked(false);
        }
        this.wftFlow = wftFlow;
    }

    @Override
    public boolean getWFTFlow() {
        return wftFlow;
    }

    /**
     * Runs only for the BUS unit once the wallet presenter exists; other units keep their split
     * unchanged.
     */
    private void updateWalletSplitAMount() {
        if (redBusWalletPresenter != null && paymentInstrumentsPresenter.getBusinessUnit() == "BUS")
            redBusWalletPresenter.getWalletBalanceWithCurrencyUnicode();
    }

    /**
     * Stores the cards and sets the loaded flag that the layout-ready callbacks wait for.
     */
    @Override
    public void onSavedDownloadComplete(List<SavedCard> savedCards) {
        savedCardList = savedCards;
        isSavedCardResponseLoaded = true;
    }

    @Override
    public void onFullPaymentPaymentWithWallet() {
        //The wallet covers the full amount, so clear any selected payment instrument and collapse the lists.
        onOtherPaymentOptionsChosen();
        removeRadio();
    }

    /**
     * Clears the chosen state on saved cards and lets the presenter reset its own selection.
     */
    @Override
    public void onOtherPaymentOptionsChosen() {
        savedCardsPresenter.setPaymentOptionChosen(false);
        paymentInstrumentsPresenter.onOtherPaymentOptionsChosen();
    }

    /**
     * Forwards the unit to the wallet view as well.
     */
    public void setBusinessUnit(int businessUnit) {
        this.businessUnit = businessUnit;
        walletViewV2.setBusinessUnit(businessUnit);
    }

    /**
     * Enabling hides the reason text and resets the wallet. Disabling shows the reason and
     * unchecks the wallet.
     */
    public void enableOrDisableWallet(boolean enable) {
        walletViewV2.enableOrDisableWallet(enable);
        if (enable) {
            walletDisableMessageTV.setVisibility(GONE);
            walletViewV2.resetWallet();
        } else {
            walletDisableMessageTV.setVisibility(VISIBLE);
            walletViewV2.setIsWalletChecked(false);
        }
    }

    /**
     * Clears the current choice, disables rows that do not match the offer, disables every saved
     * card and collapses the saved-card list.
     */
    public void togglePaymentOptionsBasedOnBinBasedOffer(String binBasedOffer) {
        onOtherPaymentOptionsChosen();
        togglePaymentInstrument(binBasedOffer);
        toggleSavedCard(false);
        collaspeAllSavedCard();
    }

    private void collaspeAllSavedCard() {
        if (savedCardsView != null) {
            savedCardsView.collapseAll();
        }
    }

    /**
     * Splits the offer into a set of pgTypeId strings and disables each row whose id is not in
     * that set. Entries are not trimmed, so they match only when written without spaces. Rows are
     * never re-enabled here; onOfferToggle does that.
     */
    private void togglePaymentInstrument(String binBasedOffer) {
        if (binBasedOffer != null && binBasedOffer.length() > 0 && getPaymentInstrumentGroupDataList() != null) {

            String[] binOfferArray = binBasedOffer.split(",");
            Set<String> binBasedOfferList = new HashSet<>(Arrays.asList(binOfferArray));
            List<PaymentInstrumentGroupData> paymentInstrumentGroupdata = getPaymentInstrumentGroupDataList();
            if (paymentInstrumentGroupdata != null) {
                for (int i = 0; i < getPaymentInstrumentGroupDataList().size(); i++) {
                    PaymentInstrumentGroupData parent = getPaymentInstrumentGroupDataList().get(i);
                    PaymentOptionsType.PaymentType paymentType = parent.getPaymentType();
                    String key = String.valueOf(paymentType.getPgTypeId());
                    int id = BookingDataStore.getInstance().getUserInteractingPayment();
                    if (!binBasedOfferList.contains(String.valueOf(paymentType.getPgTypeId()))) {
                        parent.setShouldDisableClick(true);
                    }
                }
            }   Collections.sort(getPaymentInstrumentGroupDataList(), new Comparator<PaymentInstrumentGroupData>() {
                @Override
                public int compare(PaymentInstrumentGroupData o1, PaymentInstrumentGroupData o2) {
                    // Disabled rows sort after enabled ones. Collections.sort is stable, so
                    // relative order is kept: with offer "12,45", ids [3,12,45,7] become
                    // [12,45,3,7].
                    int n2 = o2.shouldDisableItemClick() ? 1 : 0;
                    int n1 = o1.shouldDisableItemClick() ? 1 : 0;
                    return n1 - n2;
                }

            });

            for (int i = 0; i < getPaymentInstrumentGroupDataList().size(); i++) {
                PaymentInstrumentGroupData parent = getPaymentInstrumentGroupDataList().get(i);
                PaymentOptionsType.PaymentType paymentType = parent.getPaymentType();
                if(paymentType.getPgTypeId() == BookingDataStore.getInstance().getUserInteractingPayment())
                    break;
            }

            // A fresh adapter replaces the old one, so any expanded or checked state held by the
            // previous adapter is lost.
            paymentInstrumentAdapter = new NewPaymentInstrumentsAdapter(getContext(), getPaymentInstrumentGroupDataList(), this, true);
            paymentInstrumentRV.setAdapter(paymentInstrumentAdapter);
            binBasedOfferList.size();
        }
    }

    private List<PaymentInstrumentGroupData> getPaymentInstrumentGroupDataList() {
        return paymentInstrumentGroupDataList;
    }

    /**
     * True enables every saved card and false disables every one, followed by a full refresh. When
     * the saved-card adapter is not attached yet, it falls back to
     * savedCardsPresenter.disableSavedCards(true).
     */
    private void toggleSavedCard(boolean shouldingnore) {
        if (savedCardsView.getAdapter() != null) {
            if (savedCardsView.getSavedCardList() != null) {
                for (SavedCardItem item : savedCardsView.getSavedCardList()) {
                    if (!shouldingnore) {
                        item.setShouldDisableClick(true);
                    } else {
                        item.setShouldDisableClick(false);
                    }
                }

                savedCardsView.getAdapter().notifyDataSetChanged();
            }
        } else {
            savedCardsPresenter.disableSavedCards(true);
        }
    }


    public void setIsTezReady(boolean isTezReady) {
    }

    /**
     * The eligibility response and the options list can arrive in either order. This path runs the
     * check when the options are already stored, and setPaymentInstruments covers the reverse
     * order.
     */
    @Override
    public void setLazyPayEligibility(LazyPayResponse response) {
        this.response = response;
        if (MemCache.getFeatureConfig().isLazyPayEnabled() && paymentOptionsTypes != null)
            checkLazyPayResponse(paymentOptionsTypes);
    }

    /**
     * Requires both the eligibility response and the parsed option items; if either is missing,
     * nothing happens.
     */
    private void checkLazyPayResponse(PaymentOptionsType list) {
        if (response != null && paymentOptionItems != null)
            paymentInstrumentsPresenter.checkLazyPayResponse(response, list);
    }


    /**
     * The presenter's decide and set calls run on the option list before buildParentList, so the
     * rows are built after the presenter has processed the list. The notification banner is shown
     * only for a non-empty message and is never hidden here. For a BusPaymentActivity host, the
     * client id is taken from the first payment type, so an empty list would throw.
     */
    @Override
    public void setPaymentInstruments(PaymentOptionsType paymentInstruments, String brandingImageUrl) {
        paymentInstrumentCardView.setVisibility(VISIBLE);
        isPaymentInstrumentResponseLoaded = true;
        paymentOptionsTypes = paymentInstruments;
        paymentOptionItems = paymentInstruments.getPaymentTypes();
        paymentInstrumentsPresenter.decideBhimOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideGoogleTezOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideWhatsAppOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideFriendPayOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideOnGoPayOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideOnBoostOption(paymentOptionItems);
        paymentInstrumentsPresenter.decideOnPhonePeOption(paymentOptionItems);
        paymentInstrumentsPresenter.setIsDBTForSubTypes(paymentInstruments);
        paymentInstrumentsPresenter.setIsOfflineForVA(paymentInstruments);
        paymentTypes = paymentOptionItems;
        offlineBlockDuration = paymentInstruments.OfflineBlockDuration;
        if (MemCache.getFeatureConfig().isLazyPayEnabled())
            checkLazyPayResponse(paymentInstruments);
        paymentInstrumentGroupDataList = buildParentList(paymentOptionItems);
        paymentInstrumentAdapter = new NewPaymentInstrumentsAdapter(getContext(), paymentInstrumentGroupDataList, this, false);
        paymentInstrumentRV.setAdapter(paymentInstrumentAdapter);
        if (paymentInstruments.NotificationMessage != null && !paymentInstruments.NotificationMessage.isEmpty()){
            paymentNotificationHolder.setVisibility(VISIBLE);
            paymentNotificationsMsg.setText(paymentInstruments.NotificationMessage);
        }

            // Marks the payment data as loaded; the speed event goes out only if the activity's
            // tentative data has already loaded.
            if (getContext() instanceof BusPaymentActivity) {
                ((BusPaymentActivity) getContext()).isPaymentLoaded = true;
                if (((BusPaymentActivity) getContext()).isTentativeLoaded)
                    ((BusPaymentActivity) getContext()).sendGaSpeedEvents();
            }

        if(getContext() instanceof BusPaymentActivity){
            ((BusPaymentActivity)getContext()).setClientID(paymentInstruments.paymentTypes.get(0).ClientId);
        }
    }

    /**
     * The argument is ignored; the existing rows are refreshed in place.
     */
    @Override
    public void updatePIList(PaymentOptionsType paymentInstruments) {
        if (paymentInstrumentAdapter != null) {
            paymentInstrumentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collapses the saved-card list only while it is visible, and collapses every instrument row
     * when the adapter exists.
     */
    private void removeRadio() {
        if (savedCardsView != null && savedCardsView.getVisibility() == VISIBLE) {
            savedCardsView.collapseAll();
        }
        if (paymentInstrumentAdapter != null) paymentInstrumentAdapter.collapseAll();
    }

    private boolean isLastUsedPaymentAvail() {
        return false;
    }


    /**
     * Callbacks the host implements to receive each kind of selection before it is confirmed.
     */
    public interface PaymentItemSelectionListener {
        void onSavedCardChosen(CardGenericPaymentData selectedPaymentItem, String formPostData);

        void onCardPaymentSelected(CardGenericPaymentData selectedPaymentItem, String formPostData);

        void onPopularPaymentWithSubTypeSelected(SelectedPaymentItemData selectedPaymentItem, String formPostData);

        void onLastUsedPaymentOptionSelected(GenericPaymentData selectedPaymentItem, String formPostData);

        /**
         * The amount is the fare's amount to pay at the moment the row is chosen.
         */
        void onNonPopularPaymentWithSubTypeSelected(PaymentOptionsType.PaymentType paymentType, long offlineBlockDuration, String businessUnit, double amount, Map<String, String> subTypedParamsMap);

        void onIndependentPaymentProviderSelected(SelectedPaymentItemData selectedPaymentItem, String formPostData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written to the parcel, so no state of this view travels through it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void checkIfTezIsReady() {
        isReadyToPayWithTez();
    }

    /**
     * Serializes the payment request object with Gson and asks the client whether it can pay. A
     * true result activates the option. A false result, or any exception from getResult,
     * deactivates it, and so does a NoSuchAlgorithmException when the listener is registered.
     */
    private void isReadyToPayWithTez() {
        PaymentsClient paymentsClient = Wallet.getPaymentsClient();

        String isReadyToBuyRequest = App.provideGson().toJson(TezUtil.Companion.getPaymentRequestObject());
        L.d(TAG," Tez --> Making isReady to pay with Payload : " + isReadyToBuyRequest);
        try {
            paymentsClient.isReadyToPay(getContext(), isReadyToBuyRequest);
        } catch (NoSuchAlgorithmException e) {
            L.e(e);
        }
        try {
            paymentsClient.isReadyToPay(App.getContext(), isReadyToBuyRequest).addOnCompleteListener(
                    new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            try {
                                boolean result = task.getResult(ApiException.class);
                                if (result) {
                                    // show Google Pay as payment option
                                    L.d(TAG," Tez is ready to pay");
                                    paymentInstrumentsPresenter.activateTez(true);
                                } else {
                                    paymentInstrumentsPresenter.activateTez(false);
                                    // hide Google Pay as a payment option
                                }
                            } catch (Exception exception) {
                                paymentInstrumentsPresenter.activateTez(false);
                            }
                        }

                    });
        } catch (NoSuchAlgorithmException e) {
            L.e(e);
            paymentInstrumentsPresenter.activateTez(false);
        }
    }

    /**
     * With both offline restriction flags on, offline rows are disabled when the amount to pay is
     * below the allowed offline amount. Every other row is enabled. Example: with 500 allowed, 350
     * disables offline rows and 500 enables them, since the test is strict. Re-enabling also
     * clears any disabling from a bin offer.
     */
    private void notifyPaymentInstrumentWithFareBreaskUp() {
        if (getPaymentInstrumentGroupDataList() != null) {
            for (int i = 0; i < getPaymentInstrumentGroupDataList().size(); i++) {
                PaymentInstrumentGroupData parent = getPaymentInstrumentGroupDataList().get(i);
                PaymentOptionsType.PaymentType paymentType = parent.getPaymentType();
                if (paymentType.isOffline() && MemCache.getFeatureConfig().isOfflinePayableAmtRestrictEnabled()) {
                    if (fareBreakUp.getAmountToPay() < MemCache.getFeatureConfig().getAllowedOfflinePayableAmount()) {
                        parent.setShouldDisableClick(true);
                    } else{
                        parent.setShouldDisableClick(false);
                    }

                }else{
                    parent.setShouldDisableClick(false);
                }
            }
        }
        paymentInstrumentAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the map stored under "last_used_payment", in which each key is the form-post data and
     * each value the payment item. If several entries exist, the last one iterated wins. The logo
     * is loaded with Picasso when a URL is present; otherwise it is hidden.
     */
    private void setLastPaymentUsedData() {
        HashMap<String, HashMap<String, SelectedPaymentItemData>> lastUsedPayment = SharedPreferenceManager.getLastUsedPayment();
        HashMap<String, SelectedPaymentItemData> lastUsePaymentsData = lastUsedPayment.get("last_used_payment");
        if (lastUsePaymentsData != null) {
            for (Map.Entry<String, SelectedPaymentItemData> entry : lastUsePaymentsData.entrySet()) {
                lastPaymentUsedFormPostData = entry.getKey();
                lastPaymentUsedGenericPaymentData = entry.getValue();
            }
            lastPaymentUsedHolder.setVisibility(VISIBLE);
            lastPaymentUsedBankName.setText(lastPaymentUsedGenericPaymentData.getPaymentInstrumentName());
            String instrumentImageUrl = lastPaymentUsedGenericPaymentData.getInstrumentImageUrl();
            if (instrumentImageUrl != null && !instrumentImageUrl.isEmpty())
                Picasso.with(getContext()).load(instrumentImageUrl).into(lastPaymentUsedBankLogo);
            else
                lastPaymentUsedBankLogo.setVisibility(GONE);
        }
    }

    /**
     * Matches rows with PaymentType.equals and returns the first match. It returns 0 when the list
     * is null or nothing matches, so the first row is opened in that case.
     */
    private int indexOfPaymentOptionRow(PaymentOptionsType.PaymentType paymentOpt) {
        List<PaymentInstrumentGroupData> groups = getPaymentInstrumentGroupDataList();
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (paymentOpt.equals(groups.get(i).getPaymentType()))
                    return i;
            }
        }
        return 0;
    }

    /**
     * Expands the first saved card when the saved-card view has been inflated.
     */
    public void expandSavedCard() {
        if (savedCardsView != null) {
            savedCardsView.expandFirstItem();
        }
    }

    /**
     * The position is the option's row index in the adapter's group data, falling back to 0 when
     * the option is absent. The previously checked position is collapsed first.
     */
    public void openPaymentOption(PaymentOptionsType.PaymentType paymentOpt) {
        // A null option does nothing. The adapter must already exist, since it is used without a
        // null check.
        if (paymentOpt != null) {
            paymentInstrumentAdapter.collapse(paymentInstrumentAdapter.getLastCheckedPosition());
            paymentInstrumentAdapter.expand(indexOfPaymentOptionRow(paymentOpt));
            paymentInstrumentAdapter.notifyDataSetChanged();
        }
    }
}
