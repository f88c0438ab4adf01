/*
 * Declares a flat set of public static String fields, each set to a literal, so that other code
 * can refer to a key or value by field name instead of repeating the text. There are no methods,
 * no computed values and no required call order. Most fields are final and never change. Several
 * fields are not final, so any class can reassign them at runtime, and every later reader then
 * sees the new value. Some different fields hold equal literals, and others differ only by case,
 * an underscore or a letter, so equality is decided by the text and not by the field.
 */
package com.lorralin.core.network.payment.repository;

/**
 * Holds only static fields and no methods, so callers use them through the class name, for example
 * EventConstants.USER_ID, and never need an instance.
 */
public class EventConstants {
    /**
     * Not final, so USER_ID is not a constant variable: it cannot be a switch case label, and any
     * class can reassign it, which changes the value for every reader in the process from then on.
     */
    public static String USER_ID = "userID";

    /**
     * Not final, like DLV_SORT_CATEGORY, DLV_SORT_ORDER and the other non-final fields below, so
     * every read fetches the current value instead of a fixed literal.
     */
    public static String DLV_BO_NAME = "boName";
    /**
     * The four sort values are distinct strings, so a received value equals at most one of them,
     * and a plain equals check can tell which one it is. DEFAULT_SORT ("defaultSort") is not equal
     * to DLV_DEFAULT_SORT ("defaultSortValue").
     */
    public static final String DEPARTURE_SORT = "departureSort";
    public static final String PRICE_SORT = "busFareSort";
    public static final String RATING_SORT = "ratingSort";
    public static final String DEFAULT_SORT = "defaultSort";
    public static String DLV_SORT_CATEGORY = "sortCategory";
    public static String DLV_SORT_ORDER = "sortOrder";
    public static final String OPEN_CALENDAR = "openCalendar";
    public static final String SELECT_DATE_FRM_CAL = "selectDateFromCalendar";
    public static final String PAGE_EVENT = "page";
    public static final String BUS_SEARCH = "busSearch";
    public static final String RECENT_SEARCH = "recentSearch";
    public static final String PACKAGE = "Packages";
    public static final String WFT = "Wft";
    public static final String VOUCHER_INFO = "Voucher";
    public static final String WIFI_APP_INSTALL = "WifiAppInstall";
    public static final String BASE_SEARCH = "Search";
    public static final String DEST_SELECT = "destinationSelect";
    public static final String DESTINATION_TAP = "destinationTap";
    public static final String SOURCE_SELECT = "sourceSelect";
    /**
     * The literals "scid" and "desid" do not spell out the field names, so a text search for the
     * value finds only this line; find usages by the field name instead.
     */
    public static final String SOURCE_ID = "scid";
    public static final String DESTINATION_ID = "desid";
    public static final String SEARCH_RESULT_FOUND = "searchResultsFound";
    public static final String ZERO_RESULT = "zeroSearchResult";
    /**
     * These three values contain spaces and a slash, unlike most camelCase keys here, and code
     * that uses them gets those characters exactly as written.
     */
    public static final String RESEND_OTP = "Resend OTP";
    public static final String USER_DOES_NOT_EXISTS = "User does not exists";
    public static final String LOGIN_SIGNUP = "Login/SignUp";
    public static final String SELECT_BUS = "selectBus";
    public static final String VIEW_DIRECTION_TAP = "viewDirectionTap";
    public static final String SELECT_BP = "selectBP";
    public static final String BP_SELECTED = "boardingPointSelected";
    public static final String DP_SELECTED = "droppingPointSelected";
    public static final String DEP_TIME_FILTER = "departureTimeFilter";
    public static final String LOW_RATED_BUS = "lowRatedBus";
    public static final String AMENITY_FILTER = "amenityFilter";
    public static final String EXTRA_BUS_TYPE_FILTER = "extraBusTypeFilter";
    /**
     * BUS_TYPE_FILTER and DLV_BUS_TYPE_FILTER (next line) both hold "busTypeFilter", so
     * BUS_TYPE_FILTER.equals(DLV_BUS_TYPE_FILTER) is true. Only the second one is non-final, so
     * that holds only while nothing reassigns DLV_BUS_TYPE_FILTER.
     */
    public static final String BUS_TYPE_FILTER = "busTypeFilter";
    public static String DLV_BUS_TYPE_FILTER = "busTypeFilter";
    public static final String TRAVEL_FILTER = "travelsFilter";
    public static final String BP_FILTER = "bpFilter";
    public static final String DP_FILTER = "dpFilter";
    public static final String AFFILIATION = "affiliation";
    public static final String TOGGLE_SRC_DEST = "toggleSourceDestination";
    /**
     * Snake_case, unlike its camelCase neighbours. Keys are compared as exact text, so
     * "referral_code" and a camelCase form would be two different keys.
     */
    public static final String REFERRAL_CODE = "referral_code";
    public static final String REFERRAL_SCREEN = "ReferAndEarn";
    /**
     * A String holding one digit and not an int, so "6".equals(6) is false because the Integer is
     * not a String. Compare it with the string "6" or with this field.
     */
    public static final String REFER_EARN_ACTION = "6";
    public static final String VOICE_OPEN = "voiceOpen";
    public static final String REVENUE = "revenue";
    public static final String PAYMENT_DONE = "paymentDone";
    public static final String BRAND = "brand";
    public static final String PRICE = "price";
    /**
     * The field is called PARAM but its value is "value"; uses must go through the field, because
     * a search for "param" will not find the literal.
     */
    public static final String PARAM = "value";
    public static final String ONWARD = "Onward";
    /**
     * Four fields about seats hold four different keys: "seat-count" here, "seatCount" in
     * DLV_SEAT_COUNT, "countOfSeats" in DLV_COUNT_SEATS and "No. of Seats" in NO_OF_SEATS.
     * Swapping one for another changes the key that is sent.
     */
    public static final String SEAT_COUNT = "seat-count";
    /**
     * The triple5 values are separate literals from IS_555_SERVICE ("is555Service"), and none of
     * them is built from another field.
     */
    public static final String PAYMENT_BUS_555 = "triple5Payment";
    public static final String SELECT_BUS_555 = "triple5Selected";
    public static final String THANKS_BUS_555 = "triple5Confirm";
    public static String CHECK_NEXT_DATE = "checkNextDate";
    public static final String DATE_OF_JOURNEY = "doj";
    /**
     * One of several event-type values: "OnScreenLoad", "OnClick", "SwipeUp", "SwipeDown",
     * "OnDisplay", the three "OnApi..." values, "openScreen" and "view". UX_EVENT_TYPE on the next
     * line is the key, and these are values for it.
     */
    public static final String SCREEN_LOAD_EVENT_TYPE = "OnScreenLoad";
    public static final String UX_EVENT_TYPE = "uxEventType";
    public static final String ADD_ON = "AddOn";
    /**
     * Non-final, as are PRODUCT_CLICK, BOOKING_CONFIRMATION and ECOMMERCE below, so none of them
     * can serve as a compile-time constant.
     */
    public static String SUBMIT_CUST_INFO= "submitCustInfo";

