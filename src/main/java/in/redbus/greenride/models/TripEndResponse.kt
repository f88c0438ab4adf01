/*
 * Pairs an AckFlow that is always present with a NonAckFlow that may be null.
 */
package `in`.redbus.greenride.models

data class TripEndResponse(
    val AckFlow: AckFlow,
    val NonAckFlow: NonAckFlow?
)
