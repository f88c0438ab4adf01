/*
 * Kinds of search; the constants carry no fields or behaviour.
 */
package com.lorralin.core.entities.srp.searchV3

enum class SearchType {
    LMT,
    NORMAL,
    NEAR_BY,
    OTB,
    LOYALTY_OFFER,
    RTO
}
