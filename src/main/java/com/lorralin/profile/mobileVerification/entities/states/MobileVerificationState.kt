/*
 * Holds the immutable mobile verification state: the visible sheet, the verification status, the
 * entered number and phone code, the country lists, and the sheet and loading flags.
 */
package com.lorralin.profile.mobileVerification.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.mobileVerification.ui.getCountryWithPhoneCode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Both defaults come from AppUtils.getDefaultCountryPhoneCode(): phoneCode falls back to an empty
 * string when it returns null, and displayPhoneCode passes that result unchanged to
 * getCountryWithPhoneCode. The full and current country lists both start empty.
 */
data class MobileVerificationState(
    val currentSheetState: SheetType = SheetType.FETCH,
    val verificationStatus: VerificationStatus = VerificationStatus.NotVerified,
    val userMobileNumber: String = "",
    val phoneCode: String = AppUtils.getDefaultCountryPhoneCode() ?: "",
    val displayPhoneCode: String = getCountryWithPhoneCode(AppUtils.getDefaultCountryPhoneCode()),
    val fullCountryListData: ImmutableList<CountryCodeBottomSheetData> = persistentListOf(),
    val countryListData: ImmutableList<CountryCodeBottomSheetData> = persistentListOf(),
    val showCountryCodeSheet: Boolean = false,
    val isOtpButtonLoading: Boolean = false,

    ) : State
