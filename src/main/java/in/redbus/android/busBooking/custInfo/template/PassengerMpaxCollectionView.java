/*
 * Builds and reads the form for one passenger: a header with label and seat number, and one
 * MpaxView per field definition, split between a main container and an extras container.
 * setPassengerData creates the views through MPaxWidgetFactory, skipping non-repetitive fields for
 * every passenger but the first. It configures each view from the seat's reservation, the MPax
 * data and insurance data before adding it. getData walks the same list in order, merging each
 * valid view's id-to-value map into a Passenger, while preFillWith and clear push into every view.
 * Unique id and name lookups use the first view of the matching type.
 */
package in.redbus.android.busBooking.custInfo.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.MPaxWidgetFactory;
import in.redbus.android.busBooking.custInfo.PassengersView;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.AuthUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class PassengerMpaxCollectionView extends RelativeLayout implements MpaxCollectionView, View.OnClickListener, View.OnFocusChangeListener {
  /**
   * Same id, 108, that MpaxSingleLineTextInputLayout.isPassengerExtras checks.
   */
  public static final int GSTID = 108;
  public SeatData seatData;
  public int passengerIndex;
  public String roundTripSeatNumber;
  /**
   * Filled by setPassengerData in the order of the MpaxInfo list. That order decides which view
   * wins first-match lookups and which invalid view stops getData.
   */
  public final ArrayList<MpaxView> mpaxViews = new ArrayList<>();
  public LinearLayout mpaxContainer;
  public LinearLayout passengerExtrasContainer;
  public TextView passengerLabel;
  public TextView reservedFemaleLabel;
  public TextView seatNumberText;
  public TextView clearButton;
  /**
   * Once disableClearOption sets this to false, preFillWith no longer reveals the clear button.
   */
  public boolean clearEnabled = true;
  public TextView choosePassengerButton;
  public PassengersView.SavedPassengerSelectionListener savedPassengerListener;
  public TextView nameCalloutText;

  public PassengerMpaxCollectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PassengerMpaxCollectionView(Context context) {
    super(context);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    passengerLabel = findViewById(R.id.passenger_label);
    seatNumberText = findViewById(R.id.passenger_seat_number);
    mpaxContainer = findViewById(R.id.mpax_container);
    choosePassengerButton = findViewById(R.id.choose_passenger);
    reservedFemaleLabel = findViewById(R.id.mpax_reserved_female_label);
    nameCalloutText = findViewById(R.id.nameCalloutText);
    passengerExtrasContainer = findViewById(R.id.passenger_extras);
    clearButton = findViewById(R.id.clear);
    clearButton.setOnClickListener(this);
    choosePassengerButton.setOnClickListener(this);
  }

  @Override
  public void enableAddCoTravellers() {
    // Shown only for a signed-in user with the co-traveller feature on; otherwise the button keeps
    // its current visibility.
    if (AuthUtils.isUserSignedIn() && MemCache.getFeatureConfig().shouldDisplayCoTravellers()) {
      choosePassengerButton.setVisibility(VISIBLE);
    }
  }

  @Override
  public void disableChooseCoTraveller() {
    choosePassengerButton.setVisibility(GONE);
  }

  @Override
  public List<MpaxView> getMpaxViews() {
    return mpaxViews;
  }
  @Nullable
  @Override
  public String getUniqueIdValue() {
    // Only the first MPaxIdView is consulted; the result is null if there is none.
    for (MpaxView eachView : mpaxViews) {
      if (eachView instanceof MPaxIdView) {
        return ((MPaxIdView) eachView).getEnteredViewValue();
      }
    }
    return null;
  }

  @Override
  public String getUniqueNameValue() {
    for (MpaxView eachView : mpaxViews) {
      // Takes the first single-line text input, which returns text only when it is the id-4 field.
      // If the first such view has another id, the result is null even when a later id-4 field
      // exists.
      if (eachView instanceof MpaxSingleLineTextInputLayout) {
        return ((MpaxSingleLineTextInputLayout) eachView).getName();
      }
    }
    return null;
  }

  @Override
  public boolean isValidInsurancePresent() {
    for (MpaxView eachView : mpaxViews) {
      if (eachView instanceof MPaxIdView) {
       return ((MPaxIdView) eachView).isCitizenInsurancePresentAndIsValid();
      }
    }
    return false;
  }


  @Override
  public void clear() {
    // Clears every view and hides the clear button; clearEnabled is not consulted here.
    for (Object mpaxView : mpaxViews) {
      ((MpaxView) mpaxView).clear();
    }
    clearButton.setVisibility(GONE);
  }

  /**
   * @param doValidate -specify for do want and display validation error or not
   * @return - null if validation fails otherwise full passenger information
   */
  @Override
  public BusCreteOrderRequest.Passenger getData(boolean doValidate) {
    // Index 0 yields the primary passenger, and the round-trip seat number is copied only when the
    // round-trip flow is on.
    final BusCreteOrderRequest.Passenger passenger = new BusCreteOrderRequest.Passenger();
    passenger.setIsPrimaryPassenger(passengerIndex == 0);
    if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled())
      passenger.setRoundTripSeatNumber(roundTripSeatNumber);
    if (seatData != null) {
      passenger.setSeatNumber(seatData.getId());
    }
    final HashMap<String, String> map = new HashMap<>();
    for (Object object : mpaxViews) {
      final MpaxView mpaxView = (MpaxView) object;
      // With doValidate true, the first invalid view makes the whole result null. With false,
      // invalid views are skipped and the passenger is built from the valid ones. isDataValid
      // shows each view's error in both cases.
      if (mpaxView.isDataValid()) {
        final HashMap<String, String> mpaxData = mpaxView.getMpaxData();
        // putAll replaces entries, so a later view overwrites an earlier one that shares a key.
        if (mpaxData != null)
          map.putAll(mpaxData);
        if (mpaxView instanceof MPaxIdView) {
          // Citizenship comes from the last valid MPaxIdView in the list.
          passenger.setCitizenof(((MPaxIdView) mpaxView).getCitizenShip());
        }
      } else if (doValidate) {
        return null;
      }
    }
    if (seatData != null) {
      passenger.setSeatPref(seatData.getSeatPref());
      passenger.setSeatPrefID(seatData.getSeatPrefID());
    }
    passenger.setPaxList(map);
    return passenger;
  }

  /**
   * Pre-fills the mpax views with the given passenger data
   *
   * @param data Customer data
   */
  @Override
  public void preFillWith(BusCreteOrderRequest.Passenger data) {
    // The clear button is revealed whenever views exist, whether or not the passenger held values
    // for them.
    if (this.mpaxViews != null && !this.mpaxViews.isEmpty()) {
      for (MpaxView mpaxView : mpaxViews) {
        mpaxView.preFill(data);
        if (clearEnabled)
          clearButton.setVisibility(VISIBLE);
      }
    }
  }


  @Override
  public void disableClearOption() {
    clearEnabled = false;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.choose_passenger:
        // Hands this view and its seat to the listener; setSavedPassengerSelectionListener must
        // have run first.
        savedPassengerListener.onSavedPassengerDataRequested(this, seatData);
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().
          sendCustInfoCoPassengerEditEvent("Edit");
        break;
      case R.id.clear:
        RBAnalyticsEventDispatcher.getInstance().getBusCustInfoScreenEvents().
          sendClearCoTravellersClick();
        clear();
        break;
      default:
        break;
    }
  }

  @Override
  public String getPassengerName() {
    // Id 4 returns its value at once. Otherwise ids 27 and 28 are joined with a space, so "A" and
    // "B" give "A B". With none of the three, the result is empty.
    StringBuilder columnBlobBuilder = new StringBuilder();
    for (MpaxView mpaxView : mpaxViews) {
      if(mpaxView.getMpaxInfo().getId().equals(Integer.valueOf("4"))) {
       return mpaxView.getMpaxData().get("4");
      }
      if(mpaxView.getMpaxInfo().getId().equals(Integer.valueOf("27"))) {
        columnBlobBuilder = new StringBuilder(mpaxView.getMpaxData().get("27"));
      }
      if(mpaxView.getMpaxInfo().getId().equals(Integer.valueOf("28"))) {
        columnBlobBuilder.append(" " + mpaxView.getMpaxData().get("28"));
      }
    }
    return columnBlobBuilder.toString();
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // The clear button is shown only while a passenger name can be read from the fields.
    if (!TextUtils.isEmpty(getPassengerName())) {
      clearButton.setVisibility(VISIBLE);
    } else {
      clearButton.setVisibility(GONE);
    }
  }

  @Override
    public void setPassengerData(List<MpaxInfo> mPaxInfos, SeatData seatData,
                               int index, final MPax mPax, boolean isAllowLadyNextToMale,
                               boolean isDoubleBirthBlocked, InsuranceVisibilityData insuranceData,
                               String roundTripSeatNumber) {
    this.seatData = seatData;
    this.roundTripSeatNumber = roundTripSeatNumber;
    this.passengerIndex = index;
    // Index 0 is the primary passenger; every other index gets the co-passenger label.
    if (index == 0) {
      passengerLabel.setText(getContext().getString(R.string.primary_passenger));
      passengerLabel.setContentDescription((getContext().getString(R.string.primary_passenger_details_)));
    } else {
      passengerLabel.setText(getContext().getString(R.string.co_passenger));
      passengerLabel.setContentDescription((getContext().getString(R.string.co_passenger)));

    }
    // The seat header appears only for a seat with a non-empty id, and the seat-based description
    // is set only when no screen reader is on.
    if (seatData != null && !TextUtils.isEmpty(seatData.getId())) {
      seatNumberText.setVisibility(VISIBLE);
      seatNumberText.setText(getContext().getString(R.string.seat_number) + " " + seatData.getId());
      seatNumberText.setContentDescription(getContext().getString(R.string.selected_seat_number) + " " + seatData.getId());
      try {
        if (!AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
          setContentDescription("Passenger_"+seatData.getId());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    nameCalloutText.setVisibility(GONE);
    final MPaxWidgetFactory mPaxWidgetFactory = new MPaxWidgetFactory();
    for (MpaxInfo aMPaxInfo : mPaxInfos) {
      final MpaxView mpaxView = mPaxWidgetFactory.getMpaxView(getContext(), aMPaxInfo);
      if (!aMPaxInfo.getIsRepetitive()) {
        // non-repetitive fields are only shown for the primary passenger
        if (index != 0) {
          continue;
        }
        mpaxViews.add(mpaxView);
      } else {
        mpaxViews.add(mpaxView);
      }

      if (mpaxView instanceof MpaxPreDataHandler) {
        ((MpaxPreDataHandler) mpaxView).setMpaxPreData(mPax);
      }

      if (seatData != null) {
        if (mpaxView instanceof MpaxCoPassengerDataHandler) {
          MpaxCoPassengerDataHandler mpaxCoPassengerDataHandler = (MpaxCoPassengerDataHandler) mpaxView;
          // Lady-next-to-male reaches the view only when the flag is on and the seat is reserved
          // for a male. Double-birth reaches it only when isDoubleBirthBlocked is false and the
          // seat reports isDoubleBirth.
          mpaxCoPassengerDataHandler.setAllowLadyNextToMale(
            isAllowLadyNextToMale && (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE));
          mpaxCoPassengerDataHandler.setDoubleBirth(
            !isDoubleBirthBlocked && (seatData.isDoubleBirth()));
        }
      }

      mpaxView.bindsTo(aMPaxInfo);
      if (seatData != null) {
        if (mpaxView instanceof MpaxGenderRadioButton) {
          MpaxGenderRadioButton mpaxGenderRadioButton = (MpaxGenderRadioButton) mpaxView;
          // With lady-next-to-male off, the option named after the seat's reservation is disabled,
          // and the shared label shows the matching reserved text.
          if (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE
            && !isAllowLadyNextToMale) {
            mpaxGenderRadioButton.disableRadioForReservedSeat("Female");
            reservedFemaleLabel.setVisibility(VISIBLE);
            reservedFemaleLabel.setText(R.string.Reserved_for_female);
          } else if (seatData.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE
            && !isAllowLadyNextToMale) {
            mpaxGenderRadioButton.disableRadioForReservedSeat("Male");
            reservedFemaleLabel.setVisibility(VISIBLE);
            reservedFemaleLabel.setText(R.string.Reserved_for_male);
          }
        }

      }

      // Extras views go into the extras container, which becomes visible on first use; all others
      // go into the main container.
      if (mpaxView.isPassengerExtras()) {
        if (passengerExtrasContainer.getVisibility() == GONE)
          passengerExtrasContainer.setVisibility(VISIBLE);
        passengerExtrasContainer.addView((View) mpaxView);
      } else
        mpaxContainer.addView((View) mpaxView);

      // The callout was hidden before the loop, so it shows only if an id-3 field exists and the
      // feature config allows it.
      if (MemCache.getFeatureConfig().showCustInfoNameCallout() && aMPaxInfo.getId().toString().equals("3")) {
        nameCalloutText.setVisibility(VISIBLE);
      }

      try {
          View view = (View) mpaxView;
          int id = aMPaxInfo.getId();
          if (aMPaxInfo.getId().toString().equals("3") &&
              aMPaxInfo.getValues().size() >= 0) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().
              sendCoTravellersIDInformationVisible("ID Section Visible");
          }
          // Without a screen reader the view gets "mpax_id_" plus the field id; with one it gets
          // the readable label. Exceptions are printed and the loop carries on.
          if (!AccessibilityHelper.INSTANCE.isScreenReaderOn()) {
            view.setContentDescription("mpax_id_" + id);
          } else {
            view.setContentDescription(aMPaxInfo.getIdLabel());
          }
        } catch(Exception e){
          e.printStackTrace();
      }

      // Insurance data reaches only drop-down-with-text inputs, and a missing seat passes an empty
      // seat id.
      if (mpaxView instanceof MPaxDropDownWithTextInput && null != insuranceData) {
        MPaxDropDownWithTextInput currentView = (MPaxDropDownWithTextInput) mpaxView;
        currentView.disableInsuranceForInvalidIDs(insuranceData, index == 0, seatData != null ? seatData.getId() : "");
      }
    }
  }

  @Override
  public void showUniqueIdError() {
    // Marks only the first MPaxIdView with the unique-id error.
    for (MpaxView mpaxView : mpaxViews) {
      if (mpaxView instanceof MPaxIdView) {
        ((MPaxIdView) mpaxView).setIdError(getResources().getString(R.string.uniqueid));
        break;
      }
    }
  }

  @Override
  public void showUniqueNameError() {
    // Only the first single-line text input gets the unique-name error, sent through showError so
    // it is also logged.
    for (MpaxView mpaxView : mpaxViews) {
      if (mpaxView instanceof MpaxSingleLineTextInputLayout) {
        ((MpaxSingleLineTextInputLayout) mpaxView).showError(getResources().getString(R.string.uniquename));
        break;
      }
    }
  }

  @Override
  public void setMealPickerData(List<MealTypeResponse.MealDetails> meals) {
    String sourceCity = ActivityDetailsUtils.getSourceCityName();
    String destCity = BookingDataStore.getInstance().getDestCity().getName();
    // The pair is empty when either name is null; otherwise "X" and "Y" give "X_Y".
    String cityPair = (sourceCity != null && destCity != null) ? sourceCity + "_" + destCity : "";
    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoMealDisplayedEvent(cityPair);


    for (MpaxView mpaxView : mpaxViews) {
      if (mpaxView instanceof MPaxMealPickerInput) {
        MPaxMealPickerInput mealPicker = (MPaxMealPickerInput) mpaxView;
        // Only meal pickers whose id type is 69 receive the list.
        if (mealPicker.getIdType() == Integer.parseInt("69")) {
          mealPicker.setMealList(meals);
        }
      }
    }
  }

  @Override
  public void setSavedPassengerSelectionListener(PassengersView.SavedPassengerSelectionListener
                                                   savedPassengerListener) {
    this.savedPassengerListener = savedPassengerListener;
  }

}
