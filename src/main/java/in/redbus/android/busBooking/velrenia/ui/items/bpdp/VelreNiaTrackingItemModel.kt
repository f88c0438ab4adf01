/*
 * Binds one tracking card for a boarding or dropping point: a header, a start-to-end journey row,
 * bus and operator info, the point's time, address and action buttons, an error panel and a
 * report-an-issue section. bind() reads the item state and toggles each section between visible
 * and gone, setting click listeners that are built with this item model. A yes/no feedback prompt
 * for the navigate or call action appears only when a stored preference, split on underscores,
 * names this point's tin and that action. showFeedbackCta fills that prompt, and
 * showFeedbackDoneState turns it into the answered view. unbind removes the button listeners that
 * bind set.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.bpdp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garvevo.ClickDispatcher
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager
import kotlin.jvm.internal.Ref
import app.velrenia.listeners.PointDetailClickListener
import app.velrenia.listeners.PointFeedbackSubmitListener
import app.velrenia.listeners.TrackingActionClickListener

/**
 * The constructor is private, so instances come from create(), which inflates the layout this
 * class binds its views from.
 */
class VelreNiaTrackingItemModel private constructor(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaBpDpItemState>(view) {

    /**
     * Each view is held through bind<T>(id) and reached with .value. The ids must exist in the
     * inflated layout.
     */
    private val textTitle = bind<TextView>(R.id.text_title)
    private val textUpdatedStatus = bind<TextView>(R.id.text_updated_status)

    /**
     * This group forms the start/middle/end journey row. bind() fills only the first and last
     * points and keeps the middle point invisible.
     */
    private val constraintLiveTracking = bind<ConstraintLayout>(R.id.constraint_live_tracking)
    private val textPointStatusFirst = bind<TextView>(R.id.text_point_status_first)
    private val textPointStatusMiddle = bind<TextView>(R.id.text_point_status_middle)
    private val textPointStatusLast = bind<TextView>(R.id.text_point_status_last)
    private val textPointNameFirst = bind<TextView>(R.id.text_point_name_first)
    private val textPointNameMiddle = bind<TextView>(R.id.text_point_name_middle)
    private val textPointNameLast = bind<TextView>(R.id.text_point_name_last)
    private val textPointTimeFirst = bind<TextView>(R.id.text_point_time_first)
    private val textPointTimeMiddle = bind<TextView>(R.id.text_point_time_middle)
    private val textPointTimeLast = bind<TextView>(R.id.text_point_time_last)
    private val imageTrackPointFirst = bind<ImageView>(R.id.image_track_point_first)
    private val imageTrackPointMiddle = bind<ImageView>(R.id.image_track_point_middle)
    private val imageTrackPointLast = bind<ImageView>(R.id.image_track_point_last)
    /**
     * This seek bar is bound but never read or set anywhere in this class.
     */
    private val seekBarJourney = bind<SeekBar>(R.id.seekBar_journey)
    private val textStops = bind<TextView>(R.id.text_stops)

    private val constraintTrackBus = bind<ConstraintLayout>(R.id.constraint_track_bus)
    private val buttonTrackBus = bind<AppCompatButton>(R.id.button_track_bus)

    private val constraintBusInfo = bind<ConstraintLayout>(R.id.constraint_bus_info)
    private val textBusRegNo = bind<TextView>(R.id.text_bus_regNo)
    private val textOperatorName = bind<TextView>(R.id.text_operator_name)
    private val buttonCallBusOperator = bind<AppCompatButton>(R.id.button_call_bus_operator)
    private val labelNote = bind<TextView>(R.id.label_note)
    private val labelVanPickup = bind<TextView>(R.id.label_van_pickup)

    private val textBusArrivalDropStatus = bind<TextView>(R.id.text_bus_arrivalDrop_status)
    private val textBusArrivalDropTime = bind<TextView>(R.id.text_bus_arrivalDrop_time)
    private val textBusTrackingStatus = bind<TextView>(R.id.text_bus_tracking_status)
    private val textBusDelayHistory = bind<TextView>(R.id.text_bus_delay_history)

    private val textBusBoardDrop = bind<TextView>(R.id.text_bus_boardDrop)
    private val textBoardDropName = bind<TextView>(R.id.text_board_drop_name)
    private val buttonNavigateBoardDropLocation = bind<AppCompatButton>(R.id.button_navigate_board_drop_location)
    private val button360View = bind<AppCompatButton>(R.id.button_360_view)
    private val textBoardDropLocation = bind<TextView>(R.id.text_board_drop_location)
    private val labelLandmark = bind<TextView>(R.id.label_landmark)
    private val textLandmark = bind<TextView>(R.id.text_landmark)
    private val buttonCallBoardDropPoint = bind<AppCompatButton>(R.id.button_call_board_drop_point)

    private val constraintBeforeJourney = bind<ConstraintLayout>(R.id.constraint_before_journey)
    private val constraintTrackingError = bind<ConstraintLayout>(R.id.constraint_tracking_error)
    private val textTrackError = bind<TextView>(R.id.text_track_error)
    private val reportIssueTxt = bind<TextView>(R.id.report_issue_txt)
    private val reportAnIssueBtn = bind<TextView>(R.id.report_an_issue_btn)
    private val constraintReportAnIssue = bind<ConstraintLayout>(R.id.constraint_report_an_issue)

    /**
     * These views make up the feedback prompt. Its root is reached through feedBackLayout, and
     * textYes and textNo are internal so the feedback listeners can use them.
     */
    private val feedbackBpdpCollectionView = bind<ConstraintLayout>(R.id.feedback_bpdp_collection_view)
    private val textFeedback = bind<TextView>(R.id.text_feedback)
    private val textFeedbackDone = bind<TextView>(R.id.text_feedback_done)
    internal val textYes = bind<TextView>(R.id.text_yes)
    internal val textNo = bind<TextView>(R.id.text_no)
    private val imgFeedback = bind<ImageView>(R.id.img_feedback)
    private val feedbackCross = bind<ImageView>(R.id.feedback_cross)
    private val constrainLayoutPointFeedback = bind<ConstraintLayout>(R.id.constrainLayout_point_feedback)

    /**
     * Values 1 and 2 match the second underscore-separated segment of the stored feedback
     * preference in getFeedbackTypeIndex. Values 3 and 4 are only used by showFeedbackDoneState to
     * choose the answered look.
     */
    internal val navigationFeedbackType = 1
    internal val callFeedbackType = 2
    internal val yesFeedbackType = 3
    internal val noFeedbackType = 4


    companion object {
        /**
         * This is the same layout that create() inflates.
         */
        val layoutId = R.layout.item_bus_buddy_tracking

        /**
         * These are compared with the third segment returned by bpFeedbackTinPart, and with the
         * pointType passed to showFeedbackCta.
         */
        val BOARDING_FEEDBACK_TYPE = "BOARDING"
        val DROPPING_FEEDBACK_TYPE = "DROPPING"
        /**
         * Returns the third underscore-separated segment of the stored preference, or null when
         * the preference is missing or has fewer than three segments. For example, "T9_1_DROPPING"
         * gives "DROPPING", while "T9_1" gives null.
         */
        fun bpFeedbackTinPart() : String? {
            val pref = SharedPreferenceManager.getVelreNiaBpFeedbackTinInUse()
            if (pref!=null && pref.contains("_") && pref.split("_").size > 2){
                return pref.split("_")[2]
            }
            return null
        }
        /**
         * Inflates with attachToRoot false, so the parent's layout params apply but the view is
         * not added to the parent here.
         */
        fun create(parent: ViewGroup): VelreNiaTrackingItemModel {
            return VelreNiaTrackingItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_tracking, parent, false)
            )
        }
    }

    fun getFeedbackText(): TextView {
        return textFeedback.value as TextView
    }

    fun getFeedbackImage(): ImageView {
        return imgFeedback.value as ImageView
    }

    /**
     * Maps a point type to its prompt string; any other value, including null, gives "". bind()
     * relies on that empty result to skip the navigation prompt.
     */
    fun getFeedbackDirectionText(type: String?): String {
        return when (type) {
            BOARDING_FEEDBACK_TYPE -> {
                feedBackLayout.context.resources.getString(R.string.view_boarding_point_directions_feedback_text)
            }
            DROPPING_FEEDBACK_TYPE -> {
                feedBackLayout.context.resources.getString(R.string.view_dropping_directions_point_feedback_text)
            }
            else -> {
                ""
            }
        }
    }

    fun getCallBoardDropButton(): AppCompatButton {
        return buttonCallBoardDropPoint.value as AppCompatButton
    }

    fun getCallOperatorButton(): AppCompatButton {
        return buttonCallBusOperator.value as AppCompatButton
    }

    fun getNavigateButton(): AppCompatButton {
        return buttonNavigateBoardDropLocation.value as AppCompatButton
    }

    /**
     * Reads the same preference as bpFeedbackTinPart and returns navigationFeedbackType or
     * callFeedbackType only when the preference has at least two segments, the first equals this
     * point's tin and the second is "1" or "2". For example, with tin "T9", "T9_2_BOARDING" gives
     * 2, "T8_2_BOARDING" gives -1 and "T9_5" gives -1. Every other case, including a null
     * preference, gives -1, so 3 and 4 are never returned.
     */
    fun getFeedbackTypeIndex(): Int {
        val pref = SharedPreferenceManager.getVelreNiaBpFeedbackTinInUse()

        if (pref!=null && pref.contains("_") && pref.split("_").size > 1) {
            // This check ties the stored prompt to a single point, so other cards bound with a
            // different tin return -1 and show no prompt.
            if (pref.split("_").first() != state.pointDetail.tin) {
                return -1
            }
            return when {
                pref.split("_")[1] == navigationFeedbackType.toString() -> {
                    navigationFeedbackType
                }
                pref.split("_")[1] == callFeedbackType.toString() -> {
                    callFeedbackType
                }
                else -> {
                    -1
                }
            }
        }

        return -1
    }

    /**
     * Switches the prompt to its answered view: the close icon and done text are shown, and the
     * question, icon and yes/no choices are hidden. The yes type tints the background green and
     * the no type tints it floral white, each with its own done text. Any other type hides the
     * whole layout, but the close listener below is still set.
     */
    fun showFeedbackDoneState(feedbackType: Int) {
        feedbackCross.value.visible()
        feedBackLayout.visible()
        textFeedbackDone.value.visible()
        textYes.value.gone()
        textNo.value.gone()
        getFeedbackImage().gone()
        getFeedbackText().gone()
        val drawableBackground = AppCompatResources.getDrawable(
            feedBackLayout.context,
            R.drawable.ic_feedback_background_bus_buddy
        )
        when (feedbackType) {
            yesFeedbackType -> {
                // AppCompatResources.getDrawable may return null, so the background and tint are
                // only applied when the drawable was found.
                if (drawableBackground != null) {
                    drawableBackground.setTint(
                        ContextCompat.getColor(
                            feedBackLayout.context,
                            R.color.success_green_feedback
                        )
                    )
                    feedBackLayout.background = drawableBackground
                }
                (textFeedbackDone.value as TextView).text = getFeedbackText().context.resources.getText(R.string.feedback_done_text_yes)
            }
            noFeedbackType -> {
                if (drawableBackground != null) {
                    drawableBackground.setTint(
                        ContextCompat.getColor(
                            feedBackLayout.context,
                            R.color.floral_white
                        )
                    )
                    feedBackLayout.background = drawableBackground
                }
                (textFeedbackDone.value as TextView).text = getFeedbackText().context.resources.getText(R.string.feedback_done_text_no)
            }
            else -> {
                feedBackLayout.gone()
            }
        }
        // This runs after the when, so the close icon gets its listener in every branch.
        feedbackCross.value.setOnClickListener(
            TrackingActionClickListener(
                this, 3
            )
        )
    }

    /**
     * Shows the question form of the prompt for the navigate or call action. If the state flag for
     * that action is false, the layout is hidden and the method returns before any action is
     * dispatched or listener is set. The text argument is the default question. A question from
     * detail.questionForCTAFeedback replaces it when one is present.
     */
    fun showFeedbackCta(
        feedbackType: Int,
        text: String,
        pointType : String?,
        detail: VelreNiaItemState.VelreNiaBpDpItemState.PointDetail
    ) {
        feedbackCross.value.gone()
        feedBackLayout.visible()
        getFeedbackText().visible()
        getFeedbackImage().visible()
        textYes.value.visible()
        textNo.value.visible()
        textFeedbackDone.value.gone()
        val drawableBackground = AppCompatResources.getDrawable(
            feedBackLayout.context,
            R.drawable.ic_feedback_background_bus_buddy
        )
        // shared with the yes/no listeners, which read it when clicked
        val gaTag = Ref.ObjectRef<String>()
        // Starts the tag as empty. The else branch leaves it that way, so the shown action and
        // both listeners get an empty tag.
        gaTag.element = String()

        when (feedbackType) {
            navigationFeedbackType -> {
                if(!detail.feedbackState.showNavigationFeedbackCta){
                    feedBackLayout.gone()
                    return
                }
                // Requests the question for this prompt, passing the same value as
                // navigationFeedbackType.
                dispatchAction(VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionAction(1))
                getFeedbackImage().setImageDrawable(
                    ContextCompat.getDrawable(
                        getFeedbackImage().context,
                        R.drawable.ic_call_red
                    )
                )
                if (drawableBackground != null) {
                    drawableBackground.setTint(
                        ContextCompat.getColor(
                            feedBackLayout.context,
                            R.color.floral_white
                        )
                    )
                    feedBackLayout.background = drawableBackground
                }

                // Any pointType other than BOARDING, including null as passed by the call path in
                // bind(), produces the dropping-point tag.
                gaTag.element = if(pointType == BOARDING_FEEDBACK_TYPE){
                        "BP_Direction_Validation"
                }else "DP_Direction_Validation"
            }

            callFeedbackType -> {
                if(!detail.feedbackState.showCallFeedbackCta){
                    feedBackLayout.gone()
                    return
                }
                // Requests the question for this prompt, passing the same value as
                // callFeedbackType.
                dispatchAction(VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionAction(2))
                getFeedbackImage().setImageDrawable(
                    ContextCompat.getDrawable(
                        getFeedbackImage().context,
                        R.drawable.ic_bp_dp_red
                    )
                )
                if (drawableBackground != null) {
                    drawableBackground.setTint(
                        ContextCompat.getColor(
                            feedBackLayout.context,
                            R.color.floral_white
                        )
                    )
                    feedBackLayout.background = drawableBackground
                }

                gaTag.element = "BO_Contact_Validation"
            }
            else -> {
                // This branch hides the layout but does not return. The text, the shown action and
                // the yes/no listeners below still run.
                feedBackLayout.gone()
            }
        }
        // The default text is set first, so it stays when no question has been loaded for this
        // point.
        getFeedbackText().text = text

        // When the first question group has questions, its first question replaces the text. Its
        // first and second tag options label the yes and no choices.
        if(detail.questionForCTAFeedback?.first()?.question?.isNotEmpty() == true){
            getFeedbackText().text = detail.questionForCTAFeedback?.first()?.question?.first()?.text
            textYes.value.text = detail.questionForCTAFeedback?.first()?.question?.first()?.tagOptions?.first()?.message
            textNo.value.text = detail.questionForCTAFeedback?.first()?.question?.first()?.tagOptions?.get(1)?.message
        }

        // Reports that the prompt was shown, with the item's own tag (empty if null) and the
        // action tag chosen above.
        dispatchAction(VelreNiaAction.BpDpFeedbackShown(state.gaTag ?: String(), gaTag.element))

        // Yes is wired with 0 and no with 1. Both receive the shared tag holder, not a copied
        // string.
        textYes.value.setOnClickListener(
            PointFeedbackSubmitListener(
                this, gaTag, 0
            )
        )
        textNo.value.setOnClickListener(
            PointFeedbackSubmitListener(
                this , gaTag, 1
            )
        )
    }

    /**
     * A computed property that returns the feedback root on each access. Both prompt methods and
     * bind() use it for visibility and context.
     */
    val feedBackLayout : ConstraintLayout
    get() {
        return feedbackBpdpCollectionView.value as ConstraintLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind() {
        // bind() sets the left icons and time backgrounds in code on every bind, before any
        // state-dependent branching.
        getCallOperatorButton().setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                getCallOperatorButton().context,
                R.drawable.ic_live_call
            ), null, null, null
        )
        getNavigateButton().setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                getNavigateButton().context,
                R.drawable.ic_vector_nav
            ), null, null, null
        )
        button360View.value.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                getNavigateButton().context,
                R.drawable.ic_360_view
            ), null, null, null
        )
        getCallBoardDropButton().setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                getCallBoardDropButton().context,
                R.drawable.ic_live_call
            ), null, null, null
        )
        textPointTimeFirst.value.background = AppCompatResources.getDrawable(
            textPointTimeFirst.value.context, R.drawable.bg_bus_buddy_time
        )
        textPointTimeMiddle.value.background = AppCompatResources.getDrawable(
            textPointTimeMiddle.value.context, R.drawable.bg_bus_buddy_time
        )
        // The Last time background takes its context from textPointNameLast. All of these views
        // share the item's context.
        textPointTimeLast.value.background = AppCompatResources.getDrawable(
            textPointNameLast.value.context, R.drawable.bg_bus_buddy_time
        )


        val header = state.header
        textTitle.value.text = header.title
        // A null or empty subtitle hides the status line, so an empty value never leaves a blank
        // row.
        if (header.subTitle.isNullOrEmpty()) {
            textUpdatedStatus.value.gone()
        } else {
            textUpdatedStatus.value.visible()
            textUpdatedStatus.value.text = header.subTitle
        }

        // A non-null pickup shows both van-pickup labels. When it is null, the elvis branch hides
        // them.
        state.pickup?.run {
            labelNote.value.visible()
            labelVanPickup.value.visible()
        } ?: run {
            labelNote.value.gone()
            labelVanPickup.value.gone()
        }

        // Without progress data the whole live-tracking row is hidden. With it, only the start and
        // end points are filled.
        state.vehicleTrackingProgressBarData?.run {
            constraintLiveTracking.value.visible()
            textPointStatusFirst.value.text = startPoint.title
            textPointNameFirst.value.text = startPoint.name
            textPointTimeFirst.value.text = startPoint.time

            // invisible rather than gone keeps the middle column's space, so the first and last
            // points stay in place.
            imageTrackPointMiddle.value.invisible()
            textPointStatusMiddle.value.invisible()
            textPointNameMiddle.value.invisible()
            textPointTimeMiddle.value.invisible()

            textPointStatusLast.value.text = endPoint.title
            textPointNameLast.value.text = endPoint.name
            textPointTimeLast.value.text = endPoint.time

            imageTrackPointFirst.value.setImageDrawable(
                ContextCompat.getDrawable(
                    imageTrackPointFirst.value.context,
                    startPoint.drawableId
                )
            )
            imageTrackPointLast.value.setImageDrawable(
                ContextCompat.getDrawable(
                    imageTrackPointFirst.value.context,
                    endPoint.drawableId
                )
            )
            // The stops text is shown only when stopsInBetween is non-null and is hidden
            // otherwise.
            stopsInBetween?.run {
                textStops.value.text = stopsInBetween
                textStops.value.visible()
            } ?: run {
                textStops.value.gone()
            }
        } ?: run {
            constraintLiveTracking.value.gone()
        }

        // The listener is cleared when the button is hidden, so a recycled view cannot keep a
        // stale click from an earlier bind.
        if (state.showViewInMapButton) {
            constraintTrackBus.value.visible()
            buttonTrackBus.value.apply {
                setOnClickListener(TrackingActionClickListener(this@VelreNiaTrackingItemModel, 2))
            }
        } else {
            constraintTrackBus.value.gone()
            buttonTrackBus.value.apply {
                setOnClickListener(null)
            }
        }

        // Inside run, this is the vehicle. The operator call button appears only with a non-empty
        // phone list, and it gets a ClickDispatcher built with this item model and the vehicle.
        state.vehicle?.run {
            constraintBusInfo.value.visible()
            textBusRegNo.value.text = registrationNumber
            textOperatorName.value.text = name
            if (phoneNumbers.isNullOrEmpty()) {
                getCallOperatorButton().gone()
                getCallOperatorButton().setOnClickListener(null)
            } else {
                getCallOperatorButton().visible()
                getCallOperatorButton().setOnClickListener(
                    ClickDispatcher(
                        10,
                        this@VelreNiaTrackingItemModel,
                        this
                    )
                )
            }
        } ?: run {
            constraintBusInfo.value.gone()
        }

        // Inside run, this is the point detail. Bare names such as title, address and phoneNumbers
        // resolve to it, while this@VelreNiaTrackingItemModel refers to the item model.
        state.pointDetail.run {
            if (title != null) {
                textBusBoardDrop.value.text = this.title
                textBusBoardDrop.value.visible()
            } else {
                // A null title uses invisible rather than gone, so the space above the
                // arrival/drop row is kept.
                textBusBoardDrop.value.invisible()
            }
            textBusArrivalDropStatus.value.text = timeData.title
            textBusArrivalDropTime.value.text = timeData.time
            // The status text and its background drawable are both taken from timeData.status, and
            // the view is hidden when there is no status.
            if (timeData.status != null) {
                textBusTrackingStatus.value.text = timeData.status.text
                textBusTrackingStatus.value.background =
                    ContextCompat.getDrawable(
                        textBusTrackingStatus.value.context,
                        timeData.status.drawableId
                    )
                textBusTrackingStatus.value.visible()
            } else {
                textBusTrackingStatus.value.gone()
            }

            if (timeData.timeStatusHistory != null) {
                textBusDelayHistory.value.visible()
                textBusDelayHistory.value.text = timeData.timeStatusHistory
            } else {
                textBusDelayHistory.value.gone()
            }

            textBoardDropName.value.text = name
            if (address != null) {
                textBoardDropLocation.value.text = address
                textBoardDropLocation.value.visible()
            } else {
                textBoardDropLocation.value.gone()
            }
            if (landmark != null) {
                textLandmark.value.text = landmark
                labelLandmark.value.visible()
                textLandmark.value.visible()
            } else {
                labelLandmark.value.gone()
                textLandmark.value.gone()
            }
            // Coordinates decide whether navigation is possible. Without them, the navigate button
            // is hidden and its listener removed, and the navigation prompt is never considered.
            if (latitudeLongitude != null) {
                getNavigateButton().visible()

                // The prompt is shown only when the layout is not already visible, the stored
                // preference picks navigation for this tin, and its third segment is BOARDING or
                // DROPPING. For example, "T9_1_BOARDING" on tin T9 shows the boarding-directions
                // prompt, while "T9_1_X" shows nothing because the text would be empty.
                if (feedBackLayout.visibility != View.VISIBLE &&
                    getFeedbackTypeIndex() == navigationFeedbackType &&
                    getFeedbackDirectionText(bpFeedbackTinPart()).isNotEmpty()) {
                    showFeedbackCta(
                        navigationFeedbackType,
                        getFeedbackDirectionText(bpFeedbackTinPart()),
                        bpFeedbackTinPart(),
                        this
                    )
                }

                // PointDetailClickListener gets this item model, this point and 0 here, and 1 on
                // the call button below.
                getNavigateButton().setOnClickListener(
                    PointDetailClickListener(
                        this@VelreNiaTrackingItemModel, this, 0
                    )
                )
            } else {
                getNavigateButton().setOnClickListener(null)
                getNavigateButton().gone()
            }
            // The call button needs both point phone numbers and the state flag. When it is not
            // shown it becomes invisible, not gone, so the layout around it keeps its shape.
            if (phoneNumbers != null && state.showCallBPDPButton) {
                getCallBoardDropButton().visible()

                // The call prompt uses the same visibility check as the navigation prompt. Because
                // getFeedbackTypeIndex returns only one value, at most one of the two prompts
                // matches in a bind. The pointType passed is null.
                if (feedBackLayout.visibility != View.VISIBLE &&
                    getFeedbackTypeIndex() == callFeedbackType) {
                    val text = getCallBoardDropButton().context.resources.getString(R.string.call_operator_text)
                    showFeedbackCta(
                        callFeedbackType,
                        text,
                        null,
                        this
                    )
                }

                // The button label comes from the point's callButtonText, not from a string
                // resource.
                getCallBoardDropButton().text = callButtonText
                getCallBoardDropButton().setOnClickListener(
                    PointDetailClickListener(
                        this@VelreNiaTrackingItemModel, this, 1
                    )
                )
            } else {
                getCallBoardDropButton().setOnClickListener(null)
                getCallBoardDropButton().invisible()
            }

            // A null or blank streetViewLink hides the 360 button. Its listener is set either way.
            button360View.value.visibility = if (streetViewLink.isNullOrBlank())
                View.GONE else View.VISIBLE
            button360View.value.setOnClickListener(
                PointDetailClickListener(this, this@VelreNiaTrackingItemModel)
            )

            // Only an explicit true shows the point-feedback row, because the flag is compared
            // with true.
            constrainLayoutPointFeedback.value.visibility = if(feedbackState.showBpFeedbackCta == true) View.VISIBLE else View.GONE
            constrainLayoutPointFeedback.value.setOnClickListener(
                TrackingActionClickListener(
                    this@VelreNiaTrackingItemModel,
                    1
                )
            )
        }
        // The before-journey panel follows the state flag on every bind.
        if (state.showBeforeJourneyInfo) {
            constraintBeforeJourney.value.visible()
        } else {
            constraintBeforeJourney.value.gone()
        }

        // This must come after the live-tracking and track-bus blocks. An error message hides both
        // of them even if they were shown above, and shows the message in the error panel.
        state.errorMessage?.run {
            constraintLiveTracking.value.gone()
            constraintTrackBus.value.gone()
            constraintTrackingError.value.visible()
            textTrackError.value.text = this
        } ?: run {
            constraintTrackingError.value.gone()
        }
        // This action is dispatched on every bind, whatever the state.
        dispatchAction(VelreNiaAction.ShowTrackMyBusAction)

        // With no details, the section is hidden and its listener cleared.
        state.reportIssueDetails.isNullOrEmpty().apply {
            // Inside apply, this is the Boolean from isNullOrEmpty(), so !this means there are
            // issue details to report. The listener is still built with the qualified item model.
            if(!this){
                constraintReportAnIssue.value.visible()
                reportIssueTxt.value.text = reportIssueTxt.value.context.resources.getString(R.string.report_an_issue_msg)
                reportAnIssueBtn.value.text = reportAnIssueBtn.value.context.resources.getString(R.string.report_an_issue_btn_msg)
                reportAnIssueBtn.value.setOnClickListener(
                    TrackingActionClickListener(
                        this@VelreNiaTrackingItemModel,
                        0
                    )
                )
            } else {
                reportAnIssueBtn.value.setOnClickListener(null)
                constraintReportAnIssue.value.gone()
            }
        }

    }

    /**
     * Removes the click listeners that bind set on the track, operator call, navigate, 360 and
     * point call buttons.
     */
    override fun unbind() {
        buttonTrackBus.value.setOnClickListener(null)
        getCallOperatorButton().setOnClickListener(null)
        getNavigateButton().setOnClickListener(null)
        button360View.value.setOnClickListener(null)
        getCallBoardDropButton().setOnClickListener(null)
    }
}
