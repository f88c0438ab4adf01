package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.entities.general.ui.AddOnsUiDataModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// State of the customer info screen: its flags, lists and nested item models,
// plus the add-on list and boarding pass item types.
data class CustInfoScreenState(
    val isLoading : Boolean,
    val custInfoIntentData: CustInfoIntentData?,
    val custInfoScreenItemStates: ImmutableMap<Int, CustInfoItemState>,
    val itemStateResponseUpdated : Boolean,
    val scDestList : List<String>?,
    val ipAddressList : List<String>?,
    val isRAPShown : Boolean,
    val isSubscribedToNewsLetter : Boolean,
    val isMandatoryGuideLinesOpted : Boolean,
    val isAddonSelected : Boolean,
    val fareData : FareData,
    val isGenericAddons: Boolean?,
    val rTCValidationParams: RTCValidations?,
    val solrId : Long,
    val userInputData: ValidUserInputData?,
    val isAddonBottomSheetShown : Boolean,
    val loyaltyPassData : LoyaltyPassResponse?,
    val animateScrollIndex : Int,
    val animateScrollOffset : Int,
    val toAnimateScroll : Boolean,
    val bottomSheetState : HashMap<String, Boolean>,
    val nudgeState: NudgeUiState?,
    val isCityStatePrefilled: Boolean,
    val isProceedLoading: Boolean,
    val streakUnlockClicked: Boolean?,
    val isStreakAvailable: Boolean,
    val isTRUnlockAvbl: Boolean,
    val isRapConsentSelected: Boolean?,
    val perzOptIn: Boolean,
    val isRefundGuranteeSelected: Boolean,
    val contactsChangedState: Int,
    val baseState : String?,
    val taxType : Int,
    val isRefundGuaranteeShown : Boolean,
    val addOnResponse: AddonsResponse?,
    val addOnsUiItemState: AddOnsUiListState?,
    val errorState : CustInfoErrorDataModel?,
    val isInsuranceUserInteracted: Boolean,
):State{
    // Both members default to empty persistent collections, so AddOnsUiListState() is a valid
    // state with no add-on rows and no details. Being immutable, they change only through copy
    // with new collections.
    data class AddOnsUiListState(
        val listOfUiItems : ImmutableList<AddOnsUiItemStage> = persistentListOf(),
        val detailsUiList : ImmutableMap<String,ImmutableList<AddOnsUiDataModel>> = persistentMapOf(),
    ) {
        /**
         * displayPrice is ready-to-show text while originalPrice stays numeric. imageUrl is
         * nullable yet defaults to an empty list, so readers must handle both null and empty.
         * maxCount is 6 when a caller gives none; nothing here keeps count within it.
         */
        data class AddOnsUiItemStage(
            val title : String,
            val subTitle : String?,
            val imageUrl : List<String>? = emptyList(),
            val displayPrice : String,
            val originalPrice : Double,
            val count : Int,
            val id : String,
            val maxCount : Int = 6
        )
    }
    // priority and id come from CustInfoItemState, so this item can sit in
    // custInfoScreenItemStates beside the other item states. isSelected and addonData default to
    // null, meaning not yet set rather than false or empty.
    data class BoardingPassItemState(override val priority: Int,
                                     override val id: Int,
                                     val totalSeatSelected:Int,
                                     val isSelected:Boolean? = null,
                                     val addonData: AddonData? = null): CustInfoItemState {
        data class AddonData(val datum:AddOnsData)
    }

}
