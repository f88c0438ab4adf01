package in.redbus.android.hotel.model.personalization;

import java.util.List;

import in.redbus.android.persistance.RecentHotelInfo;

/**
 * The signed-in user's hotel personalisation: a booking to resume, the user type and the recently
 * viewed hotels. JSON keys = field names, GUESSED; the resume data is GUESSED to come back in the
 * shape the app sends it (ResumeHotelReqBody) and the recent hotels in the shape the app keeps them.
 */
public class UserHotelPersonalizedDetail {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private ResumeHotelReqBody mResumeBookingData;
        private UserType mUserType;
        private List<RecentHotelInfo> mRecentViewData;

        public ResumeHotelReqBody getmResumeBookingData() {
            return mResumeBookingData;
        }

        public UserType getmUserType() {
            return mUserType;
        }

        public List<RecentHotelInfo> getmRecentViewData() {
            return mRecentViewData;
        }
    }

    public static class UserType {
        private boolean isNewHotelUser;

        public boolean getIsNewHotelUser() {
            return isNewHotelUser;
        }
    }
}
