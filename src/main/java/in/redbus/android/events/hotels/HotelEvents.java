/*
 * Holds string constants in two groups: screen and step names for a hotel booking flow, and short
 * attribute keys for dates, guest counts, prices, offers and hotel details. The class has only
 * public static final String fields and no methods. Callers read the fields directly, so each
 * string's exact spelling is what other code receives.
 */
package in.redbus.android.events.hotels;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class HotelEvents {
   /**
    * Screen and step event names. All start with "Android_" and most continue with "Hotel_".
    * NORDALIA_SELECTED_ROOM_DETAIL does not.
    */
   public static final String NORDALIA_HOTEL_HOME="Android_Hotel_Home";
    /**
     * The strings, not the constant names, are what get sent, and several differ from their names.
     * For example, NORDALIA_HOTEL_SELECTED holds Android_Hotel_Selection and
     * NORDALIA_PAYMENT_OPTIONS_SELECTED holds Android_Hotel_Payment_Order_placed, so match reports
     * against the value.
     */
    public static final String NORDALIA_HOTEL_SEARCH_RESULT = "Android_Hotel_Search_Result";
    public static final String NORDALIA_HOTEL_SELECTED = "Android_Hotel_Selection";
    public static final String NORDALIA_ROOM_SELECTED = "Android_Hotel_Room_Selection";
    public static final String NORDALIA_CUST_INFO_ENTERED = "Android_Hotel_Cust_Info_Entered";
    public static final String NORDALIA_HOTEL_CONFIRMATION_SCREEN = "Android_Hotel_Confirmation_screen";
    public static final String NORDALIA_PAYMENT_IN_PROGRESS = "Android_Hotel_Payment_In_Progress";
    public static final String NORDALIA_PAYMENT_OPTIONS_SELECTED = "Android_Hotel_Payment_Order_placed";
    public static final String NORDALIA_HOTEL_PAYMENT_SUCCESS = "Android_Hotel_Payment_Success";
    public static final String NORDALIA_HOTEL_SOLDOUT = "Android_Hotel_SOLDOUT";
    public static final String NORDALIA_HOTEL_EDIT_INPUT_DIALOG = "Android_Hotel_Edit_Input_Dialog";
    public static final String NORDALIA_SELECTED_ROOM_DETAIL = "Android_Selected_Room_Detail";
    /**
     * Keys in this group use camelCase except SelectedHotelId, which starts with a capital letter;
     * the case is part of the value and must be kept.
     */
    public static final String HOTELS_CHECK_OUT_DATE = "checkOutDate";
    public static final String HOTELS_HOME_DATE_OF_JOURNEY = "dateOfJourney";
    public static final String HOTELS_HOME_CITY_NAME="cityName";
    public static final String HOTELS_HOME_ROOM_TYPE="roomType";
    public static final String HOTELS_HOME_HOTEL_ID="hotelId";
    public static final String HOTELS_SRP_IBIBO_PARTNER="ibiboPartner";
    public static final String HOTELS_SRP_SELECTED_HOTEL_ID="SelectedHotelId";


    /**
     * Keys below mix camelCase (customerName), snake_case (room_type_code) and all capitals
     * (PROMO), so a new key should copy the exact spelling its reader expects rather than follow a
     * pattern.
     */
    public static final String CUSTOMER_TITLE = "customerTitle";
    public static final String CUSTOMER_NAME = "customerName";
    /**
     * NUMBER_OF_ADULTS holds srNum and SR_NUMBER holds sNum; the two differ by one letter, so
     * choose the constant by its value.
     */
    public static final String NUMBER_OF_ADULTS = "srNum";
    public static final String SR_NUMBER = "sNum";
    public static final String CHILD_NUMBER = "childNumber";
    public static final String CHILD_AGE = "childAge";
    public static final String ROOM_TYPE_CODE = "room_type_code";
    public static final String ROOM_TOTAL_PRICE = "room_total_price";
    public static final String ROOM_TOTAL_TAX_CALCULATION = "room_total_tax_calculation";
    /**
     * Dates also go out split into separate day, year and month keys, besides the single
     * checkOutDate and dateOfJourney keys above, so a change to date handling may need to cover
     * both forms.
     */
    public static final String CHECK_IN_DAY = "checkInDay";
    public static final String CHECK_IN_YEAR = "checkInYear";
    public static final String CHECK_IN_MONTH = "checkInMonth";
    public static final String CHECK_OUT_DAY = "checkOutDay";
    public static final String CHECK_OUT_YEAR = "checkOutYear";
    public static final String CHECK_OUT_MONTH = "checkOutMonth";
    public static final String NUMBER_OF_ROOMS = "noOfRooms";
    public static final String ROOM_PRICE_CODE = "room_price_code";
    public static final String TOTAL_PRICE_ALL_TAX = "total_price_all_tax";
    public static final String CITY_ID = "cityID";
    public static final String HOTEL_NAME = "hotelName";
    public static final String HOTEL_CODE = "hotel_code";
    public static final String HOTEL_ADDRESS = "hotel_address";
    public static final String HOTEL_RATING = "hotel_rating";
    public static final String CHECK_IN_TIME = "hotel_check_in_time";
    public static final String CHECK_OUT_TIME = "hotel_check_out_time";
    public static final String PROMO = "PROMO";
    public static final String PRE_APPLIED_OFFER_CODE = "pre_offer_code";
    public static final String PRE_APPLIED_OFFER_AMOUNT = "pre_offer_amt";
    public static final String RB_DISCOUNT = "rb_discount";
    public static final String CHECK_IN_TYPE = "check_in_type";
    public static final String IS_GO_STAYS = "is_gostays";
    public static final String IBP = "ibp";
    public static final String FWDP_PARAMS = "hotel_fwdp";

    //Hotel Cross Sell Notif Constant
    public static final String IS_CROSS_SELL_PUSH = "isCrossSellPush";
    /**
     * Declared under the same heading as IS_CROSS_SELL_PUSH but written in snake_case.
     */
    public static final String IBIBO_PARAMETER = "ibibo_parameter";


}
