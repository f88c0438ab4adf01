/*
 * Defines every action in the customer-info add-ons flow as one sealed hierarchy, so a `when` over
 * CustInfoAddonsAction can be checked for exhaustiveness. Objects are payload-free singletons, and
 * data classes carry payloads. The four members that also implement NavigateAction are marked as
 * navigation.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.AddOnsUiListState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage
import kotlinx.collections.immutable.ImmutableList

sealed class CustInfoAddonsAction : Action {
    object OpenAddOnsScreen: CustInfoAddonsAction(),
        NavigateAction

    /**
     * When isAdded is omitted it defaults to true, so any other state must be passed explicitly.
     */
    data class AddOnsItemAddedInList(
        val id:String,
        val price:Double,
        val count:Int,
        val displayFare:String,
        val name:String,
        val isAdded:Boolean=true

    ): CustInfoAddonsAction()

    object GetAddonsResponseAction : CustInfoAddonsAction()

    /**
     * This class and SetAddOnsResponse wrap the same AddonsResponse type but stay distinct types,
     * so a handler can tell them apart.
     */
    data class AddonsLoadedAction(
        val response: AddonsResponse
    ) : CustInfoAddonsAction()
    data class SetAddOnsResponse(
        val response: AddonsResponse
    ) : CustInfoAddonsAction()

    /**
     * mealData is nullable, so the meal list can be absent as well as empty.
     */
    data class MealDetailsLoadedAction(
        val mealData: List<MealTypeResponse.MealDetails>?
    ) : CustInfoAddonsAction()

    /**
     * addonsResponse and rapInsuranceRequest are nullable, so the sheet can be opened without
     * either. fareBreakUpMap is a mutable HashMap, so this data class's equality and hashCode
     * follow the map's current contents.
     */
    data class OpenAddonsBottomSheet(
        val addonsResponse: AddonsResponse?,
        val rapInsuranceRequest: AddonInfo?,
        val createOrderRequestInfo: CustInfoData,
        val packageInfo: PackageInfo,
        val rgbprogram: Int,
        val fareBreakUpMap: HashMap<String, String>,
        val totalPayableAmount: Double
    ) : CustInfoAddonsAction(),
        NavigateAction

    data class SetAddOnUiStateToState(
        val addOnsUiListState: AddOnsUiListState,
    ) : CustInfoAddonsAction()

    object OnSkipToPaymentPage:CustInfoAddonsAction(),
        NavigateAction

    object NavigateBackToCustInfoPageFromAdOns:CustInfoAddonsAction(),
        NavigateAction

    data class SetAllCountToZeroInList(
        val uiList: ImmutableList<AddOnsUiItemStage>
    ):CustInfoAddonsAction()


}
