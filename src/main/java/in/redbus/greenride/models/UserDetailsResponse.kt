package `in`.redbus.greenride.models

/** A rider's public profile as the profile sheet shows it; Gson keys = field names (GUESS). */
data class UserDetailsResponse(val user: User) {
    data class User(
        val userName: String = "",
        val totalCompletedTrips: Int = 0,
        val totalRidesTaken: Int = 0,
        val totalRidesGiven: Int = 0,
        val totalFuelSaved: Double = 0.0,
        val totalEcoMeterScore: Double = 0.0,
        val totalKmsShared: Double = 0.0,
        val rtCnt: Int = 0,
        val imageUrl: String? = null,
        val gender: Int = 0,
        val rating: Float = 0f,
        val companyName: String = "",
        val userVerifiedBy: Int = 0,
        val userRidePreferences: Map<String, String>? = null
    )
}
