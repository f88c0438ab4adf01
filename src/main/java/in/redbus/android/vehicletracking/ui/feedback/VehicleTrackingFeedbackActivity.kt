/*
 * Runs the vehicle tracking feedback screen, in which every user input becomes an action passed to
 * a view model, and the view model's outputs drive what the screen shows. Emoji choices, tag taps,
 * submit clicks, the start event and the launch intent all go through processAction. State
 * emissions are redrawn by renderState, navigation is handed to VehicleTrackingCoordinator, and
 * toast and notification events go to handleEvent. onCreate passes the intent to the view model
 * before it registers the observers. openScreen is the entry point, and it puts the tin and
 * service number into the intent.
 */
package `in`.redbus.android.vehicletracking.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.NavigateAction
import com.lorralin.core.uiaction.SendScreenOnStartEventAction
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenAction.DismissVehicleTrackingFeedbackNotification
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingFeedbackScreenState.EmojiFeedback
import `in`.redbus.android.vehicletracking.ui.tracking.VehicleTrackingCoordinator

class VehicleTrackingFeedbackActivity : BaseActivityK() {

    /**
     * ViewModelProviders scopes the instance to this activity, so it survives configuration
     * changes and the factory lambda runs only when no instance exists yet.
     */
    private val vehicleTrackingFeedbackViewModel: VehicleTrackingFeedbackViewModel by lazyAndroid {
        ViewModelProviders.of(this,
                BaseViewModelFactory { ViewModelProvider.provideVehicleTrackingFeedbackViewModel() }
        ).get(VehicleTrackingFeedbackViewModel::class.java)
    }

    /**
     * A function value rather than a method, so the adapter and the coordinator can send actions
     * back without holding the view model itself.
     */
    private val dispatchAction: (Action)->Unit
        by lazyAndroid {
            {action: Action -> vehicleTrackingFeedbackViewModel.processAction(action) }
        }

    /**
     * Tag taps in each row reach the view model through the dispatchAction passed in here.
     */
    private val tagAdapter: VehicleTrackingFeedbackTagAdapter by lazyAndroid {
        VehicleTrackingFeedbackTagAdapter(
                dispatchAction
        )
    }

