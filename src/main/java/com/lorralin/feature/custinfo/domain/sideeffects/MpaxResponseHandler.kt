/*
 * Handles a loaded multi-passenger details response. It works out a location id, then, in a
 * coroutine on the effect's scope, applies any redeemable streak reward, builds the UI item map
 * and dispatches the loaded attributes. After a half-second pause it either dispatches stored
 * add-ons or reports that none were shown, and it may request meal details. The streak screen-load
 * and A/B analytics are dispatched straight from invoke, without waiting for that coroutine. The
 * streak item is read through a shared reference, so each read sees its current value.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import android.content.Context
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxInfoActions
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MpaxResponseHandler(
    private val effect: CustInfoMpaxDetailsSideEffect,
    // Shared with the caller, so later updates to the streak item are seen here
    private val streakItem: Ref.ObjectRef<StreakItemState?>,
    private val context: Context,
    private val state: StreaksState?
) : (CustInfoMpaxResponseBody) -> Unit {
    override fun invoke(response: CustInfoMpaxResponseBody) {
        // Signed-in users take the id from the response and guests take it from the effect's guest
        // city state; either falls back to -1 when the id is absent.
        val solrId = if (AuthUtil.isUserSignedIn()) {
            response.commonDetails?.solarId ?: -1L
        } else {
            effect.c.cityStateForGuestUsers?.solrId ?: -1L
        }

        effect.scope.launch {
            // A completed, redeemable streak adds its offer amount as an applied generic fare
            // under key tripReward and component 99; with a null offer amount nothing is added.
            if (streakItem.element is StreakItemState.CompletedRedeemable) {
                (streakItem.element as? StreakItemState.CompletedRedeemable)?.offerAmount?.let { amt ->
                    effect.dispatch(
                        CustInfoFareBreakUpInfoAction.UpdateGenericFareData(
                            genericFare = amt.toDouble(),
                            component = 99,
                            isApplied = true,
                            key = "tripReward"
                        )
                    )
                }
            }
            if (CustInfoScreenHelper.isStreakAvailable(streakItem.element)) {
                effect.dispatch(CustInfoAction.StreakAvailableAction(true))
            }

            // The item map is built from the current screen state; its insurance callback
            // dispatches an insurance click with the item's own fare-updated and return-trip
            // flags, and its contact callback dispatches a load analytics event.
            val uiItemState = SideEffectHelper.getCustInfoUiItemState(
                effect.state(),
                context, response, state, effect.state().baseState, {
                    effect.dispatch(
                        CustInfoAction.OnInsuranceClicked(
                            true, it, it.isFareUpdated, -1, null,
                            it.calculateReturnTripInsurance
                        )
                    )
                }, {
                    effect.dispatch(CustInfoAnalyticsEventAction.ContactDetailsLoadAction(it))})
            effect.dispatch(
                CustInfoMpaxAttributesAction.CustInfoMpaxAttributeLoadedAction(
                    response,
                    uiItemState,
                    solrId
                )
            )

            // State is read again after the pause, so an add-on response stored in the meantime is
            // dispatched; otherwise the add-ons-not-displayed analytics path runs.
            delay(500)

            val addOnResponseBody = effect.state().addOnResponse
            if (addOnResponseBody != null) {
                effect.dispatch(CustInfoAddonsAction.AddonsLoadedAction(addOnResponseBody))
            } else {
                // 18 is the insurance item key in the ui item map
                val insuranceName = if (uiItemState.containsKey(18)) {
                    // Entry 18 must be an InsuranceItemState, since the cast is unchecked; a
                    // missing first insurance name gives an empty string, which sets
                    // insuranceNotPresentInBFApi to false.
                    val insuranceName =
                        (uiItemState[18] as CustInfoScreenState.InsuranceItemState).insuranceDetails?.insurancedata?.firstOrNull()?.name
                                ?: ""
                    insuranceName
                } else ""

                effect.dispatch(
                    CustInfoAnalyticsEventAction.CustInfoAddOnsDisplayedAction(
                        addOnState = false,
                        insuranceNotPresentInBFApi = insuranceName.isNotEmpty(),
                        insuranceAvailable = false, insuranceName = insuranceName
                    )
                )

            }

            if (shouldCallMealApi(response.passengerDetails?.passengerDetailsInputFieldList)) {
                effect.dispatch(CustInfoMpaxInfoActions.GetMealDetailsResponse)
            }

            effect.sendAnalyticsEvents(uiItemState)
        }
        // For example, an id equal to the PRIMO op id gives PRIMO, any other non-null id gives BO,
        // and a null item or id gives NONE.
        val streakType = when {
            streakItem.element?.id == Constants.StreakOpIdCollection.PRIMO.opId -> {
                Constants.StreakGAType.PRIMO
            }

            streakItem.element?.id != null -> {
                Constants.StreakGAType.BO
            }

            else -> Constants.StreakGAType.NONE

        }
        effect.d.dispatch(StreaksAnalyticsAction.SendScreenLoadedEvent(streakItem.element?.id, streakType))
        effect.dispatch(CustInfoAnalyticsEventAction.CustInfoStreakABAction("Cust Info Loaded"))
        effect.dispatch(CustInfoAnalyticsEventAction.CustInfoRapABEventsAction("screen_load","custinfo"))
    }
}
