/*
 * Serializable flag telling whether an activity's option is selected.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectOption(
  val activityId: String,
  val optionId: String,
  val isSelected: Boolean
)
