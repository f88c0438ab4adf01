/*
 * Holds one passenger form per booked seat on the customer-info screen. onFinishInflate must find
 * passengersContainer before inflateUi runs. inflateUi then builds one MpaxCollectionView per
 * seat, in seat order, and keeps it in mpaxCollectionViews, so list index i matches seat i.
 * preFillCoTravellers and refreshList fill those forms from saved co-travellers or the signed-in
 * user. getPassengerData reads the forms back into create-order passengers.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxCollectionView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengersView extends LinearLayout {

    /**
     * Set in onFinishInflate and null until then, so inflateUi called earlier fails at addView.
     */
    public LinearLayout passengersContainer;
    /**
     * inflateUi appends and nothing clears the list, so inflateUi should run once per view for
     * index i to keep matching seat i.
     */
    public final ArrayList<MpaxCollectionView> mpaxCollectionViews = new ArrayList<>();
    /**
     * Profile field definitions handed over by inflateUi; getIdTypeValues reads from it, so it
     * must be set first.
     */
    public List<MpaxInfo> profileInfo;
    public ArrayList<SeatData> seatData;

    public PassengersView(Context context) {
        super(context);
    }

    public PassengersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PassengersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns off focus, clicks and enabled state on the view and then recursively on every
     * descendant, so no nested input of a form can be edited.
     */
    public static void disableViewTree(View view) {
        view.setFocusable(false);
        view.setClickable(false);
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableViewTree(group.getChildAt(i));
            }
        }
    }

    public void enableCoTravellers() {
        for (MpaxCollectionView mpaxCollectionView : mpaxCollectionViews) {
            mpaxCollectionView.enableAddCoTravellers();
        }
    }

    /**
     * Builds one form per entry in seatData, and adds none when seatData is empty. profileInfo,
     * savedDetails, both flags and insuranceVisibilityData go to every form unchanged, and the
     * listener is set on each form.
     */
    public void inflateUi(List<MpaxInfo> profileInfo, ArrayList<SeatData> seatData, @Nullable SavedPassengerSelectionListener listener, @Nullable MPax savedDetails, boolean isAutoSeatEnabled, boolean isRoundTrip, boolean disableInput, @Nullable InsuranceVisibilityData insuranceVisibilityData) {
        this.profileInfo = profileInfo;
        this.seatData = seatData;
        for (int i = 0; i < seatData.size(); i++) {
            // Empty unless a round-trip store exists with selected seats; get(i) then needs that
            // selection to hold at least i+1 seats, or it throws IndexOutOfBoundsException.
            String seatSelected = "";
            if (BookingDataStore.getRoundTripBookingDataStore() != null) {
                if (!BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().isEmpty()) {
                    seatSelected = BookingDataStore.getRoundTripBookingDataStore().getSelectedSeats().get(i).getId();
                }
            }
            // Inflated with a null parent, so the layout root's XML layout params are dropped and
            // are set by hand below.
            final MpaxCollectionView mpaxCollectionView = (MpaxCollectionView) LayoutInflater.from(getContext()).inflate(R.layout.passenger_mpax_collection_view, null);
            // The first seat belongs to the main traveller (0), the rest to co-travellers (1)
            mpaxCollectionView.setPassengerData(profileInfo, seatData.get(i), (i == 0) ? 0 : 1, savedDetails, isAutoSeatEnabled, isRoundTrip, insuranceVisibilityData, seatSelected);
            // -1 is MATCH_PARENT: full width and wrapped height, with a 30-pixel bottom margin
            // separating consecutive forms.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 30);
            ((View) mpaxCollectionView).setLayoutParams(layoutParams);
            mpaxCollectionView.setSavedPassengerSelectionListener(listener);
            // Read-only mode: the whole form tree is disabled and its clear option removed.
            if (disableInput) {
                disableViewTree((View) mpaxCollectionView);
                mpaxCollectionView.disableClearOption();
            }
            passengersContainer.addView((View) mpaxCollectionView);
            mpaxCollectionViews.add(mpaxCollectionView);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        passengersContainer = findViewById(R.id.passengers_container);
    }

    /**
     * For each form i, the first unused co-traveller that fits is applied and marked used, so no
     * co-traveller fills two forms. A ladies seat accepts only a pax list with key 23, the key
     * refreshList uses for Female; other seats accept anyone. Both paths also need the passenger
     * prefill feature flag, so with it off no form is filled.
     */
    public void preFillCoTravellers(List<BusCreteOrderRequest.Passenger> coTravellers) {
        List<SeatData> selectedSeats = BookingDataStore.getInstance().getSelectedSeats();
        // With no seats selected in the main booking store, nothing is done, not even the
        // disabling below.
        if (selectedSeats == null || selectedSeats.size() <= 0) {
            return;
        }

        final List<MpaxCollectionView> mpaxCollectionViews = this.mpaxCollectionViews;
        if (coTravellers != null && !coTravellers.isEmpty()) {
            // Example: seats [ladies, other] with co-travellers [male A, female B]; form 0 skips A
            // and takes B, and form 1 takes the still-unused A.
            for (int i = 0; i < mpaxCollectionViews.size(); i++) {
                for (BusCreteOrderRequest.Passenger coTraveller : coTravellers) {
                    if (coTraveller.isUsed()) {
                        continue;
                    }
                    // selectedSeats comes from BookingDataStore, not this view's seatData, and
                    // must hold at least as many entries as there are forms.
                    if (selectedSeats.get(i).isLadies()) {
                        Map<String, String> tempPaxList = coTraveller.getPaxList();
                        if (tempPaxList.containsKey("23") && MemCache.getFeatureConfig().isPassengerPrefillEnabled()) {
                            mpaxCollectionViews.get(i).preFillWith(coTraveller);
                            // setUsed changes the caller's passenger objects, so calling again
                            // with the same list skips those already used.
                            coTraveller.setUsed(true);
                            break;
                        }
                    } else {
                        if (MemCache.getFeatureConfig().isPassengerPrefillEnabled()) {
                            mpaxCollectionViews.get(i).preFillWith(coTraveller);
                            coTraveller.setUsed(true);
                            break;
                        }
                    }
                }
            }
        } else if (coTravellers == null || coTravellers.isEmpty()) {
            // With no saved co-travellers, choosing and clearing are switched off on every form.
            for (int i = 0; i < mpaxCollectionViews.size(); i++) {
                mpaxCollectionViews.get(i).disableChooseCoTraveller();
                mpaxCollectionViews.get(i).disableClearOption();
            }
        }
    }

    /**
     * After sign-in: co-traveller choice is enabled and the views are prefilled from the saved
     * passengers; with none saved, the first (primary) view gets the signed-in user's name and
     * gender, keyed as BusCreteOrderRequest.Passenger.createMpaxListFromCoTravellers keys them.
     */
    public void refreshList(List<BusCreteOrderRequest.Passenger> coTravellers, String userName, int gender) {
        // Enabling comes first because preFillCoTravellers may switch choose and clear off again.
        // With an empty list, choice therefore ends up disabled.
        enableCoTravellers();
        preFillCoTravellers(coTravellers);
        // The signed-in user fallback applies only when forms exist and no co-travellers were
        // given.
        if (mpaxCollectionViews.isEmpty() || (coTravellers != null && !coTravellers.isEmpty())) {
            return;
        }
        Map<String, String> paxList = new HashMap<>();
        paxList.put("4", userName);
        // A gender other than 0 or 1 adds neither gender key, so only the name is prefilled.
        if (gender == 0) {
            paxList.put("22", "Male");
        } else if (gender == 1) {
            paxList.put("23", "Female");
        }
        BusCreteOrderRequest.Passenger user = new BusCreteOrderRequest.Passenger();
        user.setPaxList(paxList);
        mpaxCollectionViews.get(0).preFillWith(user);
    }

    /**
     * Reads one passenger per seat from the matching form, in seat order. If any form returns
     * null, the whole result is null. Callers must tell that apart from the empty list returned
     * when inflateUi has not yet set seatData.
     */
    public ArrayList<BusCreteOrderRequest.Passenger> getPassengerData(boolean isRoundTrip) {
        ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();

        if (seatData == null) return passengers;

        for (int i = 0; i < seatData.size(); i++) {
            // Needs at least seatData.size() forms, which a single inflateUi call with the same
            // seatData provides.
            BusCreteOrderRequest.Passenger passenger = mpaxCollectionViews.get(i).getData(isRoundTrip);
            if (passenger != null) {
                passengers.add(passenger);
            } else {
                return null;
            }
        }
        return passengers;
    }

    /**
     * One name per form, in form order.
     */
    public List<String> getAllPassengerNames() {
        List<String> passengersNameList = new ArrayList<>();
        for (MpaxCollectionView mpaxCollectionView : this.mpaxCollectionViews) {
            passengersNameList.add(mpaxCollectionView.getPassengerName());
        }
        return passengersNameList;
    }

    public List<MpaxCollectionView> getMpaxCollectionViews() {
        return mpaxCollectionViews;
    }

    public List<MpaxInfo> getProfileInfo() {
        return profileInfo;
    }

    public void setMealPickerContent(List<MealTypeResponse.MealDetails> mealTypeDetails) {
        for (MpaxCollectionView mpaxCollectionView : mpaxCollectionViews) {
            mpaxCollectionView.setMealPickerData(mealTypeDetails);
        }
    }

    /**
     * Merges the values of every profile field whose id prints as "3", in profile order. The loop
     * throws NullPointerException if inflateUi has not set profileInfo.
     */
    public ArrayList<Value> getIdTypeValues() {
        ArrayList<Value> idProofValueList = new ArrayList<>();
        for (MpaxInfo info : profileInfo) {
            if (info.getId().toString().equals("3")) {
                for (Value idProofs : info.getValues()) {
                    idProofValueList.add(idProofs);
                }
            }
        }
        return idProofValueList;
    }

    /**
     * Set on each form by inflateUi; it receives the asking form together with that form's seat.
     */
    public interface SavedPassengerSelectionListener {
        void onSavedPassengerDataRequested(MpaxCollectionView mpaxCollectionView, SeatData data);
    }
}
