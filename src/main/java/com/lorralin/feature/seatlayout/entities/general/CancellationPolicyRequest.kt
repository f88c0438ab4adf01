/*
 * Holds the inputs for a cancellation policy lookup and sends all of them as headers. Query and
 * path parameters are always empty.
 */
package com.lorralin.feature.seatlayout.entities.general

data class CancellationPolicyRequest(
    val zeroCancellationFeeTime: Int = 0,
    val operatorId: Int,
    val cancellationPolicy: String = "",
    val bpTimeInMin: Int = 0,
    val doj: String = "",
    val serviceStartTime: String = "",
    val srcId: Int = 0,
    val destinationId: Int = 0,
    val isPartialCancellation: Boolean = false,
    val fareList: List<Double> = emptyList()
) {

    val queryParams
        get() = emptyMap<String, String>()
    val pathParams
        get() = emptyMap<String, String>()
    /**
     * Values keep their own types, so bpTime, Zcafedur, isPC and fares are not turned into
     * strings, while the ids are.
     */
    val headerParams
        get() = mapOf(
            "OperatorId" to operatorId.toString(),
            "cancelpolicy" to cancellationPolicy,
            "bpTime" to bpTimeInMin,
            "doj" to doj,
            "ServiceStartTime" to serviceStartTime,
            "Zcafedur" to zeroCancellationFeeTime,
            "IsZcafeAvail" to (zeroCancellationFeeTime > 0),
            "SrcId" to srcId.toString(),
            "DstId" to destinationId.toString(),
            "isPC" to isPartialCancellation,
            "fares" to fareList
        )
}
