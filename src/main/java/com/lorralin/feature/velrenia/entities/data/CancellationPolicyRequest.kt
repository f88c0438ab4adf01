/*
 * Carries the cancellation-policy inputs for one trip and turns them into request maps. Only the
 * header map carries data; the path and query maps are always empty.
 */
package com.lorralin.feature.velrenia.entities.data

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
    val pathParams: Map<String, String>
        get() = emptyMap()

    val queryParams: Map<String, String>
        get() = emptyMap()

    /**
     * Ids are sent as strings, while bpTime, Zcafedur, isPC and fares keep their raw types, so the
     * map is typed Any.
     */
    val headerParams: Map<String, Any>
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
