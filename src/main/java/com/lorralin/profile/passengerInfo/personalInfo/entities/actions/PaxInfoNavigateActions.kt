/*
 * Defines a closed set of action values, all implementing NavigateAction; because the interface is
 * sealed, a when over it can cover every case without an else branch.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import com.alrovex.flywheel.NavigateAction

sealed interface PaxInfoNavigateActions : NavigateAction {
    object OpenContact : PaxInfoNavigateActions

    object OpenAppSettingIntent : PaxInfoNavigateActions

    object RequestContactPermission : PaxInfoNavigateActions

    /**
     * As a data class, two OnPaxAdded values with the same id compare equal.
     */
    data class OnPaxAdded(val id: Int) : PaxInfoNavigateActions

    object NavigateToMobileVerification : PaxInfoNavigateActions

    object NavigateToBottomSheet : PaxInfoNavigateActions

    object CheckUserPermission : PaxInfoNavigateActions

    object CloseBottomSheet : PaxInfoNavigateActions

    object CloseMobileVerificationBottomSheet : PaxInfoNavigateActions

    data class StudentVerification(val name: String, val age: Int) : PaxInfoNavigateActions

    object SnackBarAction : PaxInfoNavigateActions

    /**
     * The isUpdated flag is carried with the back click itself.
     */
    data class TopBarBackClick(val isUpdated: Boolean) : PaxInfoNavigateActions
}
