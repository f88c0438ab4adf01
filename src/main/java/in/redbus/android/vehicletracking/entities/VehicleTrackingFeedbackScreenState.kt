package `in`.redbus.android.vehicletracking.entities

import `in`.redbus.android.base.ViewState
import java.util.LinkedHashMap

/**
 * A data class representing the state of the vehicle tracking feedback screen.
 * This class holds all the necessary information for the UI of the feedback screen,
 * including UI element visibility, text content, selected options, and error states.
 */
data class VehicleTrackingFeedbackScreenState(
    /**
     * Indicates whether the screen is in a loading state.
     */
    val loading: Boolean = true,
    /**
     * The ticket details for the vehicle tracking session.
     */
    val ticket: VehicleTrackingScreenState.Ticket? = null,
    /**
     * The service number of the bus.
     */
    val serviceNumber: String? = null,
    /**
     * The emoji-based feedback provided by the user (Bad, Okay, or Good).
     * A null value indicates that no emoji has been selected yet.
     */
    val selectedEmojiFeedback: EmojiFeedback? = null,
    /**
     * A map of all available feedback tags, keyed by a string.
     */
    val feedbackTags: LinkedHashMap<String, VehicleTrackingFeedbackItemState>? = null,
    /**
     * A filtered list of feedback tags to be displayed to the user.
     */
    val filteredFeedbackTags: List<VehicleTrackingFeedbackItemState>? = null,
    /**
     * A boolean flag to control the visibility of the feedback tags section in the UI.
     */
    val showFeedbackTags: Boolean = false,
    /**
     * A boolean flag to control the visibility of the "Submit Feedback" button.
     */
    val showSubmitFeedbackButton: Boolean = false,
    /**
     * The subtitle text to be displayed on the feedback screen.
     */
    val subTitle: String? = null,
    /**
     * A caption text to be displayed on the feedback screen.
     */
    val caption: String? = null,
    /**
     * The question text to be displayed on the feedback screen.
     */
    val question: String? = null,
    /**
     * Text for suggestions.
     */
    val suggestions: String? = null,
    /**
     * Holds any exception that occurred during the operation, for error handling purposes.
     */
    val error: Exception? = null
) : ViewState {

    /**
     * Represents a selectable feedback item.
     *
     * @param id An identifier for the feedback item.
     * @param emojiFeedback The emoji feedback category to which this item belongs.
     * @param text The user-facing text for the feedback item.
     * @param code A code for the feedback item.
     * @param selected A boolean indicating whether the user has selected this item.
     */
    data class VehicleTrackingFeedbackItemState(
        val id: String,
        val emojiFeedback: EmojiFeedback,
        val text: String,
        val code: String,
        val selected: Boolean,
    ) : ViewState

    /**
     * An enum to represent the different emoji options for feedback.
     */
    enum class EmojiFeedback {
        /**
         * Declaration order sets ordinal() and compareTo(), so BAD < OKAY < GOOD. Reordering or
         * inserting constants changes any ordering or stored ordinal that relies on them, and
         * renaming one changes what valueOf() and name() accept or return.
         */
        BAD, OKAY, GOOD
    }
}
