/*
 * Runs a rest stop feedback screen whose flow is driven by an injected presenter that calls back
 * into this activity. onCreate reads three required intent extras, hands the ticket and rest stop
 * ids to the local push scheduler, dims the submit button and asks the presenter whether feedback
 * already exists. feedbackRated then either leaves or requests the questions; displayFeedback arms
 * submit, and each displayNextQuestion appends one question card whose answer is recorded in a map
 * keyed by question position. endFeedback triggers submit the same way a tap does, and
 * feedbackSubmitted either leaves on success or re-enables submit on error. Exits finish the
 * activity and start the home screen through navigateToHome.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.RestStopFeedbackActivityBinding
import `in`.redbus.android.databinding.RestStopFeedbackContainerBinding
import `in`.redbus.android.databinding.RestStopFeedbackTagBinding
import `in`.redbus.android.feedback.presenter.QuestionEntity
import `in`.redbus.android.feedback.presenter.RestStopFeedbackPresenter
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.Utils
import javax.inject.Inject

/**
 * Handles rating and feedback for rest stop. Every time visiting this screen check the already provided rating
 * by calling api. If feedback is not given fetch the QuestionData.
 */
class RestStopFeedbackActivity : RedbusActionBarActivity(), RestStopFeedbackPresenter.Callback {

    internal lateinit var binding: RestStopFeedbackActivityBinding

    /**
     * Filled by App.getAppComponent().inject(this) in onCreate; as a lateinit it throws if any
     * callback reaches it before injection.
     */
    @Inject
    lateinit var restStopFeedbackPresenter: RestStopFeedbackPresenter
    /**
     * These three ids come from the "OrderItemUUID", "Tin" and "RestStopId" extras in onCreate and
     * default to an empty string when absent, which ends the screen before any presenter call.
     */
    lateinit var ticketUUID: String
    lateinit var tin: String

    lateinit var restStopId: String

    /**
     * The isDestroyed/isFinishing check skips view updates once the activity is finishing or gone,
     * the same guard most callbacks below use.
     */
    override fun showProgressBar() {
        if (!isDestroyed && !isFinishing) {
            binding.restStopProgress.visible()
        }
    }

    override fun hideProgressBar() {
        if (!isDestroyed && !isFinishing) {
            binding.restStopProgress.gone()
        }
    }

    override fun showSnackMessage(msg: String?) {
        //intentionally empty
    }

    override fun showSnackMessage(resId: Int) {
        //intentionally empty
    }

    override fun hideSnackMessage() {
        //intentionally empty
    }

    override fun stopInteraction(status: Boolean) {
        //intentionally empty
    }

    /**
     * Falls back to the application context once this activity is finishing or destroyed, so the
     * presenter is handed a context that outlives this screen.
     */
    override val feedbackContext: Context
        get() = if (isDestroyed || isFinishing) App.getContext() else this

    /**
     * CLEAR_TOP makes an existing home activity in the task come forward with everything above it
     * removed, instead of stacking a new copy.
     */
    fun navigateToHome() {
        val homeIntent = Intent(this, Navigator.getHomeScreenClass())
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
    }

    /**
     * super performs the default back handling before the home screen is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before injection and setContentView so that every later callback
        // can touch views.
        binding = RestStopFeedbackActivityBinding.inflate(layoutInflater)
        App.getAppComponent().inject(this)
        title = getString(R.string.rest_stop_feedback)
        setContentView(binding.root)

        tin = intent.extras?.getString("Tin") ?: ""
        ticketUUID = intent.extras?.getString("OrderItemUUID") ?: ""
        restStopId = intent.extras?.getString("RestStopId") ?: ""
        // If any of the three ids is empty the screen closes and goes home; the return keeps the
        // presenter from being called with empty ids.
        if (tin.isEmpty() || ticketUUID.isEmpty() || restStopId.isEmpty()) {
            finish()
            navigateToHome()
            return
        }
        LocalRestStopPushScheduler(this).cancelOrReceivedRestStopPush(ticketUUID, restStopId)

        //disable submit until response is loaded
        binding.titleText.visibility = View.INVISIBLE
        binding.thankYouText.visibility = View.INVISIBLE
        // Unclickable plus 0.7 alpha is the dimmed state; displayFeedback restores clickable and
        // full alpha once the questions load.
        binding.submitFeedback.isClickable = false
        binding.submitFeedback.alpha = 0.7f
        binding.containerScroll.gone()
        
        // Checks whether feedback was already submitted before fetching the questions
        restStopFeedbackPresenter.checkFeedbackRating(ticketUUID, restStopId, this)
    }

    /**
     * A non-null errorMessage wins: toast, finish and go home. Otherwise the header is shown, the
     * thank-you text is set but stays INVISIBLE, and submit is armed to send the current number of
     * question cards.
     */
    override fun displayFeedback(header: String?, thankMessage: String?, errorMessage: String?) {
        if (isDestroyed || isFinishing) return
        if (errorMessage != null) {
            Utils.showToast(applicationContext, errorMessage)
            finish()
            navigateToHome()
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = header
            binding.thankYouText.visibility = View.INVISIBLE
            binding.thankYouText.text = thankMessage
            binding.submitFeedback.isClickable = true
            binding.submitFeedback.alpha = 1f
            binding.submitFeedback.setOnClickListener {
                restStopFeedbackPresenter.submitQuestions(
                    ticketUUID,
                    binding.containerParent.childCount,
                    restStopId
                )
            }
            binding.containerScroll.visible()
            // Clearing the container here means the childCount sent on submit counts only cards
            // added by displayNextQuestion after this load.
            binding.containerParent.removeAllViews()
        }
    }

