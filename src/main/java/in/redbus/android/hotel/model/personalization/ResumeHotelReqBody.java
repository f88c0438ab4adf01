package in.redbus.android.hotel.model.personalization;

import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.Rpd;

/**
 * Body of the resume-booking call: the hotel search being booked, the same four parts the guest
 * screen saves locally for a signed-out user (built by HotelUtils.getResumeHotelReqBody). JSON keys
 * = field names, GUESSED.
 */
public class ResumeHotelReqBody {
    private final HotelDetailModel hotelDetail;
    private final HotelFareDetailModel hotelFareDetail;
    private final Rpd selectedRoom;
    private final HotelInputData hotelInputData;

    public ResumeHotelReqBody(HotelDetailModel hotelDetail, HotelFareDetailModel hotelFareDetail, Rpd selectedRoom, HotelInputData hotelInputData) {
        this.hotelDetail = hotelDetail;
        this.hotelFareDetail = hotelFareDetail;
        this.selectedRoom = selectedRoom;
        this.hotelInputData = hotelInputData;
    }

    public HotelDetailModel getHotelDetail() {
        return hotelDetail;
    }

    public HotelFareDetailModel getHotelFareDetail() {
        return hotelFareDetail;
    }

    public Rpd getSelectedRoom() {
        return selectedRoom;
    }

    public HotelInputData getHotelInputData() {
        return hotelInputData;
    }
}
