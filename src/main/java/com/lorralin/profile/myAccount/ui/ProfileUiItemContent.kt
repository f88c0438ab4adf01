/*
 * Renders one row of a lazy list of profile items by choosing the view that matches the subtype of
 * the item at the given index. The list, the top padding and the action callback are fixed at
 * construction and shared by every row. Padding reaches only the logged-out and user info rows.
 * The callback reaches only the logged-out, wallet card, sections and GarveVo rows.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.states.ProfileUiItems
import com.lorralin.profile.myAccount.ui.components.ProfileSectionView
import com.lorralin.profile.myAccount.ui.components.ProfileWalletCardView
import com.lorralin.profile.myAccount.ui.components.UserInfoSectionView
import com.lorralin.profile.myAccount.ui.components.UserLoggedOutComponent
import com.lorralin.profile.myAccount.ui.components.UserTripsInfoSectionView

internal class ProfileUiItemContent(
    private val items: List<ProfileUiItems>,
    private val padding: Dp,
    private val function: (ProfileNavigationActions) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items; subtypes not matched below render nothing.
        when (val item = items[index]) {
            is ProfileUiItems.UserLoggedOutItem -> {
                val uiState = item.uiState
                // remember keyed on function keeps one NavigateToLoginLambda across recompositions
                // until the callback changes, so the component gets a stable handler.
                UserLoggedOutComponent(padding, uiState, remember(
                    function) { NavigateToLoginLambda(function) })
            }

            is ProfileUiItems.UserInfoUiItem -> UserInfoSectionView(
                uiState = item.uiState,
                topPadding = padding
            )

            is ProfileUiItems.UserTripsInfoUiItem -> UserTripsInfoSectionView(item.uiState)

            is ProfileUiItems.WalletCardUiItem -> ProfileWalletCardView(
                wallet = item.uiState,
                onAction = function
            )

            is ProfileUiItems.SectionsUiItem -> ProfileSectionView(item.uiState, function)
            is ProfileUiItems.GarveVoUiItem -> GarveVoComponentView(item.uiState, function)
            else -> {}
        }
    }
}
