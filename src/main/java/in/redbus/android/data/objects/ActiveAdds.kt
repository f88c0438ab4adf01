package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * ActiveAdds - Object containing all context IDs
 * Maps directly to JSON structure
 */
data class ActiveAdds(
    @SerializedName("common_homepage")
    val commonHomePage: ContextIds?,
    @SerializedName("homepage")
    val homePage: ContextIds?,
    @SerializedName("bus_buddy")
    val velreNia: ContextIds?,
    @SerializedName("live_tracking")
    val liveTracking: ContextIds?,
    @SerializedName("my_booking")
    val myBookings: ContextIds?,
    @SerializedName("my_account")
    val myAccounts: ContextIds?
)