    public static final String USER_TYPE = "userType";
    public static final String CATEGORY = "category";
    public static String PRODUCT_CLICK = "productClick";
    public static final String ADD_TO_CART = "addToCart";
    public static String BOOKING_CONFIRMATION = "bookingConfirmation";
    public static final String EVENT_CUST_INFO_LAUNCH_WITH_ADDON = "CustInfoLaunchWithAddon";
    public static final String HOTEL_ADDED_SHORTLIST = "HotelAddedToShortlist";
    public static final String SHORTLIST_HOTEL_OPEN = "ShortlistHotelOpen";
    public static final String SHORTLIST_SCREEN_NAME = "ShortlistScreen";
    public static String ECOMMERCE = "ecommerce";
    public static final String CUST_INFO = "CustInfo";
    public static final String CUST_INFO_V2 = "CustInfoV2";

    /**
     * EVENT_BOOKING_TIME and DLV_BOOKING_TIME hold unrelated literals ("Daystobookingtime" and
     * "cdDaysToBooking"), so they are two keys, not two names for one key.
     */
    public static final String EVENT_BOOKING_TIME = "Daystobookingtime";
    public static final String DLV_BOOKING_TIME = "cdDaysToBooking";
    public static final String EVENT_HOME_LAUNCH = "homeScreenLaunch";
    public static final String EVENT_BUS_HOME_LAUNCH = "busHomeScreenLaunch";
    /**
     * The four EVENT_ hotel fields have DLV_ counterparts further down whose values are the same
     * text with a "cd" prefix. For example, EVENT_CHECKIN is "HotelSearchCheckIn" and DLV_CHECK_IN
     * is "cdHotelSearchCheckIn", so they never compare equal.
     */
    public static final String EVENT_CHECKIN = "HotelSearchCheckIn";
    public static final String EVENT_CHECKOUT = "HotelSearchCheckOut";
    public static final String EVENT_HOTELROOMS = "HotelSearchRooms";
    public static final String EVENT_STAR_RATING = "HotelStarRating";

    /**
     * The digits belong to the literal. Any change to them gives a different key, so the text must
     * be kept exactly as it is.
     */
    public static final String EXTRA_DIMENSIONS = "dimension38";
    public static final String BRAND_DIGITAL = "brand_digital";

    public static final String FNF_TAP = "FNF_Tap";
    public static final String FNF_SHARE = "FNF_Share";
    public static final String SHOW_LICENSES_CLICK = "showLicensesClick";
    public static final String RATING_REVIEW = "RatingAndReview";
    public static final String RATING_SCREEN = "Rating";
    public static final String VARIANT = "variant";
    public static final String CUST_INFO_LOGIN_STATUS = "custInfoLoginStatus";

