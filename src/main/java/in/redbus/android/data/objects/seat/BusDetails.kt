/*
 * Holds the bus details payload read with Gson, where each @SerializedName maps a short JSON key
 * such as "csPl", "p42" or "Rule" onto a more readable property name; properties without the
 * annotation use their own names as keys. The object is Parcelable, so it can travel between
 * Android components.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.cancellation.FlexiData
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.entities.srp.searchV3.RFInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusDetails(
    var programsList: List<BusDetailPrograms>?,
    val programsImageUrl: String?,
    val busImagesMeta: BusImagesMeta?,
    val safetyBusImg: SafetyBusImg?,
    @SerializedName("sfData") val safetyData: SafetyData?,
    val features: List<BusFeatures>?,
    @SerializedName("serviceNotes") val serviceNotes: ServiceNotes?,
    val banners: ArrayList<Banner>?,
    @SerializedName("rsPl") val rsPl: ArrayList<RsPl>?,
    @SerializedName("csPl") val cancellationNoPolicyText: String?,
    @SerializedName("reschedulePl") val rescheduleNoPolicyText: String?,
    @SerializedName("flx") val flexiData: FlexiData?,
    @SerializedName("rfInfo") var perzFilterData: RFInfo?,
    @SerializedName("cp") val cp: String?,
    @SerializedName("cmpg") val cmpg: Cmpg?,
    @SerializedName("RescheduleText") val reschedulePolicyText: String?,
    val featureCard: FeatureCard?,
    @SerializedName("nudge") val nudges: Nudge?,
    @SerializedName("eligibleNudges")
    val eligibleNudges: String?,
    @SerializedName("p42") val param42: Param42?,
    @SerializedName("boPolicy") val boPolicyUrl: String?,
    @SerializedName("videos") val videos: List<Videos>?,
    @SerializedName("routebpDp") val routeBpDp: RouteBpDp?,
    @SerializedName("Rule") val bpDpCleanUpRule: BpDpCleanUpRule?,
    @SerializedName("vRoutesInfo") val vRoutesInfo: ArrayList<String>?,
    @SerializedName("journeyDuration") val journeyDuration: Int,
    @SerializedName("amenitiesData")
    val amenitiesData: Map<String, String>?
) : Parcelable
