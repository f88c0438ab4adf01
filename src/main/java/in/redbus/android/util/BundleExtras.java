/*
 * Holds the string keys that senders and receivers of Bundle and Intent extras share between
 * activities and fragments. Both ends must use the same constant, so changing a value breaks any
 * reader still expecting the old string.
 */
package in.redbus.android.util;

/**
 * constants used for communication across fragments and activities
 */
public class BundleExtras {

    /**
     * The stored strings often differ from the constant names; this one is "bundle_addon_list".
     * Lookups should use the constant rather than a guessed literal.
     */
    public static final String BUNDLE_HOTEL_ADDON_LIST = "bundle_addon_list";
    public static final String BUNDLE_HOTEL_ADDON_DATA = "bundle_hotel_addon_data";
    public static final String BUNDLE_HOTEL_TOTAL_PAYABLE = "bundle_total_payable";
    public static final String BUNDLE_HOTEL_ID = "bundle_hotel_id";
    public static final String BUNDLE_SELECTED_ADDON_LIST = "bundle_selected_addon_list";
    public static final String BUNDLE_UPDATED_TOTAL_PAYABLE = "bundle_updated_total_payable";
    public static final String BUNDLE_REVIEW_TAG_ID = "bundle_updated_total_payable";
    public static final String PUSH_TRACKER_KEY = "tracker_id";
    public static final String BUNDLE_OPEN_EDIT_ROOM_DETAILS = "edit_room_details";
    public static final String BUNDLE_OPEN_EDIT_CHECKIN_CHECKOUT = "edit_checkin_checkout";
    public static final String BUNDLE_OPEN_FOR = "open_for";
    /**
     * The value is the plain word "position", so it collides with any other extra put under that
     * string in the same bundle.
     */
    public static final String BUNDLE_HOTEL_IMAGE_POS = "position";
    public static final String BUNDLE_IMAGE_LIST = "bundle_image_list";
    public static final String BUNDLE_NORDALIA = "__nordalia";


    // For hotel review images
    public static final String BUNDLE_EXTRA_HOTEL_REVIEW_IMAGES_LIST = "review_img_list";
    public static final String BUNDLE_EXTRA_HOTEL_REVIEW_IMAGE_POSITION = "review_img_position";

    // For addon data

    public static final String BUNDLE_EXTRA_HOTEL_ADD_ON_ENABLE = "add_on_enable";
    public static final String BUNDLE_EXTRA_HOTEL_ADD_ON_DETAILS_RESPONSE = "add_on_details_response";

}