    /**
     * CLICK_EVENT_TYPE and the two swipe values are more event-type values for the UX_EVENT_TYPE
     * key, each distinct from the others.
     */
    public static final String CLICK_EVENT_TYPE = "OnClick";
    public static final String SWIPE_UP_EVENT_TYPE = "SwipeUp";
    public static final String SWIPE_DOWN_EVENT_TYPE = "SwipeDown";
    /**
     * SEAT_SELECTION ("seatSelected"), SEAT_SELECTED ("Seat selected") and CARS_SEAT_SELECTED
     * ("cars_seat_selected") differ, so picking the field with the nearest name can silently send
     * the wrong text.
     */
    public static final String SEAT_SELECTION = "seatSelected";
    public static final String TRAVEL_NOW_CLICK = "travelNowClick";
    public static final String TRAVEL_NOW_IMPRESSIONS = "travelNowImpressions";
    public static final String PRICE_PLOY_CLICK = "pricePloyClick";
    /**
     * The four custinfo_offer values use lowercase snake_case, so they differ from the camelCase
     * CUST_INFO_LOGIN_STATUS and the CustInfo screen values above.
     */
    public static final String EVENT_CUST_INFO_LOGIN_TAPPED = "custinfo_offer_login_tapped";
    public static final String EVENT_CUST_INFO_LOGIN_SUCCESS = "custinfo_offer_login_success";
    public static final String EVENT_CUST_INFO_OFFER_DISPLAYED = "custinfo_offer_displayed";
    public static final String EVENT_CUST_INFO_OFFER_COPIED = "custinfo_offer_copied";
    public static final String PRICE_PLOY_IMPRESSIONS = "pricePloyImpressions";
    public static final String RBG_FILTER = "rbgFilter";
    public static final String TERMS_CONDITIONS = "TermsAndCondition";
    public static final String TNC_CLICK = "tncClick";
    public static final String SHIPPING = "shipping";
    /**
     * Contains spaces, like SEARCH_TYPE_NORMAL, SEARCH_TYPE_PACKAGE and SEARCH_TYPE_OTB below,
     * whose values are readable phrases rather than identifiers.
     */
    public static final String MOBILE_APP_STORE = "Mobile App Store";
    public static final String TAX = "tax";
    public static final String QUANTITY = "quantity";
    public static final String DOJ_DIFF_SEARCH_HOUR = "dojDiffSearchHour";
    /**
     * The three search-type values are mutually distinct, so a received value matches at most one
     * of them.
     */
    public static final String SEARCH_TYPE_NORMAL = "Search Results";
    public static final String SEARCH_TYPE_PACKAGE = "Default List";
    public static final String SEARCH_TYPE_OTB = "One Touch Booking";
    public static final String SEAT_LAYOUT = "SeatLayout";
    public static final String LOWER_SEATS = "lowerSeats";
    public static final String UPPER_SEATS = "upperSeats";
    public static final String PAYMENT_SCREEN = "Payment";
    public static final String PROFILE_SCREEN = "Profile";
    /**
     * The value holds a period and spaces, so code that trims or splits on those characters would
     * change it.
     */
    public static final String NO_OF_SEATS = "No. of Seats";

    public static final String EMAIL_PASSWORD = "Email/Password";
    public static final String LAST_VISIBLE_POSITION = "LastVisiblePosition";
    public static final String LAST_VISIBLE_CARD = "LastVisibleCard";

    /**
     * KEY_LOGGED_IN_STATUS ("LoggedInStatus") and CUST_INFO_LOGIN_STATUS ("custInfoLoginStatus")
     * are separate keys.
     */
    public static final String KEY_LOGGED_IN_STATUS = "LoggedInStatus";



    /**
     * PASSENGER_COUNT holds the same text as DLV_PASSENGER_COUNT further down ("passengerCount"),
     * so both fields produce the same key.
     */
    public static final String PASSENGER_COUNT = "passengerCount";
    public static final String TRACKIE_TAPPED = "trackie_tapped";
    /**
     * Not final, like SHARE_APP_CLICK below, so its value can be replaced at runtime.
     */
    public static String REDBUS_BLOG_CLICK = "RedbusBlogClick";

