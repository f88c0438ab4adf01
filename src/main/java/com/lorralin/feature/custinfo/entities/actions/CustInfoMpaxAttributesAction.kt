/*
 * Defines the closed set of flywheel actions for the multi-passenger customer info feature, each
 * carrying the data for one event: loaded attributes with per-item states, phone code, loader and
 * bottom-sheet visibility, concession choices, and validate-API requests and responses. Because
 * the interface is sealed, a `when` over it can be exhaustive, so every new subtype must be
 * handled there.
 */
package com.lorralin.feature.custinfo.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.ValidateApiRequest
import com.lorralin.core.entities.custinfo.ValidateApiResponse
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants

internal sealed interface CustInfoMpaxAttributesAction : Action {
    /**
     * Delivers the response body, the Int-keyed item states and solrId together in one dispatch.
     */
    data class CustInfoMpaxAttributeLoadedAction(
        val custInfoMpaxResponseBody: CustInfoMpaxResponseBody, val itemStates: Map<Int, CustInfoItemState>, val solrId: Long
    ) : CustInfoMpaxAttributesAction
    data class SetPhoneCodeAction(val phoneCode:String?):CustInfoMpaxAttributesAction
    data class ShowProceedLoader(val isLoader:Boolean):CustInfoMpaxAttributesAction
    data class ShowDoubleBirthFemaleGenderErrorBottomSheet(val show:Boolean,val femaleReservedSeat:List<String>?) :
        CustInfoMpaxAttributesAction
    /**
     * An object because it carries no data, so every dispatch is the same singleton instance.
     */
    object CloseFemaleGenderFailedErrorBottomSheet :CustInfoMpaxAttributesAction
    data class ShowFemaleForceSeatBottomSheet(val value:List<String>?,val genderType:Int) : CustInfoMpaxAttributesAction

    data class OnConcessionTypeConfirmClick(val id: String):CustInfoMpaxAttributesAction
    data class CloseCustInfoGenericBottomSheet(val type: CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE) : CustInfoMpaxAttributesAction
    data class GetCustInfoMPaxAttributesAction(val context: Context) :
        CustInfoMpaxAttributesAction

    data class GetValidateApiStatus(val validateApiRequest: ValidateApiRequest) :
        CustInfoMpaxAttributesAction

    data class UpdateValidateStatusApiUiAction(val validateApiResponse: List<ValidateApiResponse>) :
        CustInfoMpaxAttributesAction

    /**
     * Unlike UpdateAddEditPassengerConcessionType, this also carries sectionId;
     * selectedConcessionItem may be null.
     */
    data class UpdateConcessionType(val id: String,val selectedConcessionItem: String?,val sectionId: Int,val paxInfoId: Int) : CustInfoMpaxAttributesAction
    data class UpdateAddEditPassengerConcessionType(val id: String,val selectedConcessionItem: String?,val paxInfoId: Int) : CustInfoMpaxAttributesAction

    object ShowSeniorCitizenBottomSheet :
        CustInfoMpaxAttributesAction
}
