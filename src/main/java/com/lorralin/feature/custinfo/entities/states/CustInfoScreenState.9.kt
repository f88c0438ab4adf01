package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import kotlinx.collections.immutable.ImmutableMap

// State of the customer info screen, with the nested states of the
// terms-and-conditions item and the WhatsApp opt-in item.
internal data class CustInfoScreenState(
    val isLoading: Boolean,
    val intentData: CustInfoIntentData,
    val fieldErrors: ImmutableMap<CustInfoFields, String?>,
    val items: List<CustInfoItemState>,
    val isContinueEnabled: Boolean,
    val animateScrollIndex: Int
) : State {

    /**
     * isSelected and shouldValidateTermsAndCondition default to null, which is a third value apart
     * from true and false, so checks must handle null explicitly.
     */
    internal data class TermsAndConditionItemState(
        val termsAndConditionTitle: String,
        val isSelected: Boolean? = null,
        val shouldValidateTermsAndCondition: Boolean? = null,
        override val id: Int,
        override val priority: Int
    ) : CustInfoItemState

    /**
     * Here priority comes before id, the reverse of TermsAndConditionItemState, so positional
     * constructor calls must follow each class's own order.
     */
    internal data class WhatsAppOptinItemState(
        val whatsAppImgUrl: String?,
        val whatsAppOptinMessage: String,
        val isChecked: Boolean?,
        val collapsedCommunicationMsg: String,
        override val priority: Int,
        override val id: Int
    ) : CustInfoItemState
}