    public static  final String APP_CONFIG = "Config";
    public static final String MY_BOOKINGS = "BookingList";
    public static final String REFUND_STATUS = "RefundStatus";
    public static String SHARE_APP_CLICK = "ShareAppClick";
    public static final String UPDATE_APP_CLICK = "UpdateAppClick";
    public static final String RTO_DISCOUNT_TYPE = "RTODiscountType";
    public static final String ON_TIME_BUS = "onTimeBus";
    public static final String RTO_OFFER = "RTOOffer";
    public static final String WITH_PROVIDER = "with_provider";
    public static final String WITH_SUBTYPES = "with_subtypes";
    /**
     * NETBANKING_SCREEN_OPEN holds "payment_item_with_subtypes", which contains the WITH_SUBTYPES
     * text but is a separate literal, so changing WITH_SUBTYPES does not change this value.
     */
    public static final String NETBANKING_SCREEN_OPEN = "payment_item_with_subtypes";
    public static final String INDEPENDENT_PAYMENT_PROVIDER_OPEN = "independent_payment_provider";
    /**
     * MMR_ACTION, MMR_PHOTO_SCREEN_ACTION and MMR_EDUCATION_PHOTO_ACTION all hold "action", so
     * they give the same key and cannot be told apart once sent.
     */
    public static final String MMR_ACTION = "action";
    public static final String MMR_TAG_SELECT_NAME = "tagName";
    public static final String MMR_TAP = "tap";
    public static final String MMR_PHOTO_SCREEN_EVENT = "photo_screen_event";
    public static final String MMR_PHOTO_CROP_DONE = "done";
    public static final String MMR_PHOTO_SCREEN_ACTION = "action";
    public static final String MMR_CAMERA_SHUTTER_ICON_TAP = "shutter_icon_tap";
    public static final String MMR_CAMERA_FLIP_ICON_TAP = "flip_icon_tap";
    public static final String MMR_CAMERA_FLASH_ICON_TAP = "flash_icon_tap";
    public static final String MMR_CAMERA_GALLERY_ICON_TAP = "gallery_icon_tap";
    /**
     * This value and MMR_FEEDBACK_SCREEN_EVENT look like type names, but they are plain literals.
     * Renaming any class leaves them unchanged, and they change only if this line is edited.
     */
    public static final String MMR_GALLERY_SCREEN_EVENT = "GalleryPhotoCropFragment";
    /**
     * "numphotos" here and in MMR_FEEDBACK_PHOTOS_COUNT is not equal to "numPhotos" in
     * MMR_NUMBER_OF_PHOTOS and MMR_RATING_IMG_COUNT, because String.equals is case-sensitive. That
     * gives two keys: "numphotos".equals("numPhotos") is false.
     */
    public static final String MMR_GALLERY_PHOTO_COUNT    = "numphotos";
    public static final String MMR_GALLERY_ERROR_SMALL = "imgsmall";
    public static final String MMR_GALLERY_DONE = "gallerydone";
    public static final String MMR_GALLERY_BACK = "galleryback";
    public static final String MMR_GALLERY_CROP = "gallerycrop";
    public static final String MMR_GALLERY_DELETE = "gallerydelete";
    public static final String MMR_GALLERY_ADD = "galleryadd";
    /**
     * The MMR event-name values below mix snake_case ("mmr_add", "mmr_submit_photos") and
     * run-together lowercase ("mmrcrop", "mmrtag"), so each must be used exactly as written.
     */
    public static final String MMR_CROP_SCREEN_ENTER_EVENT_NAME = "mmrcropscreen_enter";
    public static final String MMR_ADD_EVENT_NAME = "mmr_add";
    public static final String MMR_CROP_EVENT_NAME = "mmrcrop";
    public static final String MMR_SUBMIT_EVENT_NAME = "mmr_submit_photos";
    public static final String MMR_NUMBER_OF_PHOTOS = "numPhotos";
    public static final String MMR_TAG_EVENT_NAME = "mmrtag";
    public static final String MMR_COMMENT_EVENT_NAME = "mmrcomment";
    public static final String MMR_RATING_EVENT = "ratingscreenevent";
    public static final String MMR_GALLERY_EVENT = "mmrgalleryview";
    public static final String MMR_FEEDBACK_SCREEN_EVENT = "ImageFeedbackActivity";
    public static final String MMR_FEEDBACK_EVENT_SUBMIT = "feedbacksumbit";
    /**
     * The short keys "bo", "src" and "dst" are the full values; uses should go through these
     * fields.
     */
    public static final String MMR_FEEDBACK_BO  = "bo";
    public static final String MMR_FEEDBACK_SRC = "src";
    public static final String MMR_FEEDBACK_DST = "dst";
    public static final String MMR_FEEDBACK_PHOTOS_COUNT = "numphotos";
    public static final String MMR_FEEDBACK_WIFI_CHECK = "wifi_check";
    public static final String MMR_FEEDBACK_DEFAULT_TAG = "defaulttag";
    public static final String MMR_RATING_SUBMIT_EVENT = "ratingscreensubmitevent";
    public static final String MMR_RATING_IMG_COUNT  = "numPhotos";
    public static final String MMR_ERROR ="error";
    public static final String MMR_EDUCATION_PHOTO_ACTION = "action";
    public static final String MMR_EDUCATION_PHOTO_BUTTON_TAP = "trigger_capture_photo";
    public static final String MMR_EDUCATION_PHOTO_CLOSE = "trigger_capture_close";
    public static final String MMR_EDUCATION_EVENT = "MMREducation";

    /**
     * These four values are labels with spaces and capital letters, not camelCase, and are
     * distinct from DLV_BOARDING_POINT ("boardingPoint") and DLV_DROPPING_POINT ("droppingPoint").
     */
    public static final String DROPPING_POINT = "Dropping Point";
    public static final String DROPPING_TIME = "Dropping Time";
    public static final String BOARDING_POINT = "Boarding Point";
    public static final String BOARDING_TIME = "Boarding Time";

    /**
     * Non-final, like SEAT_SELECTED and the next few fields, so every read sees whatever value was
     * last assigned.
     */
    public static String PAYMENT_METHOD_SEL = "paymentMethodSelection";

