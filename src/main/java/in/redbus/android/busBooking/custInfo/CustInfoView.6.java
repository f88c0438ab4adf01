package in.redbus.android.busBooking.custInfo;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.BCPGaEvents;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.communicator.SeatSelectCommunicator;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import in.redbus.android.data.objects.InsuranceData;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.personalisation.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.insurance.InsuranceDetailsDialog;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.root.Model;
import in.redbus.android.root.TermAndCondActivity;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Customer-info step of the bus booking funnel. It collects passenger and contact details,
 * insurance, add-ons, TnC consent and bus-pass choices, and it acts as the listener for every
 * child view it hosts. It reads the selected bus, seats and boarding/dropping points from the
 * BookingDataStore singleton, so these must be set before the screen opens.
 */
public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener,
        InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener,
        PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener, MpaxPhoneNumber.PhoneNumberChangeListner,
        AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback,
        CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack,
        ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack, AdditionalServicesDetailView.DetailsCallback {

    /**
     * Posted on handler. It is removed in onStop only when additionalServicesView exists.
     */
    public Runnable pendingRunnable;

    public final Handler handler = new Handler();
    public PassengersView passengersView;
    public ContactsView contactsView;
    @BindView(R.id.insuranceview)
    InsuranceView insuranceview;
    @BindView(R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;
    public ConstraintLayout bookingPolicy;
    /**
     * Cancelled in onDestroy so it stops ticking once the activity is gone. It may never be
     * started, hence the null check there.
     */
    public CountDownTimer countDownTimer = null;
    public boolean insuranceSelected;
    public TermsAndConditionsView termsAndConditionsView;
    /**
     * A null or empty list makes onResume leave the screen. The bus-pass offer in onMpaxResponse
     * needs exactly one entry.
     */
    public ArrayList passengers;
    public CoPassengerSelectionView coPassengerSelectionView;
    public MpaxCollectionView mpaxCollectionView;
    @Inject
    CustomerInfoScreenInterface.Presenter presenter;
    @Inject
    DetailResumeSession detailResumeSession;
    public Menu optionsMenu;
    public boolean isOfferApplied;
    /**
     * Read once at construction, so later feature-config changes do not reach this instance.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    public AdditionalServicesView additionalServicesView;
    public AdditionalServicesDetailView additionalServicesDetailView;
    public MPaxResponse paxResponse;
    public String allowedForcedSeats;
    public boolean isFromDetailResumeCard;
    public GenericTextBoxCheckBoxView genericTextBoxCheckBoxViewSecondary;

    @BindView(R.id.tnc_bullet_points_container)
    LinearLayout mLinearLayoutTnc;
    @BindView(R.id.refund_promo_layout)
    LinearLayout refundPromoLineraLayout;
    @BindView(R.id.tnc_content)
    TextView tncContentValue;
    @BindView(R.id.tnc_heading)
    TextView tncHeading;
    @BindView(R.id.tnc_checkbox)
    CheckBox tncCheckbox;
    @BindView(R.id.tnc_covid_bottom)
    CardView bottomSheetTncBottom;
    @BindView(R.id.tnc_covid_top)
    CardView bottomSheetTncTop;
    /**
     * Chosen as the top or bottom card by the TnC position. The TnC fields bound above are
     * re-pointed at this card's children in onMpaxResponse.
     */
    public CardView activeTncCard;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout amountDetailsContainer;
    public TextView infoTextView;
    public ImageView fareBreakupState;
    public TextView statusText;
    public PassCustInfoView passCustInfoView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The login item appears only where login is supported and the user is signed out.
        // Otherwise optionsMenu stays null, which onLoginSuccess checks for.
        if (App.getCountryFeatures().isLoginEnabled() && !AuthUtils.isUserSignedIn()) {
            MenuInflater inflater = getMenuInflater();
            optionsMenu = menu;
            inflater.inflate(R.menu.cust_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetailResumeSeatAvailable() {
        // Re-enables the button that onMpaxResponse disabled while the seat check runs.
        getActiveButton().setEnabled(true);
    }

    @Override
    public void onDetailResumeSeatUnavailable() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        // When the bus does not require boarding/dropping selection, the points are cleared so
        // stale ones from the resumed session are not saved or forwarded.
        if (!bookingDataStore.getSelectedBus().getIsBpDpRequired()) {
            bookingDataStore.setBoardingPoint(null);
            bookingDataStore.setDroppingPoint(null);
        }
        // The resume session is saved only outside the reschedule flow, which is when the
        // RESCHEDULEDATA extra is absent.
        if (getIntent().getParcelableExtra("RESCHEDULEDATA") == null) {
            detailResumeSession.onBusSelected(bookingDataStore.getSelectedBus(), bookingDataStore.getSourceCity(),
                    bookingDataStore.getDestCity(), bookingDataStore.getDateOfJourneyData(), bookingDataStore.getBoardingPoint(), bookingDataStore.getDroppingPoint());
        }
        bookingDataStore.setBookingType(BookingDataStore.BookingType.NORMAL);
        Intent intent = SeatSelectCommunicator.getSeatSelectActivityIntent(this);
        intent.putExtra("SELECTED_BUS", bookingDataStore.getSelectedBus());
        if (bookingDataStore.getBoardingPoint() != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.getBoardingPoint());
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        }
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCustInfoStaleInventoryErrorEvent("SeatNotAvailable");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        // Finished so that back navigation cannot return to a screen whose seats are gone.
        finish();
    }

    @Override
    public void onDoubleBirthSelectedByFemale() {
        // The co-passenger picker is hidden first so it does not stay visible behind the bottom
        // sheet.
        coPassengerSelectionView.setVisibility(View.GONE);
        new GenderErrorBottomSheetLayout(null, "", false, true)
                .show(getSupportFragmentManager(), "GenderBottomSheet");
    }

    @Override
    public void onKnowMoreClickedForBp(@NotNull String url) {
        BoardingPassDetailsDialog.newInstance(url);
        BoardingPassDetailsDialog.newInstance(url).show(getSupportFragmentManager(), BoardingPassDetailsDialog.class.getName());
    }

    /**
     * Refreshes contact and passenger data from the newly signed-in user.
     */
    public final void onLoginSuccess() {
        if (optionsMenu != null) {
            optionsMenu.removeItem(R.id.login);
        }
        // Clears the guard in onOptionsItemSelected so the login item could launch again.
        isOfferApplied = false;
        RBLoginResponse user = Model.getPrimaryPassengerData();
        String email = user.getPrimaryEmail();
        String phoneNumber = user.getPrimaryMobile();
        String userName = user.getDisplayName();
        int gender = user.getGender();
        String phCode = user.getPhCode();
        // The save-email checkbox is offered only when the account has no email.
        if (TextUtils.isEmpty(email)) {
            contactsView.inflateSaveEmailCheckBox();
        }
        contactsView.preFillContactsView(email, phoneNumber, phCode);
        // Errors and lack of network are ignored, and the passenger list keeps its current
        // contents.
        presenter.getPassengersList(new NetworkCallBack<List<BusCreteOrderRequest.Passenger>>() {
            @Override
            public void onSuccess(List<BusCreteOrderRequest.Passenger> result) {
                passengersView.refreshList(result, userName, gender);
            }

            @Override
            public void onError(NetworkError errorData) {
            }

            @Override
            public void onNoInternet() {

            }
        });

        if (additionalServicesView != null) {
            additionalServicesView.onFragmentStart();
        }
        // Offer details are re-requested only while insurance is selected, the same rule used at
        // the end of onMpaxResponse.
        if (insuranceSelected) {
            presenter.getOfferDetails();
        }
    }

    @Override
    public void onMpaxResponse(MPaxResponse mPaxResponse) {
        // Kept for onPolicyDisclosureClicked and onTermsClicked, which read
        // insurance.insuranceData.get(0) and so assume at least one entry.
        paxResponse = mPaxResponse;
        MPaxResponse.RefundGuarantee refundGuarantee = mPaxResponse.getRefundGuarantee();
        // The refund box is added only when the response carries a refund guarantee, and it starts
        // unchecked.
        if (refundGuarantee != null) {
            genericTextBoxCheckBoxViewSecondary = new GenericTextBoxCheckBoxView(this);
            GenericTextBoxCheckBoxModel model = new GenericTextBoxCheckBoxModel();
            model.setHeaderRequired(true);
            model.setFooterRequired(true);
            model.setDesiredBodyFontSize(14);
            model.setHeader(getResources().getString(R.string.refund_insurance));
            model.setBody(refundGuarantee.getCompleteDetails());
            model.setSubBodyRequired(true);
            model.setSubBody(refundGuarantee.getShortDetails());
            model.setFooter(this.getResources().getString(R.string.know_more));
            model.setTncLink(refundGuarantee.getTnCLink());
            model.setDefaultCheckBoxState(false);
            genericTextBoxCheckBoxViewSecondary.setUpView(model);
            refundPromoLineraLayout.addView(genericTextBoxCheckBoxViewSecondary);
            refundPromoLineraLayout.setVisibility(View.VISIBLE);
        }
        if (paxResponse.getCovideTnc() != null) {
            MPaxResponse.CovidTnC tnc = paxResponse.getCovideTnc();
            // Any value other than exactly "top" selects the bottom card. getPosition must not be
            // null.
            if (tnc.getPosition().equals("top")) {
                activeTncCard = bottomSheetTncTop;
            } else {
                activeTncCard = bottomSheetTncBottom;
            }

            tncContentValue = activeTncCard.findViewById(R.id.tnc_content);
            tncHeading = activeTncCard.findViewById(R.id.tnc_heading);
            tncCheckbox = activeTncCard.findViewById(R.id.tnc_checkbox);
            mLinearLayoutTnc = activeTncCard.findViewById(R.id.tnc_bullet_points_container);
            constraintLayout = activeTncCard.findViewById(R.id.parent_tnc_layout);
            if (tnc.getTNCContent() != null && !tnc.getTNCContent().isEmpty()) {
                tncContentValue.setText(tnc.getTNCContent());
            } else {
                tncContentValue.setVisibility(View.GONE);
            }

            ImageView tncIconImage = activeTncCard.findViewById(R.id.tnc_icon);
            // ".png" is appended, so getImg is expected to carry no extension.
            PicassoUtils.loadUrl(tncIconImage, tnc.getImg() + ".png");
            activeTncCard.setVisibility(View.VISIBLE);
            tncHeading.setText(tnc.getHeader());
            tncCheckbox.setText(tnc.getTNCText());
            tncCheckbox.setChecked(tnc.getIsTnCDefaultChecked());
            // Unchecking opens a confirm dialog. Its negative button re-checks the box. Its
            // positive button only closes the dialog and leaves the box unchecked.
            tncCheckbox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (!b) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getString(R.string.covid_terms_title));
                    alertDialog.setMessage(getString(R.string.covid_terms_msg));
                    alertDialog.setPositiveButton(getString(R.string.covid_terms_lets_book), (dialog, id) -> dialog.cancel());
                    alertDialog.setNegativeButton(getString(R.string.covid_terms_unckeck),
                            (dialog, id) -> {
                                dialog.cancel();
                                tncCheckbox.setChecked(true);
                            });
                    AlertDialog alertD = alertDialog.create();
                    alertD.show();
                    // The platform title divider is looked up by name. Many themes have none, so
                    // null is tolerated.
                    View titleDivider = alertD.findViewById(getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (titleDivider != null) {
                        titleDivider.setBackgroundColor(getResources().getColor(R.color.red500));
                    }
                    int primaryColor = getResources().getColor(R.color.red500);
                    alertD.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(primaryColor);
                }

            });

            // One bullet row is inflated per detail, in list order.
            if (tnc.getDetails() != null) {
                List<MPaxResponse.Detail> details = tnc.getDetails();
                for (int i = 0; i < details.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.tnc_bullet_points, null, false);
                    mLinearLayoutTnc.addView(view);
                    TextView tvSingleDetail = view.findViewById(R.id.bullet_content);

                    tvSingleDetail.setText(details.get(i).getText());
                    // getLinkText must be non-null. Rows with empty link text get neither styling
                    // nor a click listener.
                    if (!details.get(i).getLinkText().isEmpty()) {
                        // Example: text "Read policy" (11 chars) and link "here" give "Read policy
                        // here" (17 chars). The blue bold span covers 11..17, which is the two
                        // spaces plus the link.
                        String input = details.get(i).getText() + "  " + details.get(i).getLinkText();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(input);
                        ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.refer_blue));
                        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        ssb.setSpan(blueForegroundColorSpan, details.get(i).getText().length(), input.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ssb.setSpan(boldSpan, details.get(i).getText().length(), input.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvSingleDetail.setText(ssb);
                        tvSingleDetail.setOnClickListener(this);
                    }
                    // The detail index is kept as the tag so the shared click handler can tell
                    // rows apart.
                    tvSingleDetail.setTag(i);
                }
            }
        }
        // Seat status is checked only when resuming from the detail card with seats marked
        // available. The button then stays disabled until onDetailResumeSeatAvailable or
        // onDetailResumeSeatUnavailable answers. In every other case it is enabled at once.
        getActiveButton().setEnabled(false);
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        if (isFromDetailResumeCard && bookingDataStore.getSelectedBus().getIsSeatAvailable()) {
            presenter.checkSeatStatus(bookingDataStore.getSelectedBus().getRouteId(), bookingDataStore.getDateOfJourneyData(), bookingDataStore.getSelectedSeats());
        } else {
            getActiveButton().setEnabled(true);
        }
        // Pass redemption shows the pass view. Otherwise the in-funnel pass offer needs one
        // passenger, pass details in the response, and no round trip.
        if (bookingDataStore.isPassRedemption()) {
            passCustInfoView.setVisibility(View.VISIBLE);
            passCustInfoView.setPassCustInfoListener(this);
            passCustInfoView.setupPassCustInfo();
        } else if (BookingDataStore.getInstance().getIsBusPassInFunnel() && !BookingDataStore.getInstance().isPassRedemption()
                && passengers.size() == 1 && mPaxResponse.busPassDetails != null && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            // When no in-funnel pass data is cached and the seat layout region id is 3, the data
            // is fetched first. Otherwise the response's pass details are used directly.
            if (BookingDataStore.getInstance().getBusPassDataForInFunnel() == null && BookingDataStore.getInstance().getSeatLayoutData() != null
                    && BookingDataStore.getInstance().getSeatLayoutData().getRegionId() == 3) {
                getSinglePassData();
            } else {
                setupPassFunnel(mPaxResponse);
            }
        }
        if (insuranceSelected) {
            presenter.getOfferDetails();
        }

    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.login:
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginTapEvent();
                // isOfferApplied blocks repeated taps from launching login more than once.
                // onLoginSuccess resets it.
                if (!isOfferApplied) {
                    isOfferApplied = true;
                    Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(this);
                    if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled()) {
                        // The featureId extra is added only when the login bottom sheet is enabled
                        // in feature config.
                        loginIntent.putExtra("featureId", 12);
                    }
                    startActivityForResult(loginIntent, 1001);
                    BusEvents.sendLoginCustinfoTapEvent();
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginBannerShown();

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPhoneCodeSelectorClicked() {
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getPhoneCodeSelectorActivityIntent(this);
        this.startActivityForResult(intent, 787);
    }

    @Override
    public void onPolicyDisclosureClicked() {
        // Assumes onMpaxResponse has run and the insurance list has at least one entry.
        Navigator.openWithChromeCustomTabBrowser(this, paxResponse.insurance.insuranceData.get(0).getPolicyLink());
    }

    @Override
    public void onPopupDismissed() {
        // A tag of false marks the fare breakup as collapsed, and the icon returns to plus.
        amountDetailsContainer.setTag(false);
        fareBreakupState.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus_fare_breakup));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume. Without passengers the screen cannot work, so the user is sent
        // back to search results.
        if (passengers == null || passengers.size() == 0)
            navigateToSrpWithBusError();
    }

    @Override
    public void onSavedPassengerDataRequested(MpaxCollectionView view, SeatData seatData) {
        // Kept so the chosen co-passenger can later be filled into this view.
        mpaxCollectionView = view;
        coPassengerSelectionView.showProgress();
        Utils.hideKeyboard(this);
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendCoTravellersClick();
        presenter.getPassengersList(new NetworkCallBack<List<BusCreteOrderRequest.Passenger>>() {
            @Override
            public void onSuccess(List<BusCreteOrderRequest.Passenger> result) {
                List<String> currentPassengers = passengersView.getAllPassengerNames();
                coPassengerSelectionView.refreshList(result, currentPassengers, seatData, CustInfoView.this);
                coPassengerSelectionView.setVisibility(View.VISIBLE);
                coPassengerSelectionView.hideProgress();

            }

            @Override
            public void onError(NetworkError errorData) {
                coPassengerSelectionView.hideProgress();
            }

            @Override
            public void onNoInternet() {

            }
        });
    }

    @Override
    public void onSeatChangeClicked(String error, final boolean blockFemaleDoubleSeat) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        Intent intent = SeatSelectCommunicator.getSeatSelectActivityIntent(this);
        intent.putExtra("SELECTED_BUS", bookingDataStore.getSelectedBus());
        // GenderFailError is true for any non-null error, including an empty one.
        if (error != null) {
            intent.putExtra("GenderFailError", true);
        } else {
            intent.putExtra("GenderFailError", false);
        }
        intent.putExtra("allowed_forced_seats", allowedForcedSeats);
        intent.putExtra("blockFemaleDoubleSeat", blockFemaleDoubleSeat);
        // CLEAR_TOP reuses an existing seat-select instance in the back stack and drops the
        // screens above it, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The dropping point is forwarded only together with a non-null boarding point.
        if (bookingDataStore.getBoardingPoint() != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.getBoardingPoint());
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.getDroppingPoint());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onSeatImagesClicked(int seatNo) {

    }


    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        BusEvents.sendCustInfoLoadEvent();
        FenbenorUtils.Companion.logEvent("CUSTINFO");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Add-on views are stopped only when additionalServicesView was created. The detail view
        // is assumed to exist whenever it does.
        if (additionalServicesView != null) {
            additionalServicesView.onFragmentStop();
            additionalServicesDetailView.onFragmentStop();
            if (handler != null && pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
        }
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }

    @Override
    public void onTermsClicked() {
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoTncClick();
        if (!isFinishing()) {
            InsuranceData insuranceData = null;
            // Insurance view priority by flag: V2 when insurance is enabled, else V3, else the
            // original view.
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceData = insuranceV2View.getInsuranceData();
            } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                insuranceData = insuranceV3View.getInsuranceData();
            } else {
                insuranceData = insuranceview.getInsuranceData();

            }
            // Stays empty when no insurance data exists, and the dialog still opens.
            String url = "";
            if (insuranceData != null) {
                // For this insurance type the link comes from the first mpax insurance entry. For
                // the others it comes from insuranceData, and a BCP TnC view event is sent.
                if (insuranceData.isAckoInsurance()) {
                    url = paxResponse.insurance.insuranceData.get(0).getTnCLink();
                } else {
                    url = insuranceData.getTnc();
                    BCPGaEvents.sendBCPTncViewed();
                }
            }
            InsuranceDetailsDialog.newInstance(url);
            InsuranceDetailsDialog.newInstance(url).show(getFragmentManager(), InsuranceDetailsDialog.class.getName());
        }
    }

    @Override
    public void onTextSpanClick(int id) {
        Intent intent = new Intent(this, TermAndCondActivity.class);
        // The id selects both the URL and the title: 1 gives privacy policy, 10 gives operation
        // regulation, any other value gives terms and conditions.
        intent.putExtra("URL", App.getAppCountryURLs(id));
        intent.putExtra("title",
                id == 1 ? getString(R.string.privacy_policy)
                        : id == 10 ? getString(R.string.operation_regulation)
                        : getString(R.string.terms_and_conds));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onTncClickForTravelProtection(@org.jetbrains.annotations.Nullable String contentUrl) {
        RBAnalyticsEventDispatcher.getInstance().getTravelPlanNordaliaScreenEvents().travelPlanTncLinkClickScreenEvent();
        RBAnalyticsEventDispatcher.getInstance().getTravelProtectionGaEvents().sendTppEventOnTnCRead("Yes");
        Intent intent = new Intent(this, WebViewV2Activity.class);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("title", "Terms and Conditions");
        intent.putExtra("applyExternalSettings", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
