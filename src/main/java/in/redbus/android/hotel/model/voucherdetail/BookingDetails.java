/*
 * Holds the stay part of a confirmed booking, reached through ConfirmBookingData. Only the hotel
 * name has a setter; everything else is read as received. The guest counts are primitive ints, so
 * a missing count reads as 0, while the dates, phone and nested objects are null when absent.
 */
package in.redbus.android.hotel.model.voucherdetail;

import in.redbus.android.hotel.model.HotelPoliciesModel;

/**
 * The stay of a hotel booking: hotel, check-in/out dates (ci, co), guests, the lead guest,
 * the hotel's phone and the booking's policies.
 */
public class BookingDetails {
    private String hotelName;
    private String hotelAddress;
    /**
     * The check-in date is kept as text and is not parsed here, so its format is whatever the
     * answer carries; co is handled the same way.
     */
    private String ci;
    private String co;
    private int noofAdults;
    private int noofChildren;
    private CustomerDetails customerDetails;
    private String phone;
    // The booking's policies ("cp data"): read like the hotel policies answer (getHotelPolicy).
    private HotelPoliciesModel cpdata;

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getCi() {
        return ci;
    }

    public String getCo() {
        return co;
    }

    public int getNoofAdults() {
        return noofAdults;
    }

    public int getNoofChildren() {
        return noofChildren;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public String getPhone() {
        return phone;
    }

    public HotelPoliciesModel getCpdata() {
        return cpdata;
    }

    /**
     * The only mutator, so code can fill in or replace the name after the rest has arrived.
     */
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Holds the lead guest's name and contact fields. It is a static nested class, so it is built
     * and deserialised without an outer BookingDetails instance.
     */
    public static class CustomerDetails {
        private String title;
        private String firstname;
        private String lastname;
        private String email;
        private String mobile;

        public String getTitle() {
            return title;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
