/*
 * Holds the data for a rail create-order request as immutable nested data classes: booking contact
 * and address, the chosen train and journey, and the travellers. Every property is a val, so
 * callers build the whole tree at once and get changed values through the generated copy().
 */
package `in`.redbus.android.data.objects.payments.v3

/**
 * travellersDetail keeps the order and any duplicates it is given, and nothing here rejects an
 * empty list.
 */
data class RailsCreateOrderRequest(
    val bookingDetails: BookingDetails,
    val trainDetails: TrainDetails,
    val travellersDetail: List<TravellersDetail>
) {

    data class BookingDetails(
        val address: Address,
        val email: String,
        val irctcUserName: String,
        val mobileNo: String,
        val travelInsuranceOpted: Boolean
    ) {
        /**
         * Lines two and three default to empty strings, so callers may omit them.
         */
        data class Address(
            val pincode: String,
            val addressLine1: String,
            val city: String,
            val state: String,
            val addressLine2: String = "",
            val addressLine3: String = ""
        )
    }

    data class TrainDetails(
        val bookIfPreferenceAvailable: Boolean,
        val childBerthMandatory: Boolean,
        val doj: String,
        val isAutoUpgrade: Boolean,
        val journeyClass: String,
        val journeyDetails: JourneyDetails,
        val quota: String,
        val routeId: String,
        val trainName: String,
        val trainNo: String,
        val trainType: String
    ) {
        /**
         * sourcePoint and sourceStationId accept null but have no default, so callers must pass
         * them explicitly.
         */
        data class JourneyDetails(
            val boardingPoint: String,
            val boardingStationId: String,
            val droppingPoint: String,
            val droppingStationId: String,
            val sourcePoint: String?,
            val sourceStationId: String?
        )
    }

    /**
     * Beyond name, gender, age and nationality, every field defaults to an empty string or false.
     */
    data class TravellersDetail(
        val name: String,
        val gender: String,
        val age: Int,
        val nationality: String,
        val berthPreference: String = "",
        val childBerthFlag: Boolean = false,
        val concessionOpted: Boolean = false,
        val foodPreference: String = "",
        val isPrimaryPassenger: Boolean = false,
        val passengerBedrollChoice: Boolean = false,
        val passengerCardNumber: String = "",
        val passengerCardType: String = "",
        val passengerICardFlag: Boolean = false,
        val title: String = ""
    )
}
