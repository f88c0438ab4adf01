package com.lorralin.feature.custinfo.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Whole screen as one immutable value. fieldErrors defaults to an empty persistent map and items
 * to an empty list, so a new state starts with no errors and no rows.
 */
data class CustInfoScreenState(
    val isLoading: Boolean,
    val intentData: CustInfoIntentData,
    val fieldErrors: ImmutableMap<String, String> = persistentMapOf(),
    val isLoading2: Boolean,
    val items: List<CustInfoItemState> = emptyList(),
    val ipAddressList: List<String>,
    val isBookingEnabled: Boolean,
    val isContinueEnabled: Boolean,
    val isInsuranceVisible: Boolean,
    val addonSelected: Boolean,
    val fareData: FareData,
    val animateScrollIndex: Int,
    val streakUnlockClicked: Boolean?
) : State {

    /**
     * defaultSelection is nullable, so null is a third case besides true and false.
     */
    data class PromoSubscriptionItemState(
        val subscriptionTitle: String,
        override val id: Int,
        val defaultSelection: Boolean?,
        override val priority: Int,
    ) : CustInfoItemState

    data class RedbusCareDonationItemState(
        override val id: Int,
        override val priority: Int,
        val title: String,
        val subTitle: String?,
        val optinMessage: String,
        val logoURL: String?,
        val amount: String?,
        val isDefaultChecked: Boolean?,
    ) : CustInfoItemState

    /**
     * addonData defaults to null, so this item can be built from priority and id alone.
     */
    data class RefundGuaranteeItemState(
        override val priority: Int,
        override val id: Int,
        val addonData: AddonData? = null
    ) : CustInfoItemState {
        /**
         * Only title, datum and displayPrice are required; the two flags default to false, not
         * null.
         */
        data class AddonData constructor(
            val title: String,
            val subTitle: String? = null,
            val isSelected: Boolean? = null,
            val options: List<ListGroupRadioModel>? = null,
            val imgURL: String? = null,
            val datum: AddOnsData,
            val returnDatum: AddOnsData? = null,
            val tncUrl: String? = null,
            val displayPrice: Float,
            val isFreeCancellationFilterEnabled: Boolean = false,
            val isFreebie: Boolean = false
        )
    }

    data class StreakItemState(
        override val id: Int,
        override val priority: Int,
        val opId: Long?
    ) : CustInfoItemState

}
