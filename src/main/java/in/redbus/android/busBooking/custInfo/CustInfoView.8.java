package in.redbus.android.busBooking.custInfo;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.custinfo.RTCValidations;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.currency.CurrencyUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnTermsListner;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.dialogs.AddonCheckedChangeListener;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.busBooking.custInfo.ui.theme.CustInfoCancelRescheduleBottomSheet;
import in.redbus.android.buspass.views.BusPassBottomSheet;
import in.redbus.android.buspass.views.ConfirmRedemptionBottomSheet;
import in.redbus.android.buspass.views.PassCustInfoView;
import in.redbus.android.buspass.views.PassFunnelCustInfoView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;
import in.redbus.android.insurance.InsuranceViewIntegratorListener;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Activity that collects passenger and contact details, checks them and shows the running fare. It
 * is also the callback target for the child views and bottom sheets it hosts.
 */
public class CustInfoView extends TransactionalActivity implements CustomerInfoScreenInterface.View, View.OnClickListener, InsuranceViewIntegratorListener, TermsAndConditionsView.TextSpanClickListener, PassengersView.SavedPassengerSelectionListener, CoPassengerSelectionView.CoPassengerSelectionListener, MpaxPhoneNumber.PhoneNumberChangeListner, AddOnTermsListner, GenderErrorBottomSheetLayout.BottomSheetListener, AdditionalServicesView.AddonsCallback, CustInfoFareBreakup.FarebreakupCallback, PassCustInfoView.PassCustInfoEventListener, BusPassBottomSheet.PassSelectionCallBack, ConfirmRedemptionBottomSheet.ConfirmRedeemCallBack, AdditionalServicesDetailView.DetailsCallback
{

    public MPaxResponse paxResponse;
    public PassengersView passengersView;
    public ContactsView contactsView;
    public ArrayList<BusCreteOrderRequest.Passenger> passengers;
    public TermsAndConditionsView termsAndConditionsView;
    /**
     * to show up the progress bar
     */
    public RelativeLayout progressLayout;
    public ConstraintLayout bookingPolicy;
    public ConstraintLayout infoLayout;
    public Menu optionsMenu;
    /**
     * updateFareDisplay adds the insurance fare only while this is true.
     */
    public boolean insuranceSelected2;
    public Runnable pendingRunnable;
    public boolean addOnSelected;
    /**
     * updateFareDisplay reads it as String keys to AddOnsData values.
     */
    public HashMap addOnsMap;
    /**
     * Read once when the activity object is created; later feature-config changes do not reach
     * this field.
     */
    public boolean bcpEnabled = MemCache.getFeatureConfig().isBcpEnabled();
    public AdditionalServicesDetailView additionalServicesDetailView;
    public PassFunnelCustInfoView passFunnelCustInfoView;
    public Boolean calloutOfferEnabled;
    public ScrollView contentScroll;
    public TextView gftBanner;
    public  Button continueButton;
    public TextView additionalInfoText;
    public TextView statusText;

    @BindView(R.id.refundGuarantee_inputCheckBox)
    AppCompatCheckBox refundGuarantee_inputCheckBox;

    @BindView(R.id.refundGuarantee)
    ConstraintLayout refundGuaranteelayout;

    @BindView(R.id.text_bookingPolicyInformation)
    AppCompatTextView text_bookingPolicyInformation;

    @BindView(R.id.text_bookingPolicylink)
    AppCompatTextView text_bookingPolicylink;

    @BindView(R.id.text_refundGuarantee_msg)
    AppCompatTextView text_refundGuarantee_msg;

    @BindView(R.id.view_booking_policy)
    AppCompatTextView text_view_booking_policy;

    /**
     * When no add-on data arrives, showRefundGuaranteeCard shows the booking-policy text only if
     * this is set.
     */
    public CancelPolicyV2 cancelPolicy;
    @Override
    public void showProgressBar() {
        progressLayout.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the content takes no space while progress is shown.
        contentScroll.setVisibility(View.GONE);
    }

