/*
 * Every method builds its tags and funnels into push, which picks between the two Events.pushEvent
 * forms; all tag keys start with "rPool_". Some methods fix the event name, such as
 * "rPoolScreenLoad" or "rPoolRedeemPoints", while others take it from the caller. The class holds
 * no state.
 */
package `in`.redbus.android.analytics.rpool

import `in`.redbus.android.events.Events

/**
 * GA (data layer) events of the rPool screens, pushed like XpGaEvents. The tag names are a GUESS
 * from the callers' argument names; a Boolean passed beside a bare event name goes as "rPool_Flag".
 */
class RPoolGAEvents {

    /**
     * A null map selects the name-only pushEvent, so sendOnClickEvent(eventName) sends no map at
     * all rather than an empty one.
     */
    private fun push(eventName: String, tags: HashMap<String, Any?>? = null) {
        if (tags == null) Events.getInstance().pushEvent(eventName) else Events.getInstance().pushEvent(eventName, tags)
    }

    fun sendOnClickEvent(eventName: String) = push(eventName)

    /**
     * The Boolean becomes {rPool_Flag=true} or {rPool_Flag=false} beside the caller's event name.
     */
    fun sendOnClickEvent(eventName: String, flag: Boolean) = push(eventName, hashMapOf("rPool_Flag" to flag))

    /**
     * value may be null and is still put under "rPool_Value".
     */
    fun sendOnClickEventWithData(eventName: String, value: Any?) = push(eventName, hashMapOf("rPool_Value" to value))

    /**
     * The Int value shares the "rPool_Value" key with the one-value overload above.
     */
    fun sendOnClickEventWithData(eventName: String, action: String, label: String, value: Int) =
        push(eventName, hashMapOf("rPool_Action" to action, "rPool_Label" to label, "rPool_Value" to value))

    /**
     * Both overloads send "rPoolScreenLoad" with the same three route keys. The six-argument
     * overload adds three Int user codes, so one event carries either three or six tags.
     */
    fun sendEventFromAllScreens(source: String?, destination: String?, isInterCity: Boolean) =
        push("rPoolScreenLoad", hashMapOf("rPool_Source" to source, "rPool_Destination" to destination, "rPool_IsInterCity" to isInterCity))

    fun sendEventFromAllScreens(source: String?, destination: String?, isInterCity: Boolean, userStatus: Int, userCategory: Int,
                                userPreviousActiveStatus: Int) =
        push("rPoolScreenLoad", hashMapOf("rPool_Source" to source, "rPool_Destination" to destination, "rPool_IsInterCity" to isInterCity,
            "rPool_UserStatus" to userStatus, "rPool_UserCategory" to userCategory, "rPool_UserPreviousActiveStatus" to userPreviousActiveStatus))

    /**
     * rideTime is sent as the caller's string, unformatted.
     */
    fun sendEventFromUpComingCardClick(source: String?, destination: String?, rideTime: String, isDriver: Boolean) =
        push("rPoolUpcomingCardClick", hashMapOf("rPool_Source" to source, "rPool_Destination" to destination, "rPool_RideTime" to rideTime,
            "rPool_IsDriver" to isDriver))

    fun sendEventNameWithMenuClicked(eventName: String, menu: String, isDriver: Boolean) =
        push(eventName, hashMapOf("rPool_Menu" to menu, "rPool_IsDriver" to isDriver))

    fun sendEventForMatchCount(eventName: String, totalCount: Int, knownRiders: Int) =
        push(eventName, hashMapOf("rPool_ResultCount" to totalCount, "rPool_KnownRiders" to knownRiders))

    fun sendEventForInterCityFlag(eventName: String, isInterCity: Boolean) = push(eventName, hashMapOf("rPool_IsInterCity" to isInterCity))

    fun sendEventForChatClicked(eventName: String, isDriver: Boolean) = push(eventName, hashMapOf("rPool_IsDriver" to isDriver))

    /**
     * All seven arguments go as tags. For example, an office lead in Pune gives
     * rPool_IsOfficeLead=true and rPool_City=Pune, alongside the name, address, admin details and
     * selection index.
     */
    fun sendEventForReferralLeadSubmitClick(isOfficeLead: Boolean, cityName: String, name: String, address: String, adminName: String,
                                            adminPhone: String, selectedIndex: Int) =
        push("rPoolReferralLeadSubmitClick", hashMapOf("rPool_IsOfficeLead" to isOfficeLead, "rPool_City" to cityName, "rPool_Name" to name,
            "rPool_Address" to address, "rPool_AdminName" to adminName, "rPool_AdminPhone" to adminPhone, "rPool_Selection" to selectedIndex))

    /**
     * modelnMake goes under "rPool_Model", and farePKM stays a Float.
     */
    fun sendEventForVehicleConfig(eventName: String, isBike: Boolean, modelnMake: String, color: String, seats: Int, farePKM: Float,
                                  registrationNo: String) =
        push(eventName, hashMapOf("rPool_IsBike" to isBike, "rPool_Model" to modelnMake, "rPool_Color" to color, "rPool_Seats" to seats,
            "rPool_FarePKM" to farePKM, "rPool_RegistrationNo" to registrationNo))

    fun sendEventForPreferencesFilled(eventName: String, preferencesCount: Int) =
        push(eventName, hashMapOf("rPool_PreferencesCount" to preferencesCount))

    /**
     * The amount is a string here and is sent as given under "rPool_Amount".
     */
    fun sendRedeemPointsEvent(amount: String, redeemType: String) =
        push("rPoolRedeemPoints", hashMapOf("rPool_Amount" to amount, "rPool_RedeemType" to redeemType))
}
