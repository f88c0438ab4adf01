/*
 * Models the JSON body sent to register for notify-me: one or more journeys, an optional OTP and
 * the passenger's contacts, with the key names fixed by each SerializedName; surveySrc is 1 unless
 * given.
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class NotifyMeRegisterRequestBody(
    @SerializedName("journeyDetails")
    val journeyDetails: List<JourneyDetail>,
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("PassengerInfo")
    val passengerInfo: PassengerInfo,
    @SerializedName("surveySrc")
    val surveySrc: Int = 1
) {
    /**
     * One journey entry, where the numeric source and destination ids and the date are required
     * but either place name may be null.
     */
    data class JourneyDetail(
        @SerializedName("DOJ")
        val dateOfJourney: String,
        @SerializedName("destinationId")
        val destinationId: Int,
        @SerializedName("destinationName")
        val destinationName: String?,
        @SerializedName("sourceId")
        val sourceId: Int,
        @SerializedName("sourceName")
        val sourceName: String?
    )

    /**
     * Only the email may be null; mobile number and phone code are required.
     */
    data class PassengerInfo(
        @SerializedName("emailId")
        val emailId: String?,
        @SerializedName("mobileNo")
        val mobileNo: String,
        @SerializedName("phoneCode")
        val phoneCode: String
    )
}
