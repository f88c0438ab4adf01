package in.redbus.android.busBooking.custInfo;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonJourneyType;
import com.lorralin.core.entities.common.custinfo.AddonListingRequest;
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.srp.search.RBPCampaignDetails;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.BCPGaEvents;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.insurance.InsuranceDetailsDialog;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener, MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback, CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack, AdditionalServicesDetailView.DetailsCallback {

    public ArrayList passengers;
    public CoPassengerSelectionView coPassengerSelectionView;
    public ContactsView contactsView;
    public HashMap addOnsMap;
    public MPaxResponse paxResponse;
    @BindView(in.redbus.android.R.id.addon)
    AddOnView addOnView;
    @BindView(in.redbus.android.R.id.switch_consent)
    SwitchCompat consent;
    @BindView(in.redbus.android.R.id.insuranceV2View)
    InsuranceV2View insuranceV2View;
    @BindView(in.redbus.android.R.id.insuranceV3View)
    InsuranceV3View insuranceV3View;
    @BindView(in.redbus.android.R.id.insuranceview)
    InsuranceView insuranceview;
    public AdditionalServicesView additionalServicesView;
    public TextView titleView;
    public AdditionalServicesDetailView additionalServicesDetailView;
    @BindView(in.redbus.android.R.id.message)
    TextView message;
    public ConstraintLayout containerLayout;
    @BindView(in.redbus.android.R.id.new_switch_consent)
    SwitchCompat newConsent;
    @BindView(in.redbus.android.R.id.new_message)
    TextView newMessage;
    @BindView(in.redbus.android.R.id.newwhatsappconsent)
    RelativeLayout newWhatsAppConsent;
    public Button actionButton;
    public Button secondaryButton;
    public TextView subtitleView;
    @BindView(in.redbus.android.R.id.whatsappconsent)
    RelativeLayout whatsAppConsent;
    public RelativeLayout footerLayout;
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    public final Handler handler = new Handler();
    public boolean isOfferApplied;
    public boolean fullScreenAddons;
    public boolean insuranceSelected2;
    public boolean addOnSelected;
    public Boolean addonInsuranceShown;


    /**
     * Builds the add-on listing requests and shows the add-ons section. Package and pilgrimage
     * bookings return before any add-on view is touched.
     */
    public final void initAddons() {
        if (BookingDataStore.getInstance().isPackageAndPilgrimageFlow()) {
            return;
        }
        // With add-ons V2 the list holds the onward request first and, for a round trip whose
        // return leg is being selected, a second request for that leg. A null list means nothing
        // is shown.
        if (MemCache.getFeatureConfig().isAddonsV2Enabled()) {
            ArrayList<AddonListingRequest> addonRequestList = null;
            try {
                addonRequestList = new ArrayList<>();
                addonRequestList.add(getAddonListingRequest());
                BookingDataStore roundTripDataStore = BookingDataStore.getRoundTripBookingDataStore();
                // The return-leg request is built only from the round-trip store, never from the
                // onward booking data.
                if (roundTripDataStore.getIsRoundTripFlowEnabled() && roundTripDataStore.getIsRoundTripSelection()) {
                    BusData busData = roundTripDataStore.getSelectedBus();
                    // If a return leg is being selected but no bus is stored, the whole list is
                    // dropped. That hides the onward add-ons as well.
                    if (busData != null) {

                        ArrayList<SeatData> seats = roundTripDataStore.getSelectedSeats();
                        // Sums the basic fare of each seat. A seat without a fare breakup adds 0,
                        // so 500 + 450 + (no breakup) gives 950.0.
                        double totalBaseFare = 0d;

                        if (seats != null) {
                            for (SeatData seatData : seats) {
                                if (seatData.getFareBreakUp() != null) {
                                    totalBaseFare += seatData.getFareBreakUp().getBasicFare();
                                } else {
                                    totalBaseFare += 00.00;
                                }
                            }
                        }

                        // Seat count comes from the bus first, then from the first RBP campaign
                        // entry, and is 0 if neither is present.
                        int totalSeatCount;
                        if (busData.getTotalSeatCount() != null) {
                            totalSeatCount = busData.getTotalSeatCount();
                        } else if (busData.getRBPCampaign() != null && busData.getRBPCampaign().getCmpgList() != null && busData.getRBPCampaign().getCmpgList().size() > 0 && busData.getRBPCampaign().getCmpgList().get(0) != null) {
                            totalSeatCount = ((RBPCampaignDetails) busData.getRBPCampaign().getCmpgList().get(0)).getSeatCount();
                        } else {
                            totalSeatCount = 0;
                        }

                        // Occupancy is the percentage of seats already sold. For example, 40 seats
                        // with 10 available gives (40 - 10) / 40 * 100 = 75.0. A count of 0 yields
                        // 0 instead of dividing by zero.
                        double occupancy = totalSeatCount == 0 ? 0 : (double) (totalSeatCount - busData.getNoOfSeatsAvailable()) / totalSeatCount * 100;
                        // Missing cities, points, times, rating, service or operator become the
                        // string "0", so the request never carries null ids.
                        String source = roundTripDataStore.getSourceCity() != null ? String.valueOf(roundTripDataStore.getSourceCity().getCityId()) : "0";
                        String destination = roundTripDataStore.getDestCity() != null ? String.valueOf(roundTripDataStore.getDestCity().getCityId()) : "0";
                        String boardingPointID = roundTripDataStore.getBoardingPoint() != null ? String.valueOf(roundTripDataStore.getBoardingPoint().getBoardingPointId()) : "0";
                        String dropingPointID = roundTripDataStore.getDroppingPoint() != null ? String.valueOf(roundTripDataStore.getDroppingPoint().getBoardingPointId()) : "0";
                        String boardingPointIdentifier = roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().getBpIdentifier() != null ? roundTripDataStore.getBoardingPoint().getBpIdentifier() : "0";
                        String dropingPointIdentifier = roundTripDataStore.getDroppingPoint() != null && roundTripDataStore.getDroppingPoint().getBpIdentifier() != null ? roundTripDataStore.getDroppingPoint().getBpIdentifier() : "0";
                        String boardingTime = formatTime(roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().getTimeInString() != null ? roundTripDataStore.getBoardingPoint().getTimeInString() : "0");
                        String dropingTime = formatTime(roundTripDataStore.getDroppingPoint() != null && roundTripDataStore.getDroppingPoint().getTimeInString() != null ? roundTripDataStore.getDroppingPoint().getTimeInString() : "0");
                        String seatString = roundTripDataStore.getSelectedSeats() == null ? "0" : roundTripDataStore.getSelectedSeats().size() + "";
                        String rating = busData.getBusRating() != null ? String.valueOf(busData.getBusRating().getTotRt()) : "0";
                        String journeyCode = busData.getServiceId() != null ? busData.getServiceId() : "0";
                        String busOperatorId = busData.getOperatorId() != null ? busData.getOperatorId() + "" : "0";
                        // The journey date is sent as yyyy-MM-dd.
                        String date = DateUtils.formatDate(roundTripDataStore.getDateOfJourneyData().getCalendar().getTime(), "yyyy-MM-dd");
                        double maxSeatFare = Utils.getMaxPriceOfSelectedSeats(roundTripDataStore);

                        // Uses the first boarding point time when it is present and non-empty,
                        // otherwise the bus departure time.
                        String departureTime = busData.getFirstBpTime() != null && !busData.getFirstBpTime().isEmpty() ? busData.getFirstBpTime() : busData.getDepartureTime();
                        String routeId = busData.getRouteId().toString();
                        Double boardingPandA = roundTripDataStore.getBoardingPoint() != null ? roundTripDataStore.getBoardingPoint().getBoardingPassAmt() : 0.0d;
                        boolean isDAndPChange = false;
                        boolean isRoundTrip = roundTripDataStore.getIsRoundTripFlowEnabled();
                        // The second request is always tagged RETURN, and it never reports a
                        // boarding or dropping point change.
                        String journeyType = AddonJourneyType.RETURN.name();

                        AddonListingRequest addonListingRequest = new AddonListingRequest(source, destination, boardingPointID, dropingPointID, boardingPointIdentifier, dropingPointIdentifier, boardingTime, dropingTime, seatString, busOperatorId, busData.getDuration() + "", date, getArrivalDate(busData), boardingPandA, roundTripDataStore.getBoardingPoint() != null && roundTripDataStore.getBoardingPoint().isBoardingPass(), busOperatorId, totalBaseFare + "", true, rating, busData.getCancellationPolicy(), occupancy + "", journeyCode, maxSeatFare, departureTime, routeId, isDAndPChange, isRoundTrip, journeyType);
                        addonRequestList.add(addonListingRequest);
                    } else {
                        addonRequestList = null;
                    }
                }
            } catch (Exception e) {
                L.e("getAddonListingRequest", e.getLocalizedMessage());
                addonRequestList = null;
            }
            if (addonRequestList != null) {
                initAddOnsLayout();
                additionalServicesView.initAddonsV2(addonRequestList, false, this, fullScreenAddons);
            }
        } else {
            AddonListingRequest addonListingRequest = getAddonListingRequest();
            if (addonListingRequest != null) {
                initAddOnsLayout();
                additionalServicesView.initAddons(addonListingRequest, false, this, fullScreenAddons);
            }
        }
        // With login required for add-ons and a non-empty promo card config, a signed-out user
        // gets the login card. A signed-in user who still needs wallet activation under deferred
        // OTP gets the mobile verification card. Everyone else starts both add-on views.
        if (MemCache.getFeatureConfig().isLoginRequiredForAddOn() && MemCache.getFeatureConfig().getMapLoginPromoCard() != null && !MemCache.getFeatureConfig().getMapLoginPromoCard().isEmpty()) {
            if (AuthUtils.isUserSignedIn()) {
                if (MemCache.getFeatureConfig().isDeferredOtpEnabled()) {
                    if (!App.isWalletActivationRequired()) {
                        additionalServicesView.onFragmentStart();
                        additionalServicesDetailView.onFragmentStart();
                    } else {
                        additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showMobileVerificationErrorCard");
                    }
                } else {
                    additionalServicesView.onFragmentStart();
                    additionalServicesDetailView.onFragmentStart();
                }
            } else {
                additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showLoginErrorCard"); // for non login card
            }
        } else {
            additionalServicesView.onFragmentStart();
            additionalServicesDetailView.onFragmentStart();
        }
    }

    @Override
    public void onAckoInsuranceSelected(boolean status, @Nullable String pslId) {
        insuranceSelected2 = status;
        updateFareDisplay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login result is handled here. A cancel also clears isOfferApplied and shows the
        // verification card again when the user is signed in but still needs wallet activation.
        if (requestCode == 1001) {
            switch (resultCode) {
                case RESULT_OK:
                    onLoginSuccess();
                    BusEvents.sendLoginCustinfoDoneEvent();
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendLoginDoneEvent();
                    break;
                case RESULT_CANCELED:
                    RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().sendLoginErrorEvent("Login error");
                    isOfferApplied = false;
                    if (MemCache.getFeatureConfig().isDeferredOtpEnabled() && AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
                        if (additionalServicesView != null)
                            additionalServicesView.showLoginPromotionalCard(MemCache.getFeatureConfig().getMapLoginPromoCard(), "showMobileVerificationErrorCard");
                    }
                    break;
            }
        } else if (requestCode == 787 && resultCode == RESULT_OK) {
            // Applies the phone code returned by the picker to the contact field.
            contactsView.changePhoneCode(data.getStringExtra("PHONE_CODE"));
        } else if (requestCode == 333 && resultCode == RESULT_OK) {
            onLoginSuccess();
            HashMap map = new HashMap<>();
            map.put("uxEventType", "OnApiSuccess");
            map.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("custinfo_offer_login_success", map);
        } else if (requestCode == 1012 && resultCode == RESULT_OK) {
            // After this login succeeds, the primary action is clicked again so the user continues
            // without tapping it a second time.
            onLoginSuccess();
            actionButton.performClick();
        } else if (requestCode == 56 && resultCode == RESULT_OK) {
            // The order creation error sheet is shown only when the result carries an errorCode.
            String nextCTA = data.getStringExtra("errorCode");
            if (nextCTA != null) {
                OrderCreationErrorBottomSheet bottomSheetDialogFragment = OrderCreationErrorBottomSheet.newInstance(nextCTA);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "orderCreationFailure");
            }
        }
    }

    @Override
    public void onAddOnDetailsRemoved(int position) {
        // Position 1 is the plain add-on and position 2 is insurance. Any other position only
        // refreshes the fare.
        if (position == 1) {
            addOnSelected = false;
            addOnView.unCheckAddonCheckBox();
        } else if (position == 2) {
            insuranceSelected2 = false;
            // Clears whichever insurance view the feature flag selects, matching the view that was
            // used to pick it.
            if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                insuranceV2View.clearSelection();
            } else {
                insuranceview.clearSelection();
            }
        }
        updateFareDisplay();
    }

    @Override
    public void onAddonCheckChange(boolean status) {
        addOnSelected = status;
        updateFareDisplay();
    }

    @Override
    public void onAddonInsuranceDeSelected(@NotNull AddOnsData addOnsData) {
        // The analytics event below is sent even when no add-on map exists yet.
        if (addOnsMap != null) {
            addOnsMap.remove(addOnsData.getUuid());
            updateFareDisplay();
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("Insurance");
    }

    @Override
    public void onAddonInsuranceError() {
        if (paxResponse != null) {
            MPaxResponse.Insurance insurance = paxResponse.insurance;
            if (insurance != null) {
                ArrayList<InsuranceDataPoko> insuranceDataPokoArrayList = insurance.insuranceData;
                if (insuranceDataPokoArrayList != null && !insuranceDataPokoArrayList.isEmpty()) {
                    bcpEnabled = true;
                    if (MemCache.getFeatureConfig().isInsuranceEnabled()) {
                        insuranceV2View.setMPaxInsurance(paxResponse.insurance.insuranceData.get(0), this, passengers.size());
                        insuranceV2View.setVisibility(View.VISIBLE);

                    } else if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                        // The V3 view is filled only the first time it becomes visible, so
                        // repeated errors do not rebuild it.
                        if (insuranceV3View.getVisibility() != View.VISIBLE) {
                            insuranceV3View.setMPaxInsurance(paxResponse.insurance, this, passengers.size());
                            insuranceV3View.setVisibility(View.VISIBLE);
                            showAdditionalServicesTxt(true);
                        }

                    } else {
                        insuranceview.setInsuranceData(insuranceDataPokoArrayList.get(0), this, false);
                        insuranceview.setVisibility(View.VISIBLE);
                    }
                    // Marks the add-on insurance as not shown, because the fallback view is used
                    // instead.
                    addonInsuranceShown = false;
                    return;

                }
                // An insurance block without data hides all insurance views.
                bcpEnabled = false;
                hideInsurance();
                return;
            }
        }
        // Without a pax response or insurance block, nothing is hidden, and only bcpEnabled is
        // cleared.
        bcpEnabled = false;
    }

    @Override
    public void onAddonInsuranceSelected(@NotNull AddOnsData addOnsData) {
        // The map is created on first use. Entries are keyed by uuid, so selecting the same add-on
        // again replaces it rather than adding to the fare twice.
        if (addOnsMap == null) addOnsMap = new HashMap();
        addOnsMap.put(addOnsData.getUuid(), addOnsData);
        updateFareDisplay();
        BCPGaEvents.sendBCPOptInCustInfo();
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("Insurance");
    }

    @Override
    public void onAddonRemoved(@NotNull AddOnsData addOnsData) {
        // In full-screen mode the removal is applied to the local map. A null map is only created
        // empty, since there is nothing to remove.
        if (fullScreenAddons) {
            if (addOnsMap == null) {
                addOnsMap = new HashMap();
            } else {
                addOnsMap.remove(addOnsData.getUuid());
            }
            updateFareDisplay();
        } else {
            // Otherwise the add-ons view owns the selection. When the removed add-on matches the
            // insurance card, the legacy insurance view is unchecked too.
            if (additionalServicesView == null) return;
            additionalServicesView.removeAddon(addOnsData);
            if (shouldShowInsuranceCard(addOnsData))
                insuranceview.setInsuranceUnChecked();
        }
    }

    @Override
    public void onAddonTermsClicked(@NotNull String tncData) {
        // Skips the dialog while the activity is finishing, so no fragment is shown on a closing
        // activity.
        if (!isFinishing())
            InsuranceDetailsDialog.newInstance(tncData).show(getFragmentManager(), InsuranceDetailsDialog.class.getName());

    }

    @Override
    public void onBackPressed() {

        // An open co-passenger picker is closed first, and only then does back leave the screen.
        if (coPassengerSelectionView.getVisibility() == View.VISIBLE) {
            dismiss(coPassengerSelectionView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChange(String s) {

        List<MpaxView> mPaxViews = contactsView == null ? null : contactsView.getMpaxCollectionView();
        String phoneCode = App.getDefaultCountryPhoneCode();
        if (mPaxViews != null) {
            // Only the first MpaxPhoneNumber view is read. The loop stops there even if that view
            // has no code.
            for (MpaxView mpaxView : mPaxViews) {
                if (mpaxView instanceof MpaxPhoneNumber) {
                    // "1000" holds the phone code chosen in the contact number field
                    HashMap<String, String> mpaxData = mpaxView.getMpaxData();
                    if (mpaxData != null && mpaxData.containsKey("1000")) {
                        phoneCode = mpaxData.get("1000");
                    }
                    break;
                }
            }
        }
        // A code not present in the phone code table falls back to the country default. That
        // default is then looked up without a null check.
        phoneCode = MemCache.getPhoneCodes().get(phoneCode) == null ? App.getDefaultCountryPhoneCode() : phoneCode;

        PhoneCode phoneCodeDetail = (PhoneCode) MemCache.getPhoneCodes().get(phoneCode);

        // A blank number, or one outside the code's length range, hides the consent row.
        if (s == null || s.trim().isEmpty() || s.length() < phoneCodeDetail.getMinLength() || s.length() > phoneCodeDetail.getMaxLength()) {
            if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                newWhatsAppConsent.setVisibility(View.GONE);
            } else {
                whatsAppConsent.setVisibility(View.GONE);
            }
            return;
        }

        // The row is never shown without an opt-in block in the pax response and the normal-flow
        // WhatsApp flag.
        if (paxResponse == null || paxResponse.getWhatsAppOptin() == null || !MemCache.getFeatureConfig().isNormalFlowWhatsAppEnabled()) {
            return;
        }
        MPaxResponse.WhatsAppOptIn whatsAppOptIn = paxResponse.getWhatsAppOptin();

        if (whatsAppOptIn.isOptInFeatureEnbled()) {
            if (MemCache.getFeatureConfig().isInsuranceV3Enabled()) {
                // The switch is preset only when the row first appears. A choice the user makes
                // survives later keystrokes, while the message text is rewritten with the current
                // number each time.
                if (newWhatsAppConsent.getVisibility() == View.GONE) {
                    newWhatsAppConsent.setVisibility(View.VISIBLE);
                    newConsent.setChecked(App.getCountryFeatures().isWhatsAppOptInEnabled());
                }
                newMessage.setText(whatsAppOptIn.getShortDetails() + " " + s);
            } else {
                if (whatsAppConsent.getVisibility() == View.GONE) {
                    whatsAppConsent.setVisibility(View.VISIBLE);
                    consent.setChecked(App.getCountryFeatures().isWhatsAppOptInEnabled());
                }
                message.setText(whatsAppOptIn.getShortDetails() + " " + s);
            }
        }
    }
}