    /**
     * Builds one card for a question, as a star rating or a row of tag options, and records
     * answers in a map stored on this card's nextQuestionButton tag with the key pos.toString().
     */
    override fun displayNextQuestion(question: QuestionEntity, pos: Int) {
        val containerBinding = RestStopFeedbackContainerBinding.inflate(layoutInflater)
        containerBinding.questionText.text = question.questionText
        //rating type layout
        if (question.isTypeRating) {
            containerBinding.tagLayout.gone()
            containerBinding.bottomSpaceTag.gone()
            containerBinding.ratingView.visible()
            containerBinding.bottomSpaceRating.visible()
            containerBinding.ratingView.setSize(containerBinding.ratingView.SIZE_MEDIUM_SMALL)
            containerBinding.ratingView.isEnabled = true
            containerBinding.ratingView.tag = question.optionList
            // Each rating change creates the map on first use or updates it, truncating the float,
            // e.g. pos 2 rated 4.0 gives {"2": "4"}. Re-rating the same card overwrites that key,
            // and askNextQuestion is called on every change.
            containerBinding.ratingView.setRatingViewListener { rating: Float, _: Boolean ->
                containerBinding.nextQuestionButton.tag =
                    (containerBinding.nextQuestionButton.tag as? MutableMap<String, String>?)?.apply {
                        put(pos.toString(), rating.toInt().toString())
                    } ?: mutableMapOf<String, String>(
                        pos.toString() to rating.toInt().toString()
                    )
                restStopFeedbackPresenter.askNextQuestion(
                    pos,
                    containerBinding.nextQuestionButton.tag as Map<String, String>
                )
            }
        } else {
            //tag type layout
            containerBinding.tagLayout.visible()
            containerBinding.bottomSpaceTag.visible()
            containerBinding.ratingView.gone()
            containerBinding.bottomSpaceRating.gone()
            // One tag view is inflated per option; the option entity is kept in the container's
            // tag so the click handler can read it back.
            question.optionList.forEach {
                val myBinding = RestStopFeedbackTagBinding.inflate(layoutInflater)
                myBinding.optionText.text = it.optionText
                myBinding.optionEmoji.text = it.optionEmoji
                myBinding.optionContainer.tag = it
                // Every tag starts with the same background and text colour, and the click handler
                // below leaves them unchanged.
                myBinding.optionContainer.background =
                    ContextCompat.getDrawable(
                        myBinding.root.context,
                        R.drawable.rounded_corner_rect_f8f6f6
                    )
                myBinding.optionText.setTextColor(
                    ContextCompat.getColor(
                        myBinding.root.context,
                        R.color.black_3e
                    )
                )
                myBinding.optionContainer.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(view: View) {
                        // The tapped option's id replaces any earlier choice under the same pos
                        // key, so a tag card holds one answer at a time, e.g. pos 1 maps key "1"
                        // to that optionId.
                        val option = myBinding.optionContainer.tag as QuestionEntity.OptionEntity
                        containerBinding.nextQuestionButton.tag =
                            (containerBinding.nextQuestionButton.tag as? MutableMap<String, String>?)?.apply {
                                put(pos.toString(), option.optionId)
                            } ?: mutableMapOf<String, String>(
                                pos.toString() to option.optionId
                            )
                        restStopFeedbackPresenter.askNextQuestion(
                            pos,
                            containerBinding.nextQuestionButton.tag as Map<String, String>
                        )
                    }
                })

                containerBinding.tagLayout.addView(myBinding.root)
            }
        }
        // Cards are appended at the bottom; posting the scroll defers it until after layout so
        // fullScroll reaches the newly added card.
        binding.containerParent.addView(containerBinding.root)
        binding.containerScroll.post {
            binding.containerScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * performClick runs the listener set in displayFeedback, submitting exactly as a user tap
     * would.
     */
    override fun endFeedback() {
        binding.submitFeedback.performClick()
    }

    /**
     * isRated true shows the already-given toast and leaves; false fetches the questions, which
     * leads on to displayFeedback.
     */
    override fun feedbackRated(isRated: Boolean) {
        if (isDestroyed || isFinishing) return
        if (isRated) {
            Utils.showToast(this, getString(R.string.feedback_exsists))
            finish()
            navigateToHome()
        } else {
            restStopFeedbackPresenter.getFeedback(ticketUUID, tin, restStopId, this)
        }
    }

    /**
     * On error the user stays with submit re-enabled for another attempt; on success the message
     * is toasted and the screen closes.
     */
    override fun feedbackSubmitted(message: String?, errorMessage: String?) {
        if (isDestroyed || isFinishing) return
        if (errorMessage != null) {
            Utils.showToast(applicationContext, errorMessage)
            binding.thankYouText.visibility = View.INVISIBLE
            binding.submitFeedback.visible()
            binding.submitFeedback.isClickable = true
            binding.submitFeedback.alpha = 1f
        } else {
            Utils.showToast(applicationContext, message)
            finish()
            navigateToHome()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar home arrow leaves for the home screen, the same way back does.
        return if (item.itemId == android.R.id.home) {
            finish()
            navigateToHome()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
