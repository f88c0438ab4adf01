/*
 * Groups a user's GST business details; each field defaults to null, so any subset can be set.
 */
package com.lorralin.core.entities.profile

data class UserGstDetail(
    val gstin: String? = null,
    val businessEmail: String? = null,
    val businessName: String? = null,
    val businessAddress: String? = null
)
