package in.redbus.android.hotel.model.voucherdetail;

/**
 * The data of a voucher line item: the hotel booking.
 */
public class Data {
    private HotelBookingDTO hotelBookingDTO;
    private String status;

    public HotelBookingDTO getHotelBookingDTO() {
        return hotelBookingDTO;
    }

    public String getStatus() {
        return status;
    }

    public void setHotelBookingDTO(HotelBookingDTO hotelBookingDTO) {
        this.hotelBookingDTO = hotelBookingDTO;
    }
}
