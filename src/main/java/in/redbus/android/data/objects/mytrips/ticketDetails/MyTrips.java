/*
 * A plain container the mapper fills: three lists, each holding public-field records for one
 * product kind. The lists start empty, and the getters and setters hand out and replace the list
 * references themselves, so a caller that adds to a returned list changes this object.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.postbooking.Addon;
import com.lorralin.core.entities.srp.search.LayOverData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trips of one status as MyBookingMapper builds them from the bookings response: bus
 * tickets, coupons and activities, each list in response order.
 */
public class MyTrips {
    /**
     * Empty rather than null at first, so iterating before any setter is called yields no items;
     * passing null to a setter replaces that empty list with null.
     */
    public List<Buses> buses = new ArrayList<>();
    public List<Coupons> coupons = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();

    public List<Buses> getBuses() {
        return buses;
    }

    public void setBuses(List<Buses> buses) {
        this.buses = buses;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }

    public static class Buses {
        public String status;
        public String orderItemUUID;
        /**
         * dateOfJourney is text here, while BusBookingBuilder.setDateOfJourney takes a long, so
         * moving a value from one to the other needs a conversion.
         */
        public String dateOfJourney;
        public String tin;
        public String source;
        public String destination;
        public String travels;
        public String boardingTime;
        public String BPLocation;
        public String ratingGivenByUser;
        public boolean isRated;
        public String Country;
        public boolean isResch;
        public String metroExpiryDate;
        public PackageInfo packageInfo;
        public Addon addon;
        public String transportMode;
        public String journeyType;
        public String returnBoardingTime;
        public String returnDoj;
        public String returnDroppingTime;
        public String droppingTime;
        public String droppingPoint;
        public String boardingTz;
        public boolean redeemedByBusPass;
        public boolean isFlexiTicket;
        public int ratingCount;
        public String phoneBlockKey;
        public String tentativeExpiresAt;
        public boolean isCancellationProtectionEnabled;
        public List<String> confirmedAddons;
        public boolean isCoverGeniusEnabled;
        public boolean isGeneralInsuranceOpted;
        public LayOverData layoverData;
        /**
         * A list of MyBookingsResponse.CommonItemsData for this ticket; unlike the three outer
         * lists it starts null.
         */
        public List<MyBookingsResponse.CommonItemsData> commonItemsData;
    }

    public static class Coupons {
        public String status;
        public String orderUuid;
        public String itemUuid;
        public String dateOfService;
        public String emailId;
        public String sourceId;
        public String sourceLocation;
        public String destinationId;
        public String destinationLocation;
        /**
         * The coupon count is text, not a number, so any arithmetic on it needs parsing first.
         */
        public String couponCount;
        public String cancellationType;
        public String orderId;
    }

    public static class Activity {
        public String status;
        public String orderUuid;
        public String itemUuid;
        /**
         * Boxed Boolean and Integer fields may be null; unboxing one into a boolean or int, for
         * example in if (activity.isFreehold), throws NullPointerException.
         */
        public Boolean isFreehold;
        public Integer count;
        public Integer optionId;
        public String optionName;
        public String ratePlanName;
        public String dateOfExpiry;
        public String validityDescription;
        public Integer activityId;
        public String activityName;
        public String dateOfService;
        public String country;
    }
}