    /**
     * Reapplies the whole state on every emission, setting each view from its own field instead of
     * tracking what changed since the last emission.
     */
    private fun renderState(state: VehicleTrackingFeedbackScreenState) {

        // The progress bar is hidden with gone, while the question, tags, text field and submit
        // button below are hidden with invisible.
        if (state.loading)
            findViewById<ProgressBar>(R.id.progressBar_vehicle_tracking_feedback).visible()
        else
            findViewById<ProgressBar>(R.id.progressBar_vehicle_tracking_feedback).gone()

        findViewById<TextView>(R.id.text_subtitle).text = state.subTitle
        findViewById<TextView>(R.id.text_caption).text = state.caption

        // A null question hides the text view but leaves whatever text it showed before.
        if (state.question != null) {
            findViewById<TextView>(R.id.text_feedback_question).text = state.question
            findViewById<TextView>(R.id.text_feedback_question).visible()
        } else
            findViewById<TextView>(R.id.text_feedback_question).invisible()

        // The tag list and the suggestion field share one flag, so they are always shown or hidden
        // together.
        if (state.showFeedbackTags) {
            findViewById<RecyclerView>(R.id.recyclerView_tracking_feedback).visible()
            findViewById<TextInputLayout>(R.id.textField_vehicle_tracking_feedback_suggestion).visible()
        } else {
            findViewById<RecyclerView>(R.id.recyclerView_tracking_feedback).invisible()
            findViewById<TextInputLayout>(R.id.textField_vehicle_tracking_feedback_suggestion).invisible()
        }

        if (state.showSubmitFeedbackButton)
            findViewById<TextView>(R.id.text_submit_vehicle_tracking_feedback).visible()
        else
            findViewById<TextView>(R.id.text_submit_vehicle_tracking_feedback).invisible()

        // The adapter gets the filtered tag list even when showFeedbackTags is false and the list
        // is hidden.
        tagAdapter.submitList(state.filteredFeedbackTags)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_tracking_feedback)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_vehicle_tracking_feedback))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_dark_24dp)


        // Each of the three emoji ids fills its own button's drawable and resets the other two to
        // outline, so only one emoji looks selected at a time. Any other checked id reaches the
        // else branch.
        findViewById<RadioGroup>(R.id.radioGroup_feedback_emoji).setOnCheckedChangeListener { _, checkedId ->
            val emoji: EmojiFeedback
            when (checkedId){
                R.id.radioButton_emoji_bad -> {
                    emoji = EmojiFeedback.BAD
                    findViewById<RadioButton>(R.id.radioButton_emoji_bad)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_bad_filled)
                    findViewById<RadioButton>(R.id.radioButton_emoji_okay)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_okay_outline)
                    findViewById<RadioButton>(R.id.radioButton_emoji_good)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_good_outline)
                }
                R.id.radioButton_emoji_okay -> {
                    emoji = EmojiFeedback.OKAY
                    findViewById<RadioButton>(R.id.radioButton_emoji_bad)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_bad_outline)
                    findViewById<RadioButton>(R.id.radioButton_emoji_okay)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_okay_filled)
                    findViewById<RadioButton>(R.id.radioButton_emoji_good)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_good_outline)
                }
                R.id.radioButton_emoji_good -> {
                    emoji = EmojiFeedback.GOOD
                    findViewById<RadioButton>(R.id.radioButton_emoji_bad)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_bad_outline)
                    findViewById<RadioButton>(R.id.radioButton_emoji_okay)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_okay_outline)
                    findViewById<RadioButton>(R.id.radioButton_emoji_good)
                            .background = ContextCompat.getDrawable(this, R.drawable.ic_emoji_good_filled)
                }
                else ->{
                    throw NotImplementedError()
                }
            }
            // The emoji is dispatched only after the backgrounds are updated, so the radio visuals
            // change whether or not the view model changes any state.
            dispatchAction(VehicleTrackingFeedbackScreenAction.SetEmojiFeedbackAction(emoji))

            // Posting queues the scroll after the current main-thread work, so it can reach views
            // revealed by the new choice, such as the tags and the suggestion field.
            findViewById<NestedScrollView>(R.id.nestedScrollView_vehicle_tracking_feedback).post {
                findViewById<NestedScrollView>(R.id.nestedScrollView_vehicle_tracking_feedback)
                        .fullScroll(NestedScrollView.FOCUS_DOWN)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView_tracking_feedback).apply {
            adapter = tagAdapter
            // Turning off change animations stops the cross-fade when a tag item is rebound, for
            // example after a tap changes its selection.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            // A row-direction flexbox lays the tags out side by side and flows them across lines
            // instead of in a single column.
            layoutManager = FlexboxLayoutManager(this@VehicleTrackingFeedbackActivity).apply {
                flexDirection = FlexDirection.ROW
            }
        }

        // Sends the launch intent, with the tin and serviceNumber extras set by openScreen,
        // straight to processAction. This is the same path dispatchAction uses.
        vehicleTrackingFeedbackViewModel.processAction(IntentAction.SetIntentAction(this.intent))

        // Sends whatever is in the suggestion field at click time, which is an empty string if
        // nothing was typed.
        findViewById<TextView>(R.id.text_submit_vehicle_tracking_feedback).setOnClickListener {
            dispatchAction(VehicleTrackingFeedbackScreenAction.SubmitFeedbackAction(
                    findViewById<TextInputEditText>(R.id.textInputEditText_vehicle_tracking_feedback_suggestion)
                    .text.toString()))
        }

        vehicleTrackingFeedbackViewModel.state.observe(this, Observer {
            renderState(it)
        })

        // The coordinator gets dispatchAction along with the activity, so navigation results can
        // come back as actions.
        vehicleTrackingFeedbackViewModel.navigateLiveData.observe(this, Observer<NavigateAction> {
            VehicleTrackingCoordinator.processNavigateAction(it, this, dispatchAction)
        })

        vehicleTrackingFeedbackViewModel.eventLiveData.observe(this, Observer {eventAction ->
            handleEvent(eventAction)
        })
    }

    /**
     * The toolbar's up arrow behaves like the system back button, while any other menu item goes
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the activity becomes visible again, so returning from the background sends
     * the screen event again.
     */
    override fun onStart() {
        super.onStart()
        dispatchAction(SendScreenOnStartEventAction(
                VehicleTrackingFeedbackActivity::class.simpleName)
        )
    }

    /**
     * The when has no else branch, so event types other than these two are ignored.
     */
    private fun handleEvent(eventAction: EventAction){
        when (eventAction) {
            is ShowToastAction -> Toast.makeText(this, eventAction.message, eventAction.duration).show()
            is DismissVehicleTrackingFeedbackNotification -> {
                val notificationManager =  NotificationManagerCompat.from(this)
                // Cancels the notification posted with id 113, which is REQUEST_CODE reused as a
                // notification id. It has no effect if no notification with that id is showing.
                notificationManager.cancel(REQUEST_CODE)
            }
        }
    }

    companion object {

        /**
         * Intent extra keys under which openScreen stores the trip identifiers.
         */
        const val SERVICE_NUMBER = "serviceNumber"
        const val TIN = "tin"
        const val REQUEST_CODE = 113

        /**
         * Launches through startActivityForResult with REQUEST_CODE, so the caller's
         * onActivityResult can tell this screen's result apart from others.
         */
        fun openScreen(activity: AppCompatActivity, tin: String, serviceNumber: String){
            activity.startActivityForResult(
                    Intent(activity, VehicleTrackingFeedbackActivity::class.java)
                            .putExtra(TIN, tin)
                            .putExtra(SERVICE_NUMBER, serviceNumber),
                    REQUEST_CODE
            )
        }
    }
}
