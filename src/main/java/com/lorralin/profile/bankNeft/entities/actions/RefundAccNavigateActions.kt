/*
 * Navigation actions that switch to the form view or open account details.
 */
package com.lorralin.profile.bankNeft.entities.actions

import com.alrovex.flywheel.NavigateAction

sealed class RefundAccNavigateActions : NavigateAction {

	object NavigateToFormView : RefundAccNavigateActions()
	object OpenAccDetails : RefundAccNavigateActions()
}