   public static String SEAT_SELECTED = "Seat selected";
   public static String BUS_OPERATOR_INFO = "busOperatorInfo";
   public static String RESTSTOP_TAP = "restStopTap";
   public static String RESTSTOP_SCREEN_CALLTRUE = "restStopScreenCallTrue";
   public static String SOURCE_SEARCH = "sourceSearch";
   /**
    * BUS_SEARCH_CALENDAR, BUS_SEARCH_RECENT and BUS_SEARCH_BUTTON are short distinct values; a
    * received value equals at most one of them.
    */
   public static final String BUS_SEARCH_CALENDAR = "calendar";
   public static final String BUS_SEARCH_RECENT = "recent";
   public static final String BUS_SEARCH_BUTTON = "button";
   public static String CITY_LIST_OPEN = "cityListOpen";
   public static final String DLV_SELECTED_CITY="selectedCity";
   public static final String DLV_TIPS = "tips";
   /**
    * NORDALIA constants hold their own snake_case names, separate from the camelCase keys with
    * similar meaning, for example NORDALIA_RESEND_OTP and RESEND_OTP. They do not share values.
    */
   public static final String NORDALIA_OTP_LOGIN_FAILED = "otp_login_failed";
   /**
    * The NORDALIA values here do not all follow one style: these are snake_case,
    * NORDALIA_SUCCESSFUL_TRANSACTION carries an "Android_" prefix, and NORDALIA_IS_GPS_ENABLED is
    * camelCase.
    */
   public static final String NORDALIA_FORGOT_PASSWORD_LINK = "forgot_password_link";
   public static final String NORDALIA_RESEND_OTP = "resend_otp";
   public static final String NORDALIA_SUCCESSFUL_TRANSACTION = "Android_Successful_Transaction";

   public static final String NORDALIA_LOGIN_WITH_ACCOUNT = "login_with_account";
   public static final String NORDALIA_USER_DOES_NOT_EXISTS = "user_does_not_exists";
   public static final String NORDALIA_INCORRECT_PASSWORD = "incorrect_password";
   /**
    * "isGpsEnabled" is not equal to CROWD_SOURCING_IS_GPS_ENABLED ("is_gps_enabled"), so the two
    * fields give different keys.
    */
   public static final String NORDALIA_IS_GPS_ENABLED = "isGpsEnabled";

   public static final String RTR_THANK_YOU_DISPLAY = "rtrThankyouDisplay";
   public static final String RTR_THANK_YOU_CLICK = "rtrThankyouDisplay";
   public static final String RTR_SEAT = "rtr_seat";
   public static final String REDDEAL_SEAT = "reddeal_seat";
   /**
    * Distinct from DEFAULT_SORT, so the two are not interchangeable when comparing sort values.
    */
   public static final String DLV_DEFAULT_SORT = "defaultSortValue";
   public static final String DLV_DEPARTURE_TIME = "departureTime";
   public static final String DLV_PAYMENT_OPTION = "paymentOption";
   /**
    * DLV_PAYMENT_METHOD and OFFER_CODE_SUCCESS are non-final, while their neighbours
    * DLV_PAYMENT_OPTION and DLV_OFFER_CODE are final.
    */
   public static String DLV_PAYMENT_METHOD="paymentMethod";
   public static final String DLV_OFFER_CODE="offerCode";
   public static String OFFER_CODE_SUCCESS = "offerCodeSuccess";
   public static final String DLV_OFFER_STATUS = "offerStatus";
   public static final String  DLV_SEARCH_METHOD = "searchMethod";
   public static final String  DLV_SOURCE_NAME = "sourceName";
   public static final String  DLV_DEST_NAME = "destinationName";
   public static final String  DLV_PASSENGER_COUNT = "passengerCount";
   public static final String  DLV_SELECTED_DATE = "selectedDate";
   public static final String  DLV_NO_OF_DAYS = "numberOfDays";
   /**
    * DLV_INFO_TYPE and DLV_CITY_TYPE are non-final and hold distinct keys.
    */
   public static String  DLV_INFO_TYPE = "infoType";
   public static String  DLV_CITY_TYPE = "cityType";
   /**
    * The field is named BUS_BUDDY, but the value is "VelreNia". VELRENIA_OPEN_SCREEN,
    * BUS_BUDDY_SCROLL_DEPTH_EVENT, BUS_BUDDY_PRINT_TICKET, BUS_BUDDY_SHARE_TICKET and the
    * PRIMO_TUPLE values contain that text as separate literals, so changing this field does not
    * change them.
    */
   public static final String  BUS_BUDDY = "VelreNia";
   public static final String  VELRENIA_OPEN_SCREEN = "velreNiaOpenScreen";
   public static final String  DLV_BUS_BUDDY_VDIR_LINK = "vdirlink";
   public static final String  DLV_BUS_BUDDY_TMBLINK = "tmblink";
   public static final String  DLV_BUS_BUDDY_MAP_APPEARED = "mapAppeared";
   /**
    * The field name says bus buddy, but the value is just "source", so it can match a key with
    * that text from elsewhere.
    */
   public static final String DLV_BUS_BUDDY = "source";
   public static final String BUS_BUDDY_SCROLL_DEPTH_EVENT = "VelreNiaScrollDepthEvent";
   public static final String DLV_SELECTED_BUS_POSITION = "selectedBusPosition";
   /**
    * DLV_MPAX_FIELD_COUNT and MPAX_FIELD_COUNT both hold "mpaxFieldCount", so they give the same
    * key.
    */
   public static final String DLV_MPAX_FIELD_COUNT = "mpaxFieldCount";
   public static final String MPAX_FIELD_COUNT = "mpaxFieldCount";
   public static final String INFO_TAB_SELECTED="infoTabSelected";
   public static final String DLV_INFO_TAB_NAME = "infoTabName";
   public static final String ON_CLICK_INFO = "onClickInfo";

