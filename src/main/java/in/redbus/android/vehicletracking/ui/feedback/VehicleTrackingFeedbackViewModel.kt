/*
 * Drives the vehicle-tracking feedback screen, keeping all of its data in one screen-state
 * LiveData that each step replaces with a copy. Every action, including ones the view model raises
 * itself, goes through processAction, which also logs any AnalyticsAction. An incoming intent
 * supplies a ticket id and service number. Ticket details then load, and only their success
 * triggers loading the feedback tags. Picking an emoji filters the tags to that emoji, tag toggles
 * update the shared map, and submit sends the current state with the comments and dispatches the
 * returned action back through processAction.
 */
package `in`.redbus.android.vehicletracking.ui.feedback

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.CloseScreenAction
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.utilities.DateTimeUtils
import `in`.redbus.android.vehicletracking.domain.GetTicketDetailsForVehicleTracking
import `in`.redbus.android.vehicletracking.domain.GetVehicleTrackingFeedbackTags
import `in`.redbus.android.vehicletracking.domain.SubmitVehicleTrackingFeedback
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.EmojiFeedback
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction

class VehicleTrackingFeedbackViewModel(
    private val getTicketDetailsForVehicleTracking: GetTicketDetailsForVehicleTracking,
    private val getVehicleTrackingFeedbackTags: GetVehicleTrackingFeedbackTags,
    private val submitVehicleTrackingFeedback: SubmitVehicleTrackingFeedback,
    private val resourceRepository: ResourceRepository,
    private val analytics: RBAnalyticsEventDispatcher
) : BaseViewModelK() {

    /**
     * Every later update is written as state.value?.copy(...), so a null value here would make
     * each update a silent no-op.
     */
    private val screenState = MutableLiveData<VehicleTrackingFeedbackScreenState>()
        .default(VehicleTrackingFeedbackScreenState())
    private val navigateEvent = SingleLiveEvent<NavigateAction>()
    private val eventLiveEvent = SingleLiveEvent<EventAction>()
    /**
     * Internal steps call this rather than their handlers directly, so they reach the same
     * when-branches and analytics logging as actions from the view.
     */
    private val actionDispatcher: (Action) -> Unit by lazyAndroid {
        ::processAction
    }

    val state: LiveData<VehicleTrackingFeedbackScreenState>
        get() = screenState

    val navigateLiveData: SingleLiveEvent<NavigateAction>
        get() = navigateEvent
    val eventLiveData: SingleLiveEvent<EventAction>
        get() = eventLiveEvent

    private fun handleSetIntent(intent: Intent) {
        // The first key present wins, so "TIN" shadows "tin" and "ticket_id". If that key exists
        // but holds no string, ticketId is null and the later keys are never tried.
        val ticketId = when {
            intent.hasExtra("TIN") -> intent.getStringExtra("TIN")
            intent.hasExtra("tin") -> intent.getStringExtra("tin")
            intent.hasExtra("ticket_id") -> intent.getStringExtra("ticket_id")
            else -> null
        }
        val serviceNumber = when {
            intent.hasExtra("serviceNumber") -> intent.getStringExtra("serviceNumber")
            intent.hasExtra("sNo") -> intent.getStringExtra("sNo")
            intent.hasExtra("s_no") -> intent.getStringExtra("s_no")
            intent.hasExtra("sno") -> intent.getStringExtra("sno")
            else -> null
        }
        // A missing ticket id closes the screen, but the service number update and notification
        // dismissal below still run.
        ticketId?.let {
            actionDispatcher(VehicleTrackingScreenAction.GetTicketDetailsAction(ticketId))
        } ?: actionDispatcher(CloseScreenAction)
        screenState.value = state.value?.copy(
            serviceNumber = serviceNumber,
        )
        actionDispatcher(VehicleTrackingFeedbackScreenAction.DismissVehicleTrackingFeedbackNotification)
    }

    fun processAction(action: Action) {
        when (action) {
            is NavigateAction -> {
                navigateEvent.value = action
            }
            is EventAction -> {
                eventLiveEvent.value = action
            }
            is IntentAction.SetIntentAction -> {
                handleSetIntent(action.intent)
            }
            is VehicleTrackingScreenAction.GetTicketDetailsAction -> {
                getTicketDetails(action.ticketId)
            }
            is VehicleTrackingFeedbackScreenAction.GetVehicleTrackingFeedbackTagsAction -> {
                loadFeedbackTags()
            }
            is VehicleTrackingFeedbackScreenAction.SetEmojiFeedbackAction -> {
                selectEmojiFeedback(action.emojiFeedback)
            }
            is VehicleTrackingFeedbackScreenAction.SelectFeedbackTagAction -> {
                selectFeedbackTag(
                    id = action.id,
                    selected = action.selected
                )
            }
            is VehicleTrackingFeedbackScreenAction.SubmitFeedbackAction -> {
                submitFeedback(action.comments)
            }
        }
        // Logging runs after the branch has handled the action, so an action can be both handled
        // above and logged here.
        if (action is AnalyticsAction) {
            analytics.logAnalyticsAction(action)
        }
    }

    private fun loadFeedbackTags() {
        addProcessor(getVehicleTrackingFeedbackTags)
        // On failure the error is only printed and no state changes, so the screen keeps no tags
        // and shows no error.
        getVehicleTrackingFeedbackTags.execute { result ->
            result.onSuccess {
                screenState.value = state.value?.copy(
                    feedbackTags = it
                )
                // An emoji picked before the tags arrived still needs its filtered tag list
                if (state.value?.filteredFeedbackTags == null &&
                        state.value?.selectedEmojiFeedback != null
                ) {
                    state.value?.selectedEmojiFeedback?.let { feedback -> selectEmojiFeedback(feedback) }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun getTicketDetails(ticketId: String) {
        addProcessor(getTicketDetailsForVehicleTracking)
        getTicketDetailsForVehicleTracking.execute(*arrayOf(ticketId)) { result ->
            result.onSuccess { details ->
                val journey = resourceRepository.getString(
                    R.string.template_for_your_trip,
                    details.source,
                    details.destination
                )
                // dateOfJourney is parsed with this pattern before being placed into the "on"
                // caption template.
                val date = DateTimeUtils.getDate(details.dateOfJourney, pattern = "yyyy-MM-dd'T'HH:mm")
                val on = resourceRepository.getString(R.string.template_on, date)
                screenState.value = state.value?.copy(
                    loading = false,
                    ticket = details,
                    subTitle = journey,
                    caption = on
                )
                // Tags are requested only after the ticket loads successfully, so a failed ticket
                // fetch leaves the tag list empty.
                actionDispatcher(VehicleTrackingFeedbackScreenAction.GetVehicleTrackingFeedbackTagsAction)
            }.onFailure {
                // The throwable is wrapped in a new Exception, so consumers of error see it as the
                // cause.
                screenState.value = state.value?.copy(loading = false, error = Exception(it))
                it.printStackTrace()
            }
        }
    }

    private fun selectEmojiFeedback(feedback: EmojiFeedback) {
        val question = when (feedback) {
            EmojiFeedback.BAD -> resourceRepository.getString(R.string.vehicle_tracking_feedback_question_bad)
            EmojiFeedback.OKAY -> resourceRepository.getString(R.string.vehicle_tracking_feedback_question_okay)
            EmojiFeedback.GOOD -> resourceRepository.getString(R.string.vehicle_tracking_feedback_question_good)
        }
        // Changing emoji clears every tag's selection. For example, tags ticked under GOOD become
        // unselected when BAD is chosen.
        val feedbackTags = state.value?.feedbackTags?.mapValues {
                feedbackTag -> feedbackTag.value.copy(selected = false)
        }
        // The LinkedHashMap copy gives a fresh mutable map, which selectFeedbackTag later changes
        // in place with set.
        screenState.value = state.value?.copy(
            selectedEmojiFeedback = feedback,
            question = question,
            feedbackTags = feedbackTags?.let { LinkedHashMap(it) },
            filteredFeedbackTags = feedbackTags?.filterValues {
                it.emojiFeedback == feedback
            }?.values?.toList(),
            showFeedbackTags = true,
            showSubmitFeedbackButton = true
        )
    }

    private fun selectFeedbackTag(id: String, selected: Boolean) {
        // An unknown id gives null here, so the map is left as it is but the state is still
        // re-emitted.
        val newFeedbackTag = state.value?.feedbackTags?.get(id)?.copy(selected = selected)
        val feedbackTags = state.value?.feedbackTags
        if (newFeedbackTag != null) {
            // This changes the map held by the current state directly instead of making a copy, so
            // the list filtered below already sees the new selected flag.
            feedbackTags?.set(id, newFeedbackTag)
        }
        screenState.value = state.value?.copy(
            feedbackTags = feedbackTags,
            filteredFeedbackTags = state.value?.feedbackTags?.filterValues {
                it.emojiFeedback == state.value?.selectedEmojiFeedback
            }?.values?.toList()
        )
    }

    private fun submitFeedback(comments: String?) {
        addProcessor(submitVehicleTrackingFeedback)
        // Arguments go by position: ticket, service number, emoji, filtered tags, then comments,
        // and any of them may be null. The whole filtered list is sent with each tag's selected
        // flag, not just the ticked tags.
        submitVehicleTrackingFeedback.execute(
            *arrayOf(
                state.value?.ticket,
                state.value?.serviceNumber,
                state.value?.selectedEmojiFeedback,
                state.value?.filteredFeedbackTags,
                comments
            )
        ) { result ->
            result.onSuccess {
                // The success value is itself an Action, so whatever submit returns (for example
                // navigation or an event) is routed through processAction.
                actionDispatcher(it)
            }.onFailure {
                // The error is recorded here, but loading is not touched, unlike in the ticket
                // failure path.
                screenState.value = state.value?.copy(error = Exception(it))
                it.printStackTrace()
            }
        }
    }
}
