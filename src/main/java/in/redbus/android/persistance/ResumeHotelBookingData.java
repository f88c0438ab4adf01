package in.redbus.android.persistance;

import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.Rpd;

/**
 * A hotel booking left at the guest-details step, as the store keeps it for the hotel home's
 * resume card: the hotel, its fares, the chosen room and the search.
 */
public class ResumeHotelBookingData {
    private HotelDetailModel hotelDetailNewModel;
    private HotelFareDetailModel hotelFareDetailModel;
    private Rpd selectedRoomDetail;
    private HotelInputData hotelInputData;

    public ResumeHotelBookingData() {
    }

    public ResumeHotelBookingData(HotelDetailModel hotelDetailNewModel, HotelFareDetailModel hotelFareDetailModel, Rpd selectedRoomDetail, HotelInputData hotelInputData) {
        this.hotelDetailNewModel = hotelDetailNewModel;
        this.hotelFareDetailModel = hotelFareDetailModel;
        this.selectedRoomDetail = selectedRoomDetail;
        this.hotelInputData = hotelInputData;
    }

    public HotelDetailModel getHotelDetailNewModel() {
        return hotelDetailNewModel;
    }

    public HotelFareDetailModel getHotelFareDetailModel() {
        return hotelFareDetailModel;
    }

    public Rpd getSelectedRoomDetail() {
        return selectedRoomDetail;
    }

    public HotelInputData getHotelInputData() {
        return hotelInputData;
    }
}
