/*
 * Draws the expanded body of a co-traveller row and draws nothing while collapsed. The passenger's
 * pax info map is first filtered by key. Entries flagged as tags are then passed together to
 * displayPaxInfoAsTag. Each remaining entry becomes input fields through
 * coTravellerMPaxInputFields, but only when it is visible and passes
 * MPaxHelper.displayPaxInfoCheck.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.MPaxHelper
import kotlinx.collections.immutable.toImmutableMap

internal class CoTravellerItemContent(
    val passengerItem: PassengerItemState,
    val onAction: (Action) -> Unit,
    val passengerDetails: CustInfoScreenState.PassengerDetailsItemState,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, isExpanded: Boolean) {
        if (isExpanded) {
            Column(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Pax info types that are not shown as co-traveller fields
                val mPaxItemList = passengerItem.mPaxInfoList.filterKeys {
                    // Keys are matched by value, so entries keyed 1, 2, 4, 27 or 28 are dropped
                    // and every other key passes through.
                    it !in setOf(1, 4, 27, 28, 2)
                }

                // Tags are drawn from the already filtered map, so an excluded key never shows as
                // a tag even when flagged.
                val displayAsTagListMPaxList = mPaxItemList.filterValues { it.displayAsTag }
                    .toImmutableMap()

                with(passengerItem) {
                    displayPaxInfoAsTag(
                        displayAsTagListMPaxList,
                        passengerItem,
                        onAction
                    )
                    mPaxItemList.entries.forEachIndexed { index, (_, mPaxValidationInfo) ->
                        val spacing =
                            if (index + 1 != mPaxItemList.size) 12.dp else 0.dp
                        val modifier = Modifier
                            .padding(bottom = spacing)
                        val fillModifier = Modifier.fillMaxWidth()
                        if (mPaxValidationInfo.shouldVisible) {
                            val check = mPaxValidationInfo.let { MPaxHelper.displayPaxInfoCheck(mPaxInfoList, it) }
                            // Tag entries are left out here because displayPaxInfoAsTag has
                            // already drawn them above.
                            if (check && mPaxValidationInfo.displayAsTag.not()) {
                                val immutableList = mPaxItemList.toImmutableMap()
                                passengerDetails.run {
                                    // The field receives the whole filtered map and this entry's
                                    // index, plus passenger-level data such as rtcValidations and
                                    // mealsResponse taken from passengerDetails.
                                    coTravellerMPaxInputFields(
                                        modifier,
                                        fillModifier,
                                        mPaxValidationInfo,
                                        onAction,
                                        rtcValidations,
                                        passengerItem,
                                        index,
                                        immutableList,
                                        mealsResponse,
                                        isCustInfoMinorPopupEnabled
                                    )
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
