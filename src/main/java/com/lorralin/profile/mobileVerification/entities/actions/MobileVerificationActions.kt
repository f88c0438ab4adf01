/*
 * Declares the closed set of actions for mobile verification, each implementing the flywheel
 * Action type and carrying only the data named in its constructor. Data subclasses compare by
 * value, while the object subclasses are single shared instances with no payload.
 */
package com.lorralin.profile.mobileVerification.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.profile.mobileVerification.entities.states.CountryCodeBottomSheetData
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus
import kotlinx.collections.immutable.ImmutableList

/**
 * Being sealed, a Kotlin when over these actions can be exhaustive without an else branch.
 */
sealed class MobileVerificationActions : Action {
    data class FilterCountryList(val prefix: String) : MobileVerificationActions()
    object ResetFilterCountryList : MobileVerificationActions()
    data class MobileVerificationApiResponse(val verificationStatus: VerificationStatus) : MobileVerificationActions()
    data class OpenCountryCodeBottomSheet(val showSheet: Boolean) : MobileVerificationActions()
    data class UpdateCountryListAtState(val list: ImmutableList<CountryCodeBottomSheetData>) : MobileVerificationActions()
    data class UpdatePhoneCodeAtState(val phoneCode: String) : MobileVerificationActions()
    data class UpdateDisplayPhoneCodeAtState(val phoneCode: String) : MobileVerificationActions()
    data class UpdateGetOtpButtonState(val isLoading:Boolean) : MobileVerificationActions()
    /**
     * Carries a VerificationStatus, the same type that MobileVerificationApiResponse holds.
     */
    data class OnVerifyClick(val verificationStatus: VerificationStatus) : MobileVerificationActions()
    object ResetState:MobileVerificationActions()
}