   public static final String DLV_SEAT_COUNT ="seatCount";
   /**
    * DLV_DATE_DIRECTION, DLV_COUNT_SEATS and DLV_BUS_LIST_POSITION are non-final, unlike the final
    * fields between them.
    */
   public static String DLV_DATE_DIRECTION= "dateDirection";
   public static final String PREVIOUSLY_BOOKED_FILTER = "previouslyBookedBusesFilter";
   public static String DLV_COUNT_SEATS= "countOfSeats";
   public static final String DLV_RECENT_SELECT_POSITION= "recentSearchPosition";
   public static final String DLV_DROPPING_POINT= "droppingPoint";
   public static final String DLV_BOARDING_POINT= "boardingPoint";
   public static String  DLV_BUS_LIST_POSITION ="busListPosition";

   public static final String OFFER_APPLIED = "offerApplied";

    /**
     * Non-final, like CHOOSE_SEATS and SEE_BUS_ADDL_INFO below.
     */
    public static String SELECT_RTC_BUS = "selectRTCBus";

    public static String CHOOSE_SEATS = "chooseSeats";

    /**
     * BUS is "Bus" and HOTEL is "HOTELS", which differ in case and in plural, so a case-sensitive
     * comparison must use these exact texts.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String BUS = "Bus";
    public static final String HOTEL = "HOTELS";

    public static final String ON_BOARDING_SCREEN  = "OnBoarding";

    public static  final String CONFIRM = "Confirm";
    public static String SEE_BUS_ADDL_INFO = "seeBusAdditionalInfo";

   /**
    * NORDALIA_IS_RBN_TRANSACTION carries an "Android_" prefix that IS_RBN_TRANSACTION lacks, so the
    * two are different keys.
    */
   public static final String  NORDALIA_IS_RBN_TRANSACTION = "Android_isRBNTransaction";
   public static final String  IS_RBN_TRANSACTION = "isRBNTransaction";
   public static final String  IS_555_SERVICE = "is555Service";
   public static final String  BUS_BUDDY_PRINT_TICKET = "VelreNiaPrintTicket";
   public static final String  BUS_BUDDY_SHARE_TICKET = "VelreNiaShareTicket";
   public static final String SELF_HELP_LAUNCH = "selfhelp_launched";
   public static final String  TICKET_GEN = "ticketGeneration";
   public static final String TENTATIVE_CALL = "tentativeCall";
   public static final String LIVE_TRACKING_FULL_SCREEN_OPENED = "liveTrackingFullScreen";
   /**
    * CHECKOUT ("checkout") is unrelated to EVENT_CHECKOUT ("HotelSearchCheckOut") and to
    * DLV_CHECK_OUT ("cdHotelSearchCheckOut").
    */
   public static final String CHECKOUT = "checkout";

   public static final String HOME = "Home";
   public static final String GFT_SCREEN = "GFTScreen";
   public static final String PAYMENT_OPTION_SELECT = "paymentOptionSelected";
   public static final String GFT_REFUND = "GFTRefund";
   public static final String LOGIN_PAYMENT_TAP = "login_payment_tap";
   public static final String LOGIN_PAYMENT_DONE = "login_payment_done";
   public static final String LOGIN_CUSTINFO_TAP = "login_custinfo_tap";
   public static final String LOGIN_CUSTINFO_DONE = "login_custinfo_done";
   /**
    * RBN_EVENT_CLICKED and RBN_EVENT_ENABLED start with "rbnow_", while the other RBN_EVENT values
    * start with "rbn_", so a prefix match on "rbn_" does not cover these two.
    */
   public static final String RBN_EVENT_CLICKED = "rbnow_clicked";
   public static final String RBN_EVENT_ENABLED = "rbnow_enabled";
   public static final String RBN_EVENT_VIEW = "rbn_view_switch";
   public static final String RBN_EVENT_SUCCESS = "rbn_sucess";
   public static final String RBN_EVENT_SEARCH = "rbn_search";
   public static final String RBN_EVENT_BP_DETECT = "rbn_bp_auto_detect";
   public static final String RBN_EVENT_BP_MODIFY = "rbn_bp_modify";
   public static final String RBN_EVENT_BP_MODIFY_SELECT = "rbn_modify_bp_select";
   public static final String RBN_EVENT_ENABLE_LOC = "rbn_enable_loc";
   public static final String RBN_EVENT_TENTATIVE_FAIL = "rbn_tentative_fail";