    /**
     * Checks contacts, repeated ID numbers across passengers and the age rules in the response's
     * RTC validation parameters. Returns true only when none of these fails.
     */
    public final boolean validatePassengers(ArrayList<BusCreteOrderRequest.Passenger> passengers) {

        // Contact data must be present and non-empty before passengers are looked at.
        if (contactsView.getData(true) == null || contactsView.getData(true).size() <= 0)
            return false;

        if (passengers == null || passengers.isEmpty()) {
            return false;
        }

        // Identity document fields whose numbers must not repeat across passengers
        ArrayList<MpaxView> newMpaxViews = new ArrayList<>();
        for (int i = 0; i < passengersView.getMpaxCollectionViews().size(); i++) {
            MpaxCollectionView mpaxCollectionView = (MpaxCollectionView) passengersView.getMpaxCollectionViews().get(i);
            for (MpaxView mpaxView : new ArrayList<>(mpaxCollectionView.getMpaxViews())) {
                String mapxId = mpaxView.getMapxId();
                if (mapxId != null) {
                    if (mapxId.equalsIgnoreCase("38") || mapxId.equalsIgnoreCase("11") || mapxId.equalsIgnoreCase("35") || mapxId.equalsIgnoreCase("34") || mapxId.equalsIgnoreCase("36")) {
                        newMpaxViews.add(mpaxView);
                    }
                }
            }
        }

        boolean duplicateIDValidation = true;
        // With none of these fields on screen the repeat check is skipped and only the age rules
        // below apply.
        if (newMpaxViews.size() >= 1) {
            HashMap<String, HashSet<String>> propertyValues = new HashMap<>();
            // One set of entered numbers is shared by all document types
            HashSet<String> values = new HashSet<>();

            for (int i = 0; i < passengers.size(); i++) {
                BusCreteOrderRequest.Passenger passenger = passengers.get(i);
                Map<String, String> paxList = passenger.getPaxList();
                // The else-if chain checks one key per passenger: the first present in the order
                // 38, 11, 35, 34, 36. A passenger holding two of these keys has only the first one
                // compared.
                if (paxList.containsKey("38")) {
                    // The first passenger seen with a key has its number added without a check.
                    // Later ones are compared against every number collected so far, whatever key
                    // it was entered under.
                    if (!propertyValues.containsKey("38")) {
                        values.add(paxList.get("38"));
                        propertyValues.put("38", values);
                    } else {
                        Set<String> aadharNo = propertyValues.get("38");
                        if (!aadharNo.contains(paxList.get("38"))) {
                            values.add(paxList.get("38"));
                            propertyValues.put("38", values);
                        } else {
                            // On the first repeat the loop stops, so only the views of that one
                            // key show the error. Every view of that key is marked, not only the
                            // repeating passenger's.
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase("38")) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                } else if (paxList.containsKey("11")) {
                    if (!propertyValues.containsKey("11")) {
                        values.add(paxList.get("11"));
                        propertyValues.put("11", values);
                    } else {
                        Set<String> aadharNo = propertyValues.get("11");
                        if (!aadharNo.contains(paxList.get("11"))) {
                            values.add(paxList.get("11"));
                            propertyValues.put("11", values);
                        } else {
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase("11")) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                } else if (paxList.containsKey("35")) {
                    if (!propertyValues.containsKey("35")) {
                        values.add(paxList.get("35"));
                        propertyValues.put("35", values);
                    } else {
                        Set<String> aadharNo = propertyValues.get("35");
                        if (!aadharNo.contains(paxList.get("35"))) {
                            values.add(paxList.get("35"));
                            propertyValues.put("35", values);
                        } else {
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase("35")) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                } else if (paxList.containsKey("34")) {
                    if (!propertyValues.containsKey("34")) {
                        values.add(paxList.get("34"));
                        propertyValues.put("34", values);
                    } else {
                        Set<String> aadharNo = propertyValues.get("34");
                        if (!aadharNo.contains(paxList.get("34"))) {
                            values.add(paxList.get("34"));
                            propertyValues.put("34", values);
                        } else {
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase("34")) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                } else if (paxList.containsKey("36")) {
                    if (!propertyValues.containsKey("36")) {
                        values.add(paxList.get("36"));
                        propertyValues.put("36", values);
                    } else {
                        Set<String> aadharNo = propertyValues.get("36");
                        if (!aadharNo.contains(paxList.get("36"))) {
                            values.add(paxList.get("36"));
                            propertyValues.put("36", values);
                        } else {
                            duplicateIDValidation = false;
                            for (MpaxView singleMpaxView : newMpaxViews) {
                                if (singleMpaxView.getMapxId().equalsIgnoreCase("36")) {
                                    singleMpaxView.showValidationError(getString(R.string.error_same_id_no));
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Reached only when no number repeats. With no RTC validation parameters the passengers
        // are accepted without any age check.
        if (duplicateIDValidation) {
            if (paxResponse.getRTCValidationParams() == null)
                return true;
            RTCValidations rtcValidations = paxResponse.getRTCValidationParams();
            boolean canSeverBook = false;

            if (this.passengers.size() == 1) {
                // Key "1" must hold a whole number; Integer.parseInt throws NumberFormatException
                // on anything else, null included.
                int age = Integer.parseInt(passengers.get(0).getPaxList().get("1"));
                // Only one message is shown, picked in this order: senior-citizen age, adult age,
                // then minimum age. With adult min 18, min age 5 and an adult required, a
                // 12-year-old gets the message naming 18. With no adult or senior rule, a
                // 4-year-old gets the one naming 5.
                if (BookingDataStore.getInstance().isSeniorCitizenAvail() && age < rtcValidations.getMinSrCitizenAge()) {
                    showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getMinSrCitizenAge())));
                } else if ((rtcValidations.isAdultRequired() || rtcValidations.isFirstPaxAdultRequired()) && age < rtcValidations.getAdultMinAge()) {
                    showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else {
                    if (age >= rtcValidations.getMinAge()) {
                        canSeverBook = true;
                    } else {
                        showSnackMessage(getString(R.string.passenger_above_msg, String.valueOf(rtcValidations.getMinAge())));
                    }
                }
            } else {
                boolean isAnyOneAdult = false;
                boolean isFirstPaxAdult = false;
                boolean aboveMinAge = true;
                for (int i = 0; i < this.passengers.size(); i++) {
                    int age = Integer.parseInt(passengers.get(i).getPaxList().get("1"));
                    // Only the first passenger can meet the first-adult rule, and only while that
                    // rule is on. Ages between the minimum and the adult age set no flag.
                    if (i == 0 && rtcValidations.isFirstPaxAdultRequired() && age >= rtcValidations.getAdultMinAge()) {
                        isFirstPaxAdult = true;
                    } else if (age >= rtcValidations.getAdultMinAge()) {
                        isAnyOneAdult = true;
                    } else if (age < rtcValidations.getMinAge()) {
                        aboveMinAge = false;
                    }
                }
                // One message at most, in this priority: any-adult rule, first-adult rule, then
                // the minimum age for everyone.
                if (rtcValidations.isAdultRequired() && !isAnyOneAdult) {
                    showSnackMessage(getString(R.string.one_passenger_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else if (rtcValidations.isFirstPaxAdultRequired() && !isFirstPaxAdult) {
                    showSnackMessage(getString(R.string.first_passenger_msg, String.valueOf(rtcValidations.getAdultMinAge())));
                } else if (!aboveMinAge) {
                    showSnackMessage(getString(R.string.all_passenger_msg, String.valueOf(rtcValidations.getMinAge())));
                } else {
                    canSeverBook = true;
                }
            }
            if (canSeverBook) {
                return true;
            } else {
                if (paxResponse.getRTCValidationParams() == null)
                    return true;
            }
        }
        // False means a repeated number or a failed age rule. The field error or snack message has
        // already been shown.
        return false;
    }
    @Override
    public void showRefundGuaranteeCard(AddOnsData addOnsData) {
        if(addOnsData != null) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRGDisplayed();
            // With a bus pass in the funnel the checkbox is forced off and locked, whatever the
            // opt-in says.
            if (BookingDataStore.getInstance().getBusPassDataForInFunnel() != null) {
                refundGuarantee_inputCheckBox.setChecked(false);
                refundGuarantee_inputCheckBox.setEnabled(false);
            } else {
                refundGuarantee_inputCheckBox.setChecked(addOnsData.getOptIn());
            }
            text_refundGuarantee_msg.setText(addOnsData.getCta().getYes().getMessage());
            refundGuaranteelayout.setVisibility(View.VISIBLE);
            if (refundGuarantee_inputCheckBox.isChecked()) {
                // One unit per selected seat, so 2 seats set 2 units before updatePrice.
                addOnsData.setUnitAdded(BookingDataStore.getInstance().getSelectedSeats().size());
                updatePrice(addOnsData);
            }

            text_bookingPolicyInformation.setVisibility(View.GONE);
            text_bookingPolicylink.setVisibility(View.GONE);
        } else if(cancelPolicy!=null){
            text_bookingPolicyInformation.setVisibility(View.VISIBLE);
            text_bookingPolicylink.setVisibility(View.VISIBLE);
        }

        // Listeners are attached after the initial check state is set, so that state does not
        // reach the new AddonCheckedChangeListener. The price for a checked box is applied
        // directly above instead.
        text_view_booking_policy.setOnClickListener(new AddOnsClickListener(this, addOnsData, 0));
        refundGuarantee_inputCheckBox.setOnCheckedChangeListener(new AddonCheckedChangeListener(1, this, addOnsData));
        text_bookingPolicylink.setOnClickListener(new AddOnsClickListener(this, addOnsData, 1));
    }

    @Override
    public void updateAndRefresh(@NotNull AddOnsData data, int identifier) {

    }
    /**
     * Returns to search results for the same cities and date, carrying the try-a-different-bus
     * message.
     */
    public final void navigateToSrpWithBusError() {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        CityData source = bookingDataStore.getSourceCity();
        CityData dest = bookingDataStore.getDestCity();
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", source);
        intent.putExtra("DESTINATION", dest);
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        String message = getString(R.string.try_a_different_bus);
        intent.putExtra("ERROR_MSG", message);
        // If a search screen is already in the task, CLEAR_TOP finishes every activity above it,
        // this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void viewDetailClicked(AddOnsData addOnsData, boolean isContinueButtonClicked) {
        additionalServicesDetailView.initDetails(addOnsData, isContinueButtonClicked, this);
    }

    /**
     * showError is a Boolean, so passing null throws NullPointerException on unboxing. Unless it
     * is true, no error message is passed.
     */
    public final void navigateToSrpWithError(Boolean showError) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        CityData source = bookingDataStore.getSourceCity();
        CityData dest = bookingDataStore.getDestCity();
        Intent intent = new Intent(this, Navigator.getSrpScreenClass());
        intent.putExtra("SOURCE", source);
        intent.putExtra("DESTINATION", dest);
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(showError){
            String busError = App.getContext().getString(R.string.something_wrong);
            intent.putExtra("ERROR_MSG", busError);
        }
        startActivity(intent);
    }


    /**
     * Sets up the bus-pass panel. setUpPassInFunnelCustInfo is called last, after the listener,
     * pass details, BP/DP identifiers and activity have been handed over.
     */
    public final void setupPassFunnel(MPaxResponse mPaxResponse){
        calloutOfferEnabled=true;
        passFunnelCustInfoView.setVisibility(View.VISIBLE);
        View custinfoScroll = (View) findViewById(R.id.cust_info_scroll);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) custinfoScroll.getLayoutParams();
        // Anchoring the scroll view above the panel keeps the form from being covered by it.
        params.addRule(RelativeLayout.ABOVE, passFunnelCustInfoView.getId());
        custinfoScroll.setLayoutParams(params);
        passFunnelCustInfoView.setUpPassInFunnelListener(CustInfoView.this);
        passFunnelCustInfoView.setMpaxResponseForPass(mPaxResponse.busPassDetails);
        passFunnelCustInfoView.setBpDpIdentifiers(mPaxResponse.isBpDpCoupon,mPaxResponse.bpIdentifier,mPaxResponse.dpIdentifier);
        passFunnelCustInfoView.getFragmentActivityContext(this);
        passFunnelCustInfoView.setUpPassInFunnelCustInfo();
    }

    /**
     * The analytics event is sent before the sheet is shown; the fragment tag is the class's
     * string form.
     */
    public final void showCancelPolicy(CancelPolicyV2 cancelPolicy, AddOnsData bookingPolicyData,ArrayList<String> checkPolicy){
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendViewPolicyClicked();
        CustInfoCancelRescheduleBottomSheet.newInstance(cancelPolicy, bookingPolicyData, checkPolicy).show(getSupportFragmentManager(),String.valueOf(CustInfoCancelRescheduleBottomSheet.class));
    }

    /**
     * Recomputes the payable total shown in additionalInfoText from seats, discounts, insurance,
     * add-ons and boarding or dropping extras. fare is the undiscounted figure, displayed only in
     * the strike-price case at the end.
     */
    public final void updateFareDisplay() {
        BookingDataStore instance = BookingDataStore.getInstance();

        Map<String, OOFareBreakUpData.SeatLevelFare> busPassFareBreakup = getBusPassRedDeal();
        float totalFare = 0;
        float fare=0;
        for (SeatData seatData : instance.getSelectedSeats()) {

            // A bus-pass price for the seat takes precedence over the seat's own discount and
            // original prices.
            if(busPassFareBreakup!=null&&busPassFareBreakup.containsKey(seatData.getId())){
                totalFare+=busPassFareBreakup.get(seatData.getId()).getDiscFare();
                fare+=busPassFareBreakup.get(seatData.getId()).getSeatFare();
            }else {
                if (seatData.getDiscountPrice() > 0) {
                    totalFare += seatData.getDiscountPrice();
                }
                else {
                    totalFare += seatData.getOriginalPrice();
                    fare = totalFare;
                }
            }
        }
        BookingDataStore roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore();
        // Return-leg seats count only while the round-trip flow is on and a return selection is
        // active.
        if (roundTripBookingDataStore != null && roundTripBookingDataStore.getIsRoundTripFlowEnabled() && roundTripBookingDataStore.getIsRoundTripSelection()) {
            if (roundTripBookingDataStore.getSelectedSeats() != null)
                for (SeatData seatData : roundTripBookingDataStore.getSelectedSeats()) {
                    if (seatData.getDiscountPrice() > 0) {
                        totalFare += seatData.getDiscountPrice();
                    }
                    else {
                        totalFare += seatData.getOriginalPrice();
                        fare+=seatData.getOriginalPrice();
                    }
                }
        }
        // The same condition is repeated below to show the struck-out price; the two must stay in
        // sync.
        if (BookingDataStore.getInstance().isNewUserStrikePriceApplied()
                && BookingDataStore.getInstance().getSeatLayoutData() != null &&
                BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt() != 0.0) {
            totalFare =  (float)(totalFare - BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt());
        } else if (!BookingDataStore.getInstance().getDiscountedFaresList().isEmpty() && busPassFareBreakup==null) {
            totalFare = 0;
            for (float result : BookingDataStore.getInstance().getDiscountedFaresList()) {
                totalFare += result;
            }
            if (roundTripBookingDataStore != null && roundTripBookingDataStore.getIsRoundTripFlowEnabled() && roundTripBookingDataStore.getIsRoundTripSelection()) {
                if (!roundTripBookingDataStore.getDiscountedFaresList().isEmpty())
                    for (float result : roundTripBookingDataStore.getDiscountedFaresList()) {
                        totalFare += result;
                    }
            }
        }


        if (BookingDataStore.getInstance().getSelectedSeats().size() > 0) {
            for (int i = 0; i < BookingDataStore.getInstance().getSelectedSeats().size(); i++) {
                SeatData obj = BookingDataStore.getInstance().getSelectedSeats().get(i);
                obj.getFareBreakUp().getConvenienceFee();
            }
        }

        if (paxResponse != null && insuranceSelected2) {
            if (paxResponse.insurance != null && paxResponse.insurance.insuranceData != null && paxResponse.insurance.insuranceData.size() > 0
                    && paxResponse.insurance.insuranceData.get(0).getFare() != null && this.passengers != null) {
                // Insurance is charged per passenger from the first plan's fare: "25" for 3
                // passengers adds 75. Float.parseFloat throws if the fare is not numeric.
                totalFare += Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare()) * this.passengers.size();
                fare+= Float.parseFloat(paxResponse.insurance.insuranceData.get(0).getFare()) * this.passengers.size();
            }
        }
        // This add-on amount is added once, not per passenger or per seat.
        if(paxResponse != null && addOnSelected && paxResponse.getAddOnDetails() != null){
            totalFare += Float.parseFloat(paxResponse.getAddOnDetails().getAmount());
            fare+= Float.parseFloat(paxResponse.getAddOnDetails().getAmount());
        }
        if (addOnsMap != null) {
            Iterator iterator = addOnsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                // addOnsMap is raw, so its entries must be String to AddOnsData or this cast fails
                // when the value is read.
                Map.Entry<String, AddOnsData> mapElement = (Map.Entry<String, AddOnsData>) iterator.next();
                AddOnsData addOnsData = mapElement.getValue();
                float addOnFare;
                // Boarding-pass add-ons are charged per selected seat. Others are charged per seat
                // when shouldShowInsuranceCard says so, otherwise by the units added. A display
                // price of 40 with 3 seats gives 120.
                if(addOnsData.getType().equals("BOARDING_PASS")) {
                    addOnFare = addOnsData.getDisplayPrice() * instance.getSelectedSeats().size();
                } else {
                    addOnFare = addOnsData.getDisplayPrice() * (shouldShowInsuranceCard(addOnsData) ? BookingDataStore.getInstance().getSelectedSeats().size() : addOnsData.getUnitAdded());
                }
                totalFare += addOnFare;
                fare += addOnFare;
            }
        }
        // Extras are charged per passenger and go to the total only, not to the struck-out fare.
        // passengers must be set whenever a point has an extra fare.
        if (BookingDataStore.getInstance().getBoardingPoint().getExtraFare() > 0)
            totalFare += (BookingDataStore.getInstance().getBoardingPoint().getExtraFare() * passengers.size());
        if (BookingDataStore.getInstance().getDroppingPoint().getExtraFare() > 0)
            totalFare += (BookingDataStore.getInstance().getDroppingPoint().getExtraFare() * passengers.size());
        additionalInfoText.setText(CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare((double) totalFare, false), App.getAppCurrencyUnicode(), true));
        if (BookingDataStore.getInstance().isNewUserStrikePriceApplied()
                && BookingDataStore.getInstance().getSeatLayoutData() != null &&
                BookingDataStore.getInstance().getSeatLayoutData().getIsrbDisc() &&
                BookingDataStore.getInstance().getSeatLayoutData().getRbDiscAmt() != 0.0) {
            // Overwrites the text set just above with the PriceFormatter format. statusText is
            // made visible here but never hidden by this method.
            additionalInfoText.setText(PriceFormatter.getInstance().getFormattedFare((double) totalFare, true));
            statusText.setText(PriceFormatter.getInstance().getFormattedFare((double) fare, true));
            statusText.setVisibility(View.VISIBLE);
            // OR keeps the view's existing paint flags while adding the strike-through.
            statusText.setPaintFlags(statusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }
}
