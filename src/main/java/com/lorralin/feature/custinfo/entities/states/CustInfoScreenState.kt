package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.entities.custinfo.Tax
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Builds a new map on every call, so callers never share or mutate one instance.
 */
fun bottomSheetStates() : HashMap<String, BottomSheetData> {
    return hashMapOf(
        "FemaleErrorBottomSheet" to BottomSheetData(false),
    )
}

// State of the customer-information screen.
data class CustInfoScreenState(
    val isLoading: Boolean = true,
    val custInfoIntentData: CustInfoIntentData? = null,
    val custInfoScreenItemStates: ImmutableMap<Int, CustInfoItemState> = persistentMapOf(),
    val itemStateResponseUpdated: Boolean = false,
    val scDestList: List<String>? = null,
    val ipAddressList: List<String>? = null,
    val isRAPShown: Boolean = false,
    val isSubscribedToNewsLetter: Boolean = false,
    val isMandatoryGuideLinesOpted: Boolean = false,
    val isAddonSelected: Boolean = false,
    val fareData: FareData = FareData(),
    val isGenericAddons: Boolean? = null,
    val rTCValidationParams: RTCValidations? = null,
    val solrId: Long = -1L,
    val userInputData: ValidUserInputData? = null,
    val isAddonBottomSheetShown: Boolean = false,
    val loyaltyPassData: LoyaltyPassResponse? = null,
    val animateScrollIndex: Int = 0,
    val animateScrollOffset: Int = 0,
    val toAnimateScroll: Boolean = false,
    val bottomSheetState: HashMap<String, BottomSheetData> = bottomSheetStates(),
    val nudgeState: NudgeUiState? = null,
    val isCityStatePrefilled: Boolean = false,
    val isProceedLoading: Boolean = false,
    val streakUnlockClicked: Boolean? = null,
    val isStreakAvailable: Boolean = false,
    val isTRUnlockAvbl: Boolean = false,
    val isRapConsentSelected: Boolean? = null,
    val perzOptIn: Boolean = false,
    val isRefundGuranteeSelected: Boolean = false,
    val contactsChangedState: Int = 0,
    val baseState: String? = null,
    val taxType: Int = Tax.TAX_EXCLUSION.value,
    val isRefundGuaranteeShown: Boolean = false,
    val addOnResponse: AddonsResponse? = null,
    val addOnsUiItemState : AddOnsUiListState? = null,
    val errorState: CustInfoErrorDataModel? = null,
    val isInsuranceUserInteracted: Boolean = false,
) : State
