/*
 * Presenter for rest-stop feedback that starts three network requests (rated check, question
 * fetch, submit) and receives their results, because it implements all three callback interfaces
 * of the network manager. Each request method stores the view callback, shows progress and passes
 * itself to the manager; each result method hides progress and forwards the outcome to that stored
 * callback. A fetch rebuilds the question list, and answers then move through it one index at a
 * time. The chosen options are kept per question and turned into a FeedbackResult on submit.
 */
package `in`.redbus.android.feedback.presenter

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.network.FeedbackDetails
import `in`.redbus.android.feedback.network.FeedbackResult
import `in`.redbus.android.feedback.network.RestStopFeedbackNetworkManager
import `in`.redbus.android.feedback.presenter.QuestionEntity.OptionEntity
import javax.inject.Inject

class RestStopFeedbackPresenterImpl : RestStopFeedbackPresenter, RestStopFeedbackNetworkManager.RatedCallback, RestStopFeedbackNetworkManager.FetchCallback, RestStopFeedbackNetworkManager.SubmitCallback {

    /**
     * Holds one chosen option per question; answering the same question again replaces the earlier
     * option.
     */
    private val answers = HashMap<QuestionEntity, OptionEntity>()
    private val questions = ArrayList<QuestionEntity>()
    var callback: RestStopFeedbackPresenter.Callback? = null
    /**
     * Holds one past the furthest index answered through askNextQuestion; answers below it are
     * stored without moving the flow on.
     */
    private var lastShownPos = 0

    @Inject
    lateinit var restStopFeedbackNetworkManager: RestStopFeedbackNetworkManager
    /**
     * Injection runs at construction, so the lateinit manager is set before any method uses it;
     * reading it unset would throw.
     */
    init{
        App.getAppComponent().inject(this)
    }

    override fun cancelNetworkCalls() {
        callback?.hideProgressBar()


        restStopFeedbackNetworkManager.cancelNetworkCall()

    }

    override fun checkFeedbackRating(orderItemUUID: String, restStopId: String, callback: RestStopFeedbackPresenter.Callback) {
        this.callback = callback
        this.callback?.showProgressBar()


        restStopFeedbackNetworkManager.isRestStopRated(orderItemUUID, restStopId, this)

    }

    override fun getFeedback(orderItemUUID: String, tin: String, restStopId: String, callback: RestStopFeedbackPresenter.Callback) {
        this.callback = callback
        this.callback?.showProgressBar()


        restStopFeedbackNetworkManager.fetchRestStopFeedback(orderItemUUID, tin, restStopId, this)

    }

    override fun restStopFeedbackFetchFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()

        // A null error type gives an empty message rather than null, so the view can tell failure
        // from success by the third argument.
        callback?.displayFeedback(null, null, networkErrorType?.getErrorMessageOrDeafult(callback?.feedbackContext) ?: "")

    }

    override fun restStopFeedbackFetchSuccess(feedbackDetails: FeedbackDetails) {
        callback?.hideProgressBar()


        val title = feedbackDetails.header
        val message = feedbackDetails.thanksMessage

        // Header and thanks text are shown before the questions are built; an empty list then
        // triggers a second displayFeedback call with the no-feedback text.
        callback?.displayFeedback(title, message, null)

        var questionEntity: QuestionEntity
        var optionEntity: OptionEntity
        var optionEntityList: ArrayList<OptionEntity>
        // Clearing first makes a repeated fetch replace the questions rather than append to them.
        questions.clear()
        for (qa in feedbackDetails.qA) {
            optionEntityList = ArrayList()
            for (answer in qa.answer) {
                // An option counts as required only when its id equals the question's mandatory
                // value.
                optionEntity = OptionEntity(answer.id, answer.value, answer.icon, qa.mandatory == answer.id)
                optionEntityList.add(optionEntity)
            }
            // For example, mandatory 3 marks the question required and only the option with id 3
            // required.
            questionEntity = QuestionEntity(qa.id, qa.question, optionEntityList, qa.mandatory > 0, qa.israting > 0)
            questions.add(questionEntity)
        }

        if (questions.size == 0) {
            callback?.displayFeedback(null, null, callback?.feedbackContext?.getString(R.string.no_feedback_available) ?: "")
        } else {
            callback?.displayNextQuestion(questions[0], 0)
        }

    }

    override fun restStopFeedbackRatedFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()


        callback?.feedbackRated(false)
    }

    override fun restStopFeedbackRatedSuccess(isRated: Boolean) {
        callback?.hideProgressBar()


        callback?.feedbackRated(isRated)

    }

    override fun restStopFeedbackSubmitFailure(networkErrorType: NetworkErrorType?) {
        callback?.hideProgressBar()


        callback?.feedbackSubmitted(null, networkErrorType?.getErrorMessageOrDeafult(callback?.feedbackContext) ?: "")

    }

    override fun restStopFeedbackSubmitSuccess(message: String) {
        callback?.hideProgressBar()


        callback?.feedbackSubmitted(message, null)

    }

    /**
     * pos must be a valid index into questions.
     */
    override fun saveAnswer(option: OptionEntity, pos: Int) {
        answers[questions[pos]] = option
        // The flow ends on the last question, or when the option's required flag differs from the
        // question's; with mandatory 3, choosing id 5 ends it and choosing id 3 goes on.
        when {
            pos == questions.size - 1 -> callback?.endFeedback()
            questions[pos].isRequired != option.isRequired -> callback?.endFeedback()
            else -> callback?.displayNextQuestion(questions[pos + 1], pos + 1)
        }

    }

    override fun submitFeedback(orderItemUUID: String, restStopId: String, callback: RestStopFeedbackPresenter.Callback) {
        this.callback = callback
        callback.showProgressBar()

        // With no answers, no request is sent and the not-provided message is reported as a submit
        // error.
        if (answers.isEmpty()) {
            callback.hideProgressBar()

            callback.feedbackSubmitted(null, callback.feedbackContext!!.getString(R.string.feedback_not_provided))
            return
        }

        val responces = ArrayList<FeedbackResult.Response>()
        var response: FeedbackResult.Response?
        for ((key, value) in answers) {
            // Ids become strings by concatenation, and the first field is always an empty string;
            // a null id throws here.
            response = FeedbackResult.Response("", "" + key.id!!, "" + value.id!!)
            responces.add(response)
        }

        restStopFeedbackNetworkManager.submitRestStopFeedback(FeedbackResult(orderItemUUID, restStopId, responces), this)
    }

    /**
     * answers maps pos (as text) to the chosen option's optionId, or to the rating for rating
     * questions (matched against option ids; a guess). A changed answer on a question that already
     * led to the next one is only recorded.
     */
    override fun askNextQuestion(pos: Int, answers: Map<String, String>) {
        // Nothing happens when the map has no entry for pos or no option id matches it.
        val option = questions[pos].optionList.firstOrNull { it.optionId == answers[pos.toString()] } ?: return
        if (pos < lastShownPos) {
            this.answers[questions[pos]] = option
        } else {
            lastShownPos = pos + 1
            saveAnswer(option, pos)
        }
    }

    /**
     * Sends the answers of the first questionCount questions through the stored callback.
     */
    override fun submitQuestions(orderItemUUID: String, questionCount: Int, restStopId: String) {
        // Answers for questions from index questionCount onward are dropped; a count above the
        // list size keeps them all.
        answers.keys.retainAll(questions.take(questionCount).toSet())
        // Submission happens only if a callback was stored by an earlier call.
        callback?.let { submitFeedback(orderItemUUID, restStopId, it) }
    }
}
