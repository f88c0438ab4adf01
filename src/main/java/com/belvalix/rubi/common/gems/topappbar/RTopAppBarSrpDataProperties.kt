package com.belvalix.rubi.common.gems.topappbar

import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.ions.R

/**
 * The data contract for [RTopAppBarSrp].
 */
data class RTopAppBarSrpDataProperties(
  val source: String,
  val destination: String,
  val subTitle: String? = null,
  val actionText: String,
  val actionSubText: String? = null,
  val overLine: AnnotatedString? = null,
  val centerIcon: Int = R.drawable.rubi_arrow_front
)
