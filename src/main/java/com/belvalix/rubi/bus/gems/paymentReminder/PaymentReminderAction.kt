/*
 * Payment reminder events: an action-button click carrying a string, or an item click carrying a
 * position.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface PaymentReminderAction : Action {
    class ActionButtonClicked(val value: String) : PaymentReminderAction
    class ItemClicked(val position: Int) : PaymentReminderAction
}
