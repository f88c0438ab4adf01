/*
 * Holds the event payload types that screens and services pass to one another, grouped in one
 * final class with a private constructor. Each nested class either carries values fixed in its
 * constructor or, with no fields at all, signals by its type alone. Public final fields are read
 * directly; where fields are private, a getter returns the stored reference. Some types offer a
 * shorter constructor that fills one value with a default before delegating to the full one.
 */
package in.redbus.android.data.objects;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.data.objects.rbnow.UserCityData;
import in.redbus.android.hotel.model.HotelsInCity;

/**
 * Events posted on the EventBus between screens and services.
 */
public final class Events {

    /**
     * Private so Events itself is never created; only its nested static classes are.
     */
    private Events() {
    }

    /**
     * The country configuration finished downloading (status true) or failed.
     */
    public static class CountryConfigDownloaded {
        /**
         * Final, so once posted the event reports the same outcome to every subscriber that
         * receives it.
         */
        public final boolean status;
        /**
         * Set independently of status; the constructor takes both flags and checks neither.
         */
        public final boolean isSourceFirebase;

        public CountryConfigDownloaded(boolean status, boolean isSourceFirebase) {
            this.status = status;
            this.isSourceFirebase = isSourceFirebase;
        }
    }

    /**
     * A seat picked by the user was taken meanwhile.
     */
    public static class ErrorSeatNotAvailable {
        public final boolean isError;
        public final boolean isRetry;
        public final String seat;

        /**
         * Stores all three values as given; seat may be null, since nothing is checked here.
         */
        public ErrorSeatNotAvailable(boolean isError, boolean isRetry, String seat) {
            this.isError = isError;
            this.isRetry = isRetry;
            this.seat = seat;
        }
    }

    public static class HotelAddedToShortlist {
        public final HotelsInCity hotelsInCity;
        public final boolean isAddedInShortlist;

        /**
         * The hotel is kept by reference, not copied, so later changes to that object show through
         * the event.
         */
        public HotelAddedToShortlist(HotelsInCity hotelsInCity, boolean isAddedInShortlist) {
            this.hotelsInCity = hotelsInCity;
            this.isAddedInShortlist = isAddedInShortlist;
        }
    }

    public static class HotelImageShown {
        public final String title;

        public HotelImageShown(String title) {
            this.title = title;
        }
    }

    /**
     * No fields: posting an instance is the whole message, and a subscriber acts on its type
     * alone.
     */
    public static class HotelInputDataEdited {
    }

    public static class HotelReviewsResponseReceieved {
    }

    /**
     * Asks the hotel details page to scroll to a section.
     */
    public static class ScrollDetailPage {
        public final int moveTo;

        /**
         * The target is stored as given with no range check, so the receiver must cope with any
         * int.
         */
        public ScrollDetailPage(int moveTo) {
            this.moveTo = moveTo;
        }
    }

    public static class IsSeatLevelOfferOnFly {
        public final boolean isOnFly;

        public IsSeatLevelOfferOnFly(boolean isOnFly) {
            this.isOnFly = isOnFly;
        }
    }

    /**
     * A boarding (type 0) or dropping (type 1) point was picked, by the user or automatically.
     */
    public static class LocationPointSelected {
        public final BoardingPointData locationPoint;
        public final int type;
        public final boolean autoMove;
        public final int position;

        /**
         * Delegates with autoMove false, so an event built this way reports a pick that was not
         * automatic. For example, new LocationPointSelected(point, 0, 3) gives type 0, autoMove
         * false and position 3.
         */
        public LocationPointSelected(BoardingPointData locationPoint, int type, int position) {
            this(locationPoint, type, false, position);
        }

        public LocationPointSelected(BoardingPointData locationPoint, int type, boolean autoMove, int position) {
            this.locationPoint = locationPoint;
            this.type = type;
            this.autoMove = autoMove;
            this.position = position;
        }
    }

    public static class MapInteractedEvent {
    }

    public static class MapRestoreEvent {
    }

    public static class OnActivityOpened {
        public final boolean isOpened;
        public final String msg;

        public OnActivityOpened(boolean isOpened, String msg) {
            this.isOpened = isOpened;
            this.msg = msg;
        }
    }

    public static class OnBubbleBack {
    }

    /**
     * New (isAvailable) or last known live tracking data.
     */
    public static class OnLiveTrackDataReceived {
        /**
         * Private with a getter, but the getter returns the same object, and LiveTrackingData has
         * setters, so a subscriber that changes it changes what later subscribers see.
         */
        private final LiveTrackingData liveTrackingData;
        public final boolean isAvailable;

        public OnLiveTrackDataReceived(LiveTrackingData liveTrackingData, boolean isAvailable) {
            this.liveTrackingData = liveTrackingData;
            this.isAvailable = isAvailable;
        }

        public LiveTrackingData getLiveTrackingData() {
            return liveTrackingData;
        }
    }

    public static class OnNetworkAvailable {
        public final boolean isAvailable;

        public OnNetworkAvailable(boolean isAvailable) {
            this.isAvailable = isAvailable;
        }
    }

    /**
     * A live socket closed or failed, with its status code and message.
     */
    public static class OnSocketClosed {
        public final int code;
        public final String msg;

        /**
         * Code and message are stored as given, with no check on the code's value.
         */
        public OnSocketClosed(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public static class OtpPhoneVerified {
        private final String phoneNumber;
        private final String otpString;

        /**
         * Both values are private and have no setters, so they stay as built.
         */
        public OtpPhoneVerified(String phoneNumber, String otpString) {
            this.phoneNumber = phoneNumber;
            this.otpString = otpString;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getOtpString() {
            return otpString;
        }
    }

    public static class RatingsDialogDisplayed {
    }

    public static class ReferralSucessEvent {
        public final String message;
        public final String referralCode;

        /**
         * Delegates with an empty string, so referralCode is not null when only a message is
         * given.
         */
        public ReferralSucessEvent(String message) {
            this(message, "");
        }

        public ReferralSucessEvent(String message, String referralCode) {
            this.message = message;
            this.referralCode = referralCode;
        }
    }

    public static class ReferralFailureEvent {
        public final String message;
        public final String referralCode;

        /**
         * Has no one-argument form; both values must be passed and are stored as given, null
         * included.
         */
        public ReferralFailureEvent(String message, String referralCode) {
            this.message = message;
            this.referralCode = referralCode;
        }
    }

    /**
     * A seat was selected or deselected at a price.
     */
    public static class SeatLayoutInteraction {
        private final float priceRange;
        private final SeatData selectedSeat;
        private final boolean selected;

        /**
         * Stores the three values unchanged; the seat is kept by reference and the price is not
         * checked.
         */
        public SeatLayoutInteraction(float priceRange, SeatData selectedSeat, boolean selected) {
            this.priceRange = priceRange;
            this.selectedSeat = selectedSeat;
            this.selected = selected;
        }

        public float getPriceRange() {
            return priceRange;
        }

        public SeatData getSelectedSeat() {
            return selectedSeat;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public static class UserLocationUpdated {
        private final UserCityData userCityData;

        /**
         * Stores the city data by reference; a null value is kept and returned by the getter.
         */
        public UserLocationUpdated(UserCityData userCityData) {
            this.userCityData = userCityData;
        }

        public UserCityData getUserCityData() {
            return userCityData;
        }
    }

    /**
     * Like the other field-less events, it carries no data; its type is the signal.
     */
    public static class WalletSplitApiDone {
    }

    public static class onAllHotelsListDownloaded {
    }

    public static class onAllHotelsListDownloadFailed {
    }
}
