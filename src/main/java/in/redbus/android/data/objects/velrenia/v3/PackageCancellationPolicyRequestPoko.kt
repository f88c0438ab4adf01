package `in`.redbus.android.data.objects.velrenia.v3

/**
 * Carries operator, policy, departure time, travel date and fares for a package cancellation
 * request.
 */
data class PackageCancellationPolicyRequestPoko(
    val OperatorId: String?,
    val cancelpolicy: String?,
    val departureTime: Int,
    val doj: String?,
    val fares: List<Double>?
)
