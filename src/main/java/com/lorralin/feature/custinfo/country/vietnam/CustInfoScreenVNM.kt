/*
 * Renders the Vietnam variant of the customer info screen list by overriding how one item is drawn
 * and passing every other item to the shared base screen unchanged.
 */
package com.lorralin.feature.custinfo.country.vietnam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.country.vietnam.ui.component.TermsAndConditionComponentVNM
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.CustListUiItem

class CustInfoScreenVNM : BaseCustInfoScreen() {
    /**
     * Called once per list item; the item's id alone picks which composable draws it.
     */
    @Composable
    override fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState,
    ) {
        // Only id 11 is intercepted, and the cast below then requires itemState to be a
        // TermsAndConditionItemState, otherwise it throws a ClassCastException.
        when (itemState.id) {
            // Terms and conditions item uses the Vietnam-specific component
            11 -> {
                // Uses 24dp side padding and no bottom padding; modifier and state are not used in
                // this branch.
                CustListUiItem(
                    paddingStart = 24.dp,
                    paddingEnd = 24.dp,
                    paddingBottom = 0.dp
                ){
                    // Receives dispatch, so its user actions go back through the same action
                    // channel as the base items.
                    TermsAndConditionComponentVNM(
                        itemState as CustInfoScreenState.TermsAndConditionItemState,
                        dispatch
                    )
                }
            }
            else -> super.BaseUIItems(modifier, state, dispatch, itemState)
        }
    }
}
