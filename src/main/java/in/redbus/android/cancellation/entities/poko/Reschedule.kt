/*
 * Carries a reschedule offer: display texts, a free-reschedule flag, charge rows, passenger
 * entries, notes and optional header, flexi and step data. Gson fills it from compact JSON keys,
 * and Parcelize lets it travel in a Bundle or Intent, so every nested type must itself be
 * Parcelable.
 */
package `in`.redbus.android.cancellation.entities.poko

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.cancellation.FlexiData
import com.lorralin.core.entities.common.cancellation.Header
import com.lorralin.core.entities.common.cancellation.PassengerDetails
import com.lorralin.core.entities.common.cancellation.ReschedulePassengerData
import com.lorralin.core.entities.common.cancellation.Steps
import kotlinx.parcelize.Parcelize

/**
 * flx and steps have no SerializedName, so renaming either property changes the JSON key it reads.
 * The key PassengerDetails must match case exactly. Gson can still leave the non-null fields null
 * when their keys are missing.
 */
@Parcelize
data class Reschedule(
    @SerializedName("tt")
    val title: String,
    @SerializedName("dt")
    val subTitle: String,
    @SerializedName("img")
    val img: String,
    @SerializedName("free")
    val freeReschedule: Boolean,
    @SerializedName("rsPl")
    val rescheduleChargesData: List<RescheduleChargesData>?,
    @SerializedName("pax")
    val reschedulePassengerData: List<ReschedulePassengerData>?,
    @SerializedName("notes")
    val notes: List<String>?,

    @SerializedName("opId")
    val opID: String?,

    val flx: List<String>?,
    val steps: Steps?,
    @SerializedName("flxhdr")
    val flexiData: FlexiData?,
    @SerializedName("datePickerTitle")
    val datePickerTitle: String?,
    @SerializedName("pdTitle")
    val pdTitle: String?,
    @SerializedName("pdSubtitle")
    val pdSubtitle: String?,
    @SerializedName("passengerNote")
    val passengerNote: String?,
    @SerializedName("PassengerDetails")
    val passengerDetails: List<PassengerDetails>?,
    @SerializedName("header")
    val headerObject: Header?

) : Parcelable