   public static final String RBN_NO_RESULT = "rbn_no_result";
   /**
    * The value "card type" contains a space, unlike the other keys near it.
    */
   public static final String DLV_CARD_TYPE = "card type";
   public static final String RBN_DLV_LAT = "rbn_lat";
   public static final String RBN_DLV_LNG = "rbn_lng";
   public static final String RBN_DLV_TIME = "rbn_time";
   public static final String RBN_USER_LOC = "rbn_user_location";
   public static final String RBN_DLV_BUS_COUNT = "rbn_bus_count";
   public static final String RBN_DLV_BP_COUNT = "rbn_bp_count";
   public static final String RBN_DLV_VIEW = "rbn_view_type";
   public static final String RBN_DLV_BP_NAME = "rbn_bp_name";
   public static final String RBN_DLV_BP_DISTANCE = "rbn_bp_distance";
   public static final String RBN_DLV_ERROR_REASON = "rbn_no_route_reason";
   public static final String RBN_BO_NAME = "rbn_bo_name";
   public static final String RBN_BP_AFTER_BUS_SELECT = "rbn_bus_select";
   public static final String RBN_DLV_BP_SELECT_INDEX = "rbn_bp_index";
   /**
    * "is_detected" has no "rbn_" prefix, unlike the other RBN_DLV values, so a filter on that
    * prefix skips it.
    */
   public static final String RBN_DLV_BP_DETECT = "is_detected";

   public static final String RBN_DLV_SRC_DEST_CITY = "rbn_source_dest_city";
   public static final String RBN_DLV_BUS_CONFIRM_TIME_DIFF = "rbn_bus_confirm_time_diff";
   public static final String RBN_DLV_BUS_TIME_DIFF = "rbn_bus_time_diff";

   public static final String SELECT_PERSUASION_BUS_A = "perzRecomTapped";
   public static final String BANNER_TAP = "bannerTap";
   public static final String CANCEL_TICKET_TAP = "cancelTicketTap";
   public static final String BOOK_RETURN_TAP = "bookReturnTap";
   public static final String TMB_TAP = "TMB_Tap";
   public static final String BUBBLE_TAP = "bubble_tap";
   public static final String BUBBLE_START = "bubble_start";

   public static final String CARS_INFO_TAB = "cars_info_tab";
   public static final String TOP_CITY_SELECTED = "topCitySelected";
   public static final String RECENT_SEARCH_POS = "recentSearchSelected";
   public static final String DLV_CROSS_SELL_POSITION="crossSellTilePosition";
   /**
    * OPEN_SCREEN_EVENT_TYPE and OPEN_SCREEN (further down) both hold "openScreen", so either field
    * gives the same value.
    */
   public static final String OPEN_SCREEN_EVENT_TYPE = "openScreen";
   public static final String CLOSE_SCREEN = "closeScreen";

    /**
     * DLV_FILTER_TRAVELS ("travelFilter") and TRAVEL_FILTER ("travelsFilter") differ by one
     * letter, so "travelFilter".equals("travelsFilter") is false. DLV_FILTER_TYPE ("busType") is
     * also not equal to BUS_TYPE_FILTER.
     */
    public static final String DLV_FILTER_TYPE= "busType";
    public static final String DLV_FILTER_TRAVELS= "travelFilter";
    public static final String HIGH_RATE_FILTER = "highRateFilter";

   public static final String VIEW_EVENT_TYPE = "view";

   public static final String DLV_CHECK_IN = "cdHotelSearchCheckIn";
   public static final String DLV_CHECK_OUT = "cdHotelSearchCheckOut";
   public static final String DLV_STAR_RATING = "cdHotelStarRating";
   public static final String DLV_HOTEL_ROOM = "cdHotelSearchRooms";
   public static final String OPEN_SCREEN = "openScreen";
    public static final String TIN = "tin";

    /**
     * CARS_DLV_SORT is just "cars", while CARS_SORT_NAME is "cars_sort".
     */
    public static final String CARS_DLV_SORT = "cars";
    public static final String EVENT_CROSS_SELL_HOTEL = "crossSellHotelClicked";
    public static final String EVENT_ALTERNATE_HOTEL = "alternate_hotel_clicked";
    public static final String SEE_FARE_BREAK_UP = "seeFareBreakUp";
    public static final String APPLY_FILTER = "applyFilter";
    public static final String CLEAR_FILTERS = "clearFilters";
    public static final String APPLY_SORT = "applySort";

    /**
     * The two red-deals values differ only by "new" and "old" inside the text.
     */
    public static final String NEW_RED_DEALS_SRP = "bus_search_newreddealsrp_launch";
    public static final String OLD_RED_DEALS_SRP = "bus_search_oldreddealsrp_launch";

    public static final String CARS_NEXT_DATE = "cars_next_date";


    public static final String AMOUNT_DETAILS_CLICK = "amountDetailsClick";
    public static final String FARE_BREAKUP_CLICK = "fareBreakupClick";
    public static final String APPLY_OFFER_CLICK = "applyOfferClick";

    /**
     * The three API event types share the "OnApi" prefix and differ only in the last word.
     */
    public static final String API_CALL_EVENT = "OnApiCall";
    public static final String API_FAILURE_EVENT = "OnApiFailure";
    public static final String API_SUCCESS_EVENT = "OnApiSuccess";
    public static final String PRIMO_TUPLE = "PrimoTupleShownOnVelreNia";
    public static final String PRIMO_TUPLE_EXPANDED = "PrimoTupleExpandedOnVelreNia";
    public static final String BOOKED_BUS_DISPLAYED = "previouslyBookedBusDisplayed";


