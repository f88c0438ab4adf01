/*
 * Renders the app-rating sheet body and maps its three callbacks to screen actions. A resource id
 * becomes text in the shared state. Closing may open the store, then sets the rating preference to
 * false and hides the sheet. Submitting posts the rating and review.
 */
package com.lorralin.profile.myAccount.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.profile.appRating.AppRatingContent
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.helper.ProfilePref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileMainScreenViewKtAppRatingBottomSheet1 (private  val state: MutableState<String>, private val onAction :(ProfileScreenAction)->Unit, private val context: Context,private val scope : CoroutineScope) :@Composable (SheetState) -> Unit {
    @Composable
    override fun invoke(sheetState: SheetState) {
        // Only the submit callback leaves the sheet open and the preference unchanged.
        AppRatingContent({state.value = AppUtils.getStringResource(it)}, { openPlayStore ->
            if (openPlayStore) {
                // The context must resolve to an activity, because !! rejects null.
                onAction(ProfileNavigationActions.NavigateToPlayStore(context.getActivity()!!))
            }
            onAction(ProfileScreenAction.UpdateAppRatingPreference(false,ProfilePref.APP_RATING))
            // hide() suspends, so it is launched in the passed scope, and both actions above are
            // sent without waiting for it.
            scope.launch { sheetState.hide() }
        }, { userRating, reviewText ->
            onAction(ProfileApiRequestActions.PostUserRatings(userRating,reviewText))
        } )
    }
}
