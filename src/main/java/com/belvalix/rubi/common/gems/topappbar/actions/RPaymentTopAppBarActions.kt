/*
 * Payment top app bar actions, a sealed subtype of RTopAppBarActions: three stateless singletons
 * plus one carrying the timer's remaining milliseconds.
 */
package com.belvalix.rubi.common.gems.topappbar.actions

/**
 * Contract for payment related top app bar actions.
 */
sealed class RPaymentTopAppBarActions : RTopAppBarActions() {

  /**
   * A separate type from the parent's NavigationItemClicked class, so matching one does not catch
   * the other.
   */
  object NavigationItemClicked : RPaymentTopAppBarActions()
  object TimerExpiredAction : RPaymentTopAppBarActions()
  object StartTimerAction : RPaymentTopAppBarActions()

  data class CurrentTimerDataAction(val remainingTimeInMilliseconds: Long) : RPaymentTopAppBarActions()
}