    public static final String CARS_SORT_NAME = "cars_sort";
    public static final String CARS_APPLIED_FILTER_NAME = "cars_applied_filter";
    public static final String CARS_FILTER_NAME = "cars_filter";
    public static final String CARS_DATE_OOPS = "cars_date";
    public static final String CARS_DESTINATION_OOPS = "cars_dest";
    public static final String CARS_SRP_OOPS_EVENT = "cars_srp_oops";
    public static final String CARS_SOURCE_OOPS = "cars_source";
    public static final String CARS_OFFER_FAILED_DLV = "cars_offer_failed";
    public static final String CARS_OFFER_FAILED = "cars_offer_failed";
    public static final String CARS_OFFER_SUCCESS = "cars_offer_success";
    public static final String CARS_OFFER_CODE = "cars_offer_code";
    public static final String CARS_OFFER_AMOUNT = "cars_offer_amt";

    /**
     * The two payment-instrument values differ by underscores ("cars_pay_instr" and
     * "cars_payinstr"), so they are distinct keys despite the similar names.
     */
    public static final String CARS_PAYMENT_INSTRUEMENT = "cars_pay_instr";
    public static final String CARS_PAYMENT_INSTRUEMENT_DLV = "cars_payinstr";
    public static final String CARS_SEAT_SELECTED = "cars_seat_selected";
    public static final String CARS_FILTER_DESTINATION_RADIUS = "cars_filter_dest_rad";
    public static final String CARS_FILTER_SOURCE_RADIUS = "cars_filter_src_rad";
    public static final String CARS_FILTER_PRICE = "cars_filter_price";
    public static final String CARS_FILTER_IS_WOMEN_ONLY = "cars_women_only";
    public static final String CARS_SEAT_SELECT_DONE = "cars_seat_select_done";
    public static final String CARS_PAYMENT_FAREBREAKUP = "cars_farebrkup";
    public static final String CARS_RECENT_SEARCH = "cars_recent_search";
    /**
     * "screenName" is a key, separate from the screen-name values such as SEAT_LAYOUT or
     * PAYMENT_SCREEN.
     */
    public static final String DLV_SCREEN_NAME = "screenName";
    public static final String CARS_BOARDING_POINT = "cars_boarding_point";
    public static final String CARS_DROPPING_POINT = "cars_dropping_point";
    public static final String CARS_PREVIOUS_DATE = "cars_previous_date";
    public static final String CARS_DRIVER_CALL = "cars_driver_call";
    public static final String CARS_LOGIN_SELECT = "cars_cus_login";
    public static final String CARS_LOGIN_DONE = "cars_cus_login_done";


    public static final String CROWD_SOURCING_BP_TIME_YES = "crowd_sourcing_bp_time_yes";
    public static final String CROWD_SOURCING_BP_TIME_NO = "crowd_sourcing_bp_time_no";
    public static final String CROWD_SOURCING_TRAVELS_NAME = "crowd_sourcing_travels_name";
    public static final String CROWD_SOURCING_BP_NAME = "crowd_sourcing_bp_name";
    /**
     * This value is snake_case without the "crowd_sourcing_" prefix the other fields in this group
     * carry.
     */
    public static final String CROWD_SOURCING_IS_GPS_ENABLED = "is_gps_enabled";
    public static final String CROWD_SOURCING_BP_TIME_DIALOG_YES = "crowd_sourcing_bp_dialog";
    public static final String CROWD_SOURCING_BP_TIME_DIALOG_NO = "crowd_sourcing_bp_time_no";


    public static final String LIVE_TRACKING_FILTER = "liveTrackingFilter";

    public static final String GCLID = "gclid";


    /**
     * Despite the NORDALIA prefix, this value is camelCase ("dpDateTime"), not snake_case.
     */
    public static final String NORDALIA_DP_DATE_TIME = "dpDateTime";
    public static final String SELECT_DP = "selectDP";
    public static final String TRACKIE_PERMISSION_SUCCESS = "trackie_permission_success";
    public static final String TRACKIE_PERMISSION_REQUEST = "trackie_permission_request";
    /**
     * One more event-type value for UX_EVENT_TYPE, distinct from OPEN_SCREEN_EVENT_TYPE and
     * VIEW_EVENT_TYPE.
     */
    public static final String DISPLAY_EVENT_TYPE = "OnDisplay";

    public static final String CITY_SELECTION_SCREEN = "CitySelectionScreen";

    /**
     * The two "rbp" values are separate literals from RBG_FILTER ("rbgFilter") and from the RBN
     * fields.
     */
    public static final String RBP_FILTER = "rbpFilter";
    public static final String RBP_OFFER_BUS = "rbpOfferBus";

    /**
     * These trackie values share the "trackie_" prefix with TRACKIE_TAPPED and the two permission
     * fields declared earlier in the class.
     */
    public static final String TRACKIE_CLOSED = "trackie_closed";
    public static final String TRACKIE_PRESENT = "trackie_present";
    public static final String TRACKIE_FROM_PUSH = "trackie_from_push";
    public static final String TRACKIE_FROM_BTN = "trackie_from_btn";
    public static final String TRACKIE_ERROR_DESC = "trackie_error_desc";
    public static final String TRACKIE_ERROR = "trackie_error";

}
