package com.belvalix.rubi.common.gems.topappbar

/**
 * Data Model Class: for TopAppBar
 *
 * This data class should be used for setting data into TopAppBar
 *
 * Eg.
 * RTopAppBarDataProperties(title = "Friday Awards", overLine = "Home > Recommended")
 */
data class RTopAppBarDataProperties (
  val title : String,
  val subTitle: String? = null,
  val overLine : String? = null,
)
