/*
 * Reduces add-on actions into a new copy of the customer info screen state and never changes the
 * input. Any action that is not a CustInfoAddonsAction, and any add-on action without a branch,
 * returns the state as given. Most branches store a value from the action. The two exit branches
 * roll the fare back by removing the add-on amount already added to the totals, so they rely on
 * extraAddOnsAmount still holding that amount.
 */
package com.lorralin.feature.custinfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper

/**
 * Works on a local var, so each branch replaces it with a copy and the single return at the end
 * covers every path.
 */
val custInfoAddOnsReducer: (Action, CustInfoScreenState) -> CustInfoScreenState =
    { action, state ->
        var custInfoState = state
        when (action) {
            is CustInfoAddonsAction -> {
                when (action) {
                    is CustInfoAddonsAction.SetAllCountToZeroInList -> {
                        // Only the item list is swapped; if addOnsUiItemState is null the safe
                        // call keeps it null and the new list is dropped.
                        custInfoState = custInfoState.copy(
                            addOnsUiItemState =  custInfoState.addOnsUiItemState?.copy(listOfUiItems = action.uiList)
                        )
                    }

                    is CustInfoAddonsAction.SetAddOnsResponse -> {
                        // Stores the response as given; the totals are not changed here.
                        custInfoState = custInfoState.copy(
                            addOnResponse = action.response
                        )
                    }

                    is CustInfoAddonsAction.NavigateBackToCustInfoPageFromAdOns -> {
                        // Removes add-ons from the pre-discount price; for example, originalPrice
                        // 1200 with extraAddOnsAmount 200 gives 1000, while a null originalPrice
                        // stays null and so does totalAmountBeforeDiscount.
                        val originalPrice = custInfoState.fareData.originalPrice?.minus(custInfoState.fareData.extraAddOnsAmount)
                        // Every value reads the old fareData before the copy is built, so the
                        // add-on amount is subtracted before it is reset to 0.0; with
                        // totalPayableAmount 1100 and 200 in add-ons, 900 is both stored and
                        // formatted for display, and the add-on breakup is cleared.
                        custInfoState = custInfoState.copy(fareData = custInfoState.fareData.copy(
                            extraAdOnsFareBreakUpItemState = emptyMap(),
                            totalPayableAmount = custInfoState.fareData.totalPayableAmount - custInfoState.fareData.extraAddOnsAmount,
                            extraAddOnsAmount = 0.0,
                            totalAmountBeforeDiscount = originalPrice?.let { CustInfoScreenHelper.getFormattedTotalPayableAmount(it) },
                            totalAmountToDisplay = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                custInfoState.fareData.totalPayableAmount - custInfoState.fareData.extraAddOnsAmount
                            ),
                            originalPrice = originalPrice
                        ))
                    }
                    is CustInfoAddonsAction.OpenAddOnsScreen ->
                    {
                        // Only raises the flag; no branch in this reducer lowers it.
                        custInfoState = custInfoState.copy(
                            isAddonBottomSheetShown = true
                        )
                    }

                    // Matched by equality rather than by type; it applies the same rollback as
                    // navigating back, and after either one a second rollback subtracts nothing
                    // because extraAddOnsAmount is already zero.
                    CustInfoAddonsAction.OnSkipToPaymentPage -> {
                        val originalPrice = custInfoState.fareData.originalPrice?.minus(custInfoState.fareData.extraAddOnsAmount)
                        custInfoState = custInfoState.copy(fareData = custInfoState.fareData.copy(
                            extraAdOnsFareBreakUpItemState = emptyMap(),
                            totalPayableAmount = custInfoState.fareData.totalPayableAmount - custInfoState.fareData.extraAddOnsAmount,
                            extraAddOnsAmount = 0.0,
                            totalAmountBeforeDiscount = originalPrice?.let { CustInfoScreenHelper.getFormattedTotalPayableAmount(it) },
                            totalAmountToDisplay = CustInfoScreenHelper.getFormattedTotalPayableAmount(
                                custInfoState.fareData.totalPayableAmount - custInfoState.fareData.extraAddOnsAmount
                            ),
                            originalPrice = originalPrice
                        ))
                    }

                    is CustInfoAddonsAction.SetAddOnUiStateToState -> {
                        // Replaces the whole add-on UI state with the action's value.
                        custInfoState = custInfoState.copy(
                            addOnsUiItemState = action.addOnsUiListState
                        )
                    }

                    else -> Unit
                }
            }
        }
        custInfoState
    }
