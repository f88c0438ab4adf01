/*
 * Runs the network work for profile screen actions on the side effect's coroutine scope and feeds
 * results back as actions. When profile items are requested it fetches details from the
 * repository; with usable data it resets the shared ProfileApiInfo flags, dispatches a mapping
 * action and persists the response locally. Any error response, or a success without data, falls
 * back to the locally stored response instead. A rating action posts the rating and review and
 * ignores the reply.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.profile.profileRepository.ProfileRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.profile.ProfileApiInfo
import com.lorralin.profile.myAccount.ProfileDataUtil
import com.lorralin.profile.myAccount.entities.actions.ProfileApiRequestActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.helper.ProfileUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

class ProfileApiRequestSideEffect(
    private val profileRepository: ProfileRepository,
    stateReserve: StateReserve<ProfileScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<ProfileScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the current thread until its first suspension, so the
        // collector subscribes to actionStates before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    /**
     * Actions other than the two handled here pass through with no effect; each branch launches
     * its own coroutine so collecting further actions is never blocked by a network call.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is ProfileApiRequestActions.GetProfileScreenItems -> {
                val context = action.context
                scope.launch {
                    when (val response = profileRepository.getProfileDetails()) {
                        is NetworkResponse.Success -> {
                            // Both flags are cleared only when profile data arrives; when
                            // body.success is false or profileData is null, the cached data
                            // is shown instead.
                            val body = response.body
                            val profileDetails = if (body.success) body.profileData else null
                            if (profileDetails != null) {
                                ProfileApiInfo.isApiCallRequired = false
                                ProfileApiInfo.isProfileUpdateRequire = false
                                dispatch(
                                    ProfileScreenAction.MapProfileDetailsApiResponse(
                                        profileDetails
                                    )
                                )
                                // Persisting runs in a separate coroutine, so the fetch coroutine
                                // finishes without waiting for the write; the mapping action has
                                // already been dispatched by then.
                                scope.launch {
                                    ProfileDataUtil(context)
                                        .storeResponse(response.body)
                                }
                            } else {
                                populateCachedData(context)
                            }
                        }

                        is NetworkResponse.NetworkError -> populateCachedData(context)

                        is NetworkResponse.InternalError -> populateCachedData(context)

                        is NetworkResponse.ServerError -> populateCachedData(context)
                    }
                }
            }

            is ProfileApiRequestActions.PostUserRatings -> {
                val rating = action.rating
                val review = action.review
                scope.launch {
                    // The repository's response is discarded, so a failed post leaves state
                    // unchanged and is not retried.
                    val bodyParams = ProfileUtils.getFeedbackBodyParams(rating, review)
                    profileRepository.appRatingData(bodyParams)
                }
            }
        }
    }

    /**
     * Emissions whose profileData is null are skipped; if none ever has data, collection continues
     * and nothing is dispatched.
     */
    private fun populateCachedData(context: Context) {
        scope.launch {
            // cancellable() makes the flow check for cancellation between emissions, so the
            // cancel() below stops collection right after the first usable cached value.
            ProfileDataUtil(context).getProfileResponse().cancellable().collect { response ->
                val profileDetails = response.profileData
                if (profileDetails != null) {
                    dispatch(ProfileScreenAction.MapProfileDetailsApiResponse(profileDetails))
                    // Cached data delivered once; stop collecting further emissions
                    cancel()
                }
            }
        }
    }
}
