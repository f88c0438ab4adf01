/*
 * Lists the three trip types that TripTypeChanged can carry.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.three

public enum class TripType {
    OUTSTATION,
    HOURLY_RENTAL,
    AIRPORT,
}
