/*
 * Holds string keys, query parameter names and relative endpoint paths for network requests, plus
 * small code tables for rebook and refund choices and a location-type enum. Segments in braces
 * inside paths are placeholders whose names match key constants defined here.
 */
package `in`.redbus.android.util

object NetworkConstants {

    const val KEY_CITY_ID = "cityId"
    const val TEXT = "text"
    const val SIZE = "size"

    const val ENTITY_DIST = "entity-dict"
    const val SEARCH = "search"

    // App version and level details
    const val APP_VERSION_CODE = "app_version_code"
    const val APP_VERSION = "app_version"
    const val OS = "os"
    const val OS_ANDROID : String = "Android"
    const val AUTH_TOKEN = "Authtoken"
    const val DEVICE_ID = "device_id"
    const val REG_ID = "reg_id"

    //Order Confirm
    const val ORDER_CONFIRMATION = "orders/{orderID}/confirm?notify=true"

    const val WALLET_BALANCE = "wallet-balance"

    const val CREATE_ORDER = "orders"
    const val CONFIRM_ORDER = "orders/{orderId}/confirm/"
    const val REBOOK = "rebook"
    const val KEY_ORDER_ID = "orderID"
    const val ORDER_UUID = "orderId"

    const val QUERY_DATE = "date"
    const val QUERY_IS_FREEHOLD = "is_freehold"
    const val IS_WFT = "isWFT"
    const val ONWARD_ITEM_UUID = "onwardItemUuid"

    const val HOME_SCREEN_CONFIG = "config/home-screen"

    //Activity module
    const val ACTIVITY_AUTO_COMPLETE = "autocomplete?"
    const val CITIES = "cities"
    const val LOOK_UP_CITY = "cities/lookup"

    const val LOC_TYPE = "loc_type"
    const val LOCALITIES = "cities/{cityId}/localities"
    const val CITY_ID = "city_id"
    const val QUERY_LAT = "lat"
    const val QUERY_LONG = "lon"
    const val QUERY_TRY_IP = "tryIP"
        const val QUERY_OFFER_HINT = "offer_hint"
    const val KEY = "key="
    const val COUNTRY = "country:in"
    const val OFFER_HINT_AUTO = "AUTO"
    const val ACTIVITY_RATE_PLANS = "activities/{activityId}/rate-plans"
    const val ACTIVITY_DETAILS = "activities/{activityId}"
    const val KEY_ACTIVITES_ID = "activityId"

    const val SIMILAR_ACTIVITIES = "activities/{activityId}/similar"

    const val SUPPORT_DETAIL = "support-detail/"

    /**
     * REFUND here is "1" but REFUND_SOURCE_TYPE.REFUND is "2", so the enclosing type must be named
     * at each use.
     */
    interface REBOOK_TYPE{
        companion object{
            const val REFUND = "1"
            const val REBOOK = "2"
        }
    }
    interface REFUND_SOURCE_TYPE{
        companion object{
            const val REFUND = "2"
        }
    }

  /**
   * Entry names are lowercase, so name() yields "recent", "approx" or "none" exactly as written.
   */
  enum class LOCATION_TYPE{
      recent,
      approx,
      none
  }
}
