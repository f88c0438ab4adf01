/*
 * Declares the bus booking milestones that a resume session records, on top of the fetch, save and
 * clear operations inherited from ResumeSessionInterface. From onSearchInitiated through
 * onBusTentativeDone, each method takes the previous method's arguments plus what the new step
 * adds. The additions are the bus, then the seat layout and seats, then the boarding and dropping
 * points, then the tentative id, so the latest call carries everything gathered so far.
 */
package in.redbus.android.busBooking.resume;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.data.objects.search.BusData;

import java.util.ArrayList;

/**
 * SessionResume interface related to Bus.
 */


interface BusResumeSessionInterface extends ResumeSessionInterface {

  void onSearchInitiated(CityData srcCity, CityData destCity,
      DateOfJourneyData journeyDate);

  void onBusSelected(CityData srcCity, CityData destCity, DateOfJourneyData journeyDate,
      BusData busData);

  void onSeatSelected(BusData busData, CityData source, CityData destination,
      DateOfJourneyData dateOfJourney, SeatLayoutData seatLayoutData,
      ArrayList<SeatData> selectedSeatsId);

  void onBpDpSelected(BusData busData, CityData source, CityData destination,
      DateOfJourneyData dateOfJourney, SeatLayoutData seatLayoutData,
      ArrayList<SeatData> selectedSeatsId, BoardingPointData selectedBoardingPoint,
      BoardingPointData selectedDroppingPoint);

  void onBusTentativeDone(BusData busData, CityData source, CityData destination,
      DateOfJourneyData dateOfJourney, SeatLayoutData seatLayoutData,
      ArrayList<SeatData> selectedSeatsId, BoardingPointData selectedBoardingPoint,
      BoardingPointData selectedDroppingPoint, String tentativeId);

  void onPaymentInitiated();

  /**
   * Takes only the pnr string; no earlier trip data is passed again at this step.
   */
  void onBookingConfirmed(String pnr);

}
