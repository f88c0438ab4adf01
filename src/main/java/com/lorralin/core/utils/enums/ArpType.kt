package com.lorralin.core.utils.enums

/**
 * Rails ARP block types; each carries the string it is sent as in analytics, written like
 * ArpPnrType's (uppercase, no separators).
 */
enum class ArpType(val value: String) {
    TYPE_4("TYPE4")
}
