/*
 * Serializable ticket availability record whose fields all default to null, so missing keys still
 * decode.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketAvailability(
  val id: String? = null,
  val available: Long? = null,
  val time: String? = null,
  val total: Long? = null,
  val used: Long? = null,
  val parsedDate: String? = null,
  val parsedTime: String? = null
)
