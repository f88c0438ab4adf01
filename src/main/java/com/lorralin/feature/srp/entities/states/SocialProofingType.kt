/*
 * Each constant carries a string key in type that differs from its enum name.
 */
package com.lorralin.feature.srp.entities.states

enum class SocialProofingType(val type: String) {
    VIEW("searchCount"),
    TRANSACTION("txnCount")
}
