/*
 * Builds a rating-and-review view model from freshly created parts. A feedback data store with its
 * network assistant feeds a repository, and a state reserve is assembled from the default config,
 * an initial screen state, a combined reducer and one middleware. Two side-effect objects are then
 * constructed against that reserve. The same state instance that seeds the reserve is also handed
 * to the view model. The provider object holds no fields, and each call creates new instances of
 * every part.
 */
package com.lorralin.core.ratingsandreview.helpers

import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.ugc.FeedbackDataStore
import com.lorralin.core.network.ugc.FeedbackRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.ratingsandreview.domain.reducers.ratingAndReviewReducer
import com.lorralin.core.ratingsandreview.domain.sideeffect.RatingAndReviewAnalyticsSideEffect
import com.lorralin.core.ratingsandreview.domain.sideeffect.RatingAndReviewSideEffect
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.utils.BusinessUnit
import kotlinx.coroutines.Dispatchers

object RatingAndReviewDependencyProvider {
    fun getRatingAndReviewViewModel(): BaseFlywheelViewModel<RatingsAndReviewScreenState> {
        // The network assistant is built for BusinessUnit.BUS and is passed only to this data
        // store.
        val dataStore = FeedbackDataStore(networkAssistant = NetworkAssistant(BusinessUnit.BUS))
        // The repository is given Dispatchers.IO, the coroutine dispatcher meant for blocking I/O
        // work.
        val repository =
            FeedbackRepositoryImpl(networkDataStore = dataStore, dispatcher = Dispatchers.IO)
        val state = RatingsAndReviewScreenState()
        // The default screen state is wrapped as the reserve's starting state.
        val initialState = InitialState.set(state)
        val config = getDefaultStateReserveConfig()
        // Only one reducer is combined here, so any extra reducer would be added to this call.
        val finalReducer = combineReducers(ratingAndReviewReducer)
        val middlewares = listOf(skipMiddleware)
        // The reserve must exist before the side effects, because both take it as a constructor
        // argument.
        val stateReserve = StateReserve(
            config = config,
            initialState = initialState,
            reducer = finalReducer,
            middlewares = middlewares
        )
        // Created for their effect on the state reserve; the instances are not kept.
        RatingAndReviewSideEffect(
            feedbackRepository = repository,
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // The analytics side effect shares the reserve and dispatcher provider but gets no
        // repository.
        RatingAndReviewAnalyticsSideEffect(
            stateReserve = stateReserve,
            dispatchers = DispatcherProviderImpl
        )
        // The view model gets the same state object that seeded the reserve, along with the
        // reserve itself.
        return BaseFlywheelViewModel(state, stateReserve)
    }
}
