/*
 * Enumerates three booking kinds, each carrying a fixed uppercase string in type.
 */
package com.lorralin.core.utils.enums

enum class ArpPnrType(val type: String) {
    RAILS_ARP("RAILSARP"),
    PNR_TOOLKIT("PNRTOOLKIT"),
    EVENTS_BOOKING("EVENTSBOOKING")
}
