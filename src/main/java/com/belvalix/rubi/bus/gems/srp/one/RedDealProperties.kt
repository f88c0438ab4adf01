package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * A data class representing the properties of a Red Deal.
 *
 * This data class encapsulates all the properties that define the appearance and behavior of a Red Deal display.
 * It allows for flexible configuration of the Red Deal icon, text, expiration timer, and enhanced mode.
 */
@Stable
data class RedDealProperties(
  val redDealIcon: RContent? = null,
  val redDealText: AnnotatedString? = null,
  val redDealExpiryEpoch: Long = -1L,
  val getRedDealTimerText: (Long) -> CharSequence = { "" },
  val enhancedRedDealProperties: EnhancedRedDealProperties? = null,
  val type: Type = Type.CLASSIC,
) {

  /**
   * Represents the properties of the enhanced Red Deal.
   *
   * @property name The name of the enhanced Red Deal.
   * @property value The value of the enhanced Red Deal.
   * @property tagColor The color of the tag.
   * @property animateVisibility Whether the Red Deal should animate its visibility.
   * @property showCoachMark Whether to show the coach mark.
   * @property coachMarkIcon The icon of the coach mark.
   * @property coachMarkName The name of the coach mark.
   * @property coachMarkCount The count associated with the coach mark.
   * @property coachMarkTitle The title of the coach mark.
   * @property coachMarkDescription The description of the coach mark.
   * @property coachMarkButtonText The text on the coach mark button.
   * @property redDealExpiry The properties of the enhanced Red Deal expiry.
   */
  data class EnhancedRedDealProperties(
    val name: String,
    val value: String,
    val tagColor: Color = goldColor,
    val animateVisibility: Boolean? = null,
    val showCoachMark: Boolean = false,
    val coachMarkIcon: RContent? = null,
    val coachMarkName: String = "ENHANCED_RED_DEAL_COACH_MARK",
    val coachMarkCount: Int? = null,
    val coachMarkTitle: String? = null,
    val coachMarkDescription: String? = null,
    val coachMarkButtonText: String? = null,
    val redDealExpiry: RedDealExpiryProperties? = null,
  ) {

    /**
     * Interaction with the enhanced Red Deal.
     */
    interface Interaction {

      /**
       * The user clicked on the enhanced Red Deal.
       */
      object OnClick : Interaction

      /**
       * The user dismissed the coach mark.
       */
      object OnCoachMarkDismiss : Interaction

      /**
       * The coach mark was shown.
       */
      object OnCoachMarkShown : Interaction
    }

    /**
     * The properties of the enhanced Red Deal expiry.
     *
     * @property progress The progress of the enhanced Red Deal expiry.
     * @property colors The colors of the enhanced Red Deal expiry.
     * @property text The text of the enhanced Red Deal expiry.
     * @property animationDuration The duration of the enhanced Red Deal expiry animation.
     * @property easing The easing of the enhanced Red Deal expiry animation.
     * @property animateFirstTime Whether to animate the enhanced Red Deal expiry the first time it is shown.
     * @property reverseFirstAnimation Whether to reverse the first animation of the enhanced Red Deal expiry.
     */
    data class RedDealExpiryProperties(
      val progress: Float,
      val colors: List<Color>,
      val text: AnnotatedString,
      val animationDuration: Int = 1000,
      val easing: Easing = FastOutSlowInEasing,
      val animateFirstTime: Boolean = false,
      val reverseFirstAnimation: Boolean = false,
    )
  }

  /**
   * The type of Red Deal.
   */
  enum class Type {
    /**
     * The classic Red Deal.
     */
    CLASSIC,

    /**
     * The enhanced Red Deal.
     */
    ENHANCED,
  }
}
