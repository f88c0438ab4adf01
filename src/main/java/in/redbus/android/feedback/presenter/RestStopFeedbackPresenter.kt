/*
 * Defines the contract for rest-stop feedback: checking whether it was already rated, loading the
 * questions, stepping through them by position, recording chosen options and submitting. The view
 * passes itself as the Callback on the network requests and gets results back through it.
 */
package `in`.redbus.android.feedback.presenter

import android.content.Context
import `in`.redbus.android.mvp.interfaces.CommonActions

interface RestStopFeedbackPresenter {

    interface Callback : CommonActions {
        fun feedbackRated(isRated: Boolean)
        fun displayFeedback(header: String?, thankMessage: String?, errorMessage: String?)
        /**
         * Shows one question together with its position, so that the view can report that position
         * back when an option is chosen.
         */
        fun displayNextQuestion(question: QuestionEntity, pos: Int)

        fun feedbackSubmitted(message: String?, errorMessage: String?)
        /**
         * Context the presenter can use to build message text for the view.
         */
        val feedbackContext: Context
        fun endFeedback()
    }
    fun checkFeedbackRating(orderItemUUID: String, restStopId: String, callback: Callback)
    fun getFeedback(orderItemUUID: String, tin: String, restStopId: String, callback: Callback)
    fun saveAnswer(option: QuestionEntity.OptionEntity, pos: Int)
    fun submitFeedback(orderItemUUID: String, restStopId: String, callback: Callback)
    /**
     * Takes the current position and the answers collected so far, keyed by string.
     */
    fun askNextQuestion(pos: Int, answers: Map<String, String>)
    fun submitQuestions(orderItemUUID: String, questionCount: Int, restStopId: String)
    fun cancelNetworkCalls()
}
