/*
 * Contract for one passenger's block of form fields. It is filled from field definitions, seat
 * data and saved passenger data, and it can be cleared or pre-filled from an order passenger. It
 * returns its entries as a create-order passenger, and it exposes its field views plus the unique
 * id and name values with their error hooks.
 */
package in.redbus.android.busBooking.custInfo.template;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.busBooking.custInfo.PassengersView;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface MpaxCollectionView {
    /**
     * Integer constants for the primary traveller and co-passengers.
     */
    int PRIMARY = 0;
    int COPASSENGER = 1;

    /**
     * Retained only in source; it marks the passengerType argument of setPassengerData.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PassengerType {
    }


    void setSavedPassengerSelectionListener(PassengersView.SavedPassengerSelectionListener savedPassengerSelectionListener);

    void enableAddCoTravellers();

    boolean isValidInsurancePresent();

    void disableClearOption();

    void setMealPickerData(List<MealTypeResponse.MealDetails> mealPickerList);

    void setPassengerData(List<MpaxInfo> list, SeatData seatData, int index, MPax p, boolean isSavedPassengerEnabled, final boolean isInsuranceEnabled, InsuranceVisibilityData insuranceVisibilityData, @PassengerType final String passengerType);

    void clear();

    /**
     * Gives callers the individual field views for validation or reading.
     */
    List<MpaxView> getMpaxViews();

    BusCreteOrderRequest.Passenger getData(boolean nullable);

    void preFillWith(BusCreteOrderRequest.Passenger passenger);

    void disableChooseCoTraveller();

    String getPassengerName();

    String getUniqueIdValue();

    String getUniqueNameValue();

    /**
     * Paired with getUniqueIdValue and getUniqueNameValue, so callers can flag the matching field.
     */
    void showUniqueIdError();

    void showUniqueNameError();
}
