/*
 * Holds the feedback screen's state as LiveData and hands tag loading and review submission to a
 * TagsRepository, which reports back through the Callback methods below. getTags chooses one of
 * three mood buckets (1, 3 or 5), sets the prompt, mood and sentiment for it, and starts a fetch
 * only when that bucket has no tags yet. The callbacks then fill the matching tag LiveData and
 * turn progressState off, while the error callbacks set progressMessage instead. Observers must
 * use the LiveData returned by each getTags call, because a fetch replaces all three tag holders.
 */
package rb.odfeedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rb.odfeedback.data.Data
import rb.odfeedback.interactors.TagsRepository

class FBViewModel(private val tagsRepository: TagsRepository) : ViewModel(), TagsRepository.Callback {
    /**
     * These are var because resetTagLiveData swaps in new instances rather than clearing values.
     */
    private var goodTags: MutableLiveData<List<Data>> = MutableLiveData()
    private var neutralTags: MutableLiveData<List<Data>> = MutableLiveData()
    private var badTags: MutableLiveData<List<Data>> = MutableLiveData()
    private val contextTextData: MutableLiveData<String> = MutableLiveData()
    private val currentMoodData: MutableLiveData<String> = MutableLiveData()
    private val currentSentimentData: MutableLiveData<String> = MutableLiveData()
    val progressMessage: MutableLiveData<String> = MutableLiveData()
    val progressState: MutableLiveData<Boolean> = MutableLiveData()
    val reviewSubmittionStatus: MutableLiveData<Boolean> = MutableLiveData()

    // To store data for Texts to be displayed on the Checkbox Fragment
    val contextText: MutableLiveData<String>
        get() {
            // The getter seeds a default on first read so observers never get null: "" here, "1"
            // for currentMood.
            if (contextTextData.value == null)
                contextTextData.value = ""
            return contextTextData
        }

    val currentMood: MutableLiveData<String>
        get() {
            if (currentMoodData.value == null)
                currentMoodData.value = "1"
            return currentMoodData
        }

    val currentSentiment: MutableLiveData<String>
        get() {
            if (currentSentimentData.value == null)
                currentSentimentData.value = ""
            return currentSentimentData
        }

    /**
     * State 1 maps to BAD, 3 to OKAY and 5 to GOOD; any other value returns a new LiveData that no
     * callback ever fills, and leaves the prompt, mood and sentiment unchanged.
     */
    fun getTags(state: Int): MutableLiveData<List<Data>> {
        when (state) {
            1 -> {
                // A bucket that already holds a non-empty list is returned without a fetch; a null
                // or empty one is reloaded.
                if (badTags.value != null) {
                    if (badTags.value!!.isEmpty()) {
                        // Resetting before loadTags makes the callback write into the same
                        // instance returned below, but it also drops the other buckets, so going
                        // from 5 to 1 and back to 5 fetches the good tags again.
                        resetTagLiveData()
                        loadTags(1)
                    }
                } else {
                    resetTagLiveData()
                    loadTags(1)
                }
                contextTextData.value = "Tell us what went wrong?"
                currentMoodData.value = "1"
                currentSentimentData.value = "BAD"
                return badTags
            }
            3 -> {
                if (neutralTags.value != null) {
                    if (neutralTags.value!!.isEmpty()) {
                        resetTagLiveData()
                        loadTags(3)
                    }
                } else {
                    resetTagLiveData()
                    loadTags(3)
                }
                contextTextData.value = "What could have been better?"
                currentMoodData.value = "3"
                currentSentimentData.value = "OKAY"
                return neutralTags
            }
            5 -> {
                if (goodTags.value != null) {
                    if (goodTags.value!!.isEmpty()) {
                        resetTagLiveData()
                        loadTags(5)
                    }
                } else {
                    resetTagLiveData()
                    loadTags(5)
                }
                contextTextData.value = "What did you like?"
                currentMoodData.value = "5"
                currentSentimentData.value = "GOOD"
                return goodTags
            }
            else -> return MutableLiveData()
        }
    }

    private fun resetTagLiveData() {
        badTags = MutableLiveData()
        neutralTags = MutableLiveData()
        goodTags = MutableLiveData()
    }

    /**
     * The state decides which holder receives the list; a state other than 1, 3 or 5 only hides
     * progress. A null list is stored as is, so the next getTags for that state fetches again.
     */
    override fun onTagsRetrieved(list: ArrayList<Data>?, state: Int) {
        progressState.value = false
        when (state) {
            1 -> badTags.value = list
            3 -> neutralTags.value = list
            5 -> goodTags.value = list
        }
    }

    /**
     * Shows a fixed message whatever msg says.
     */
    override fun onTagRetrievalError(msg: String) {
        progressMessage.value = "Sorry. Tags could not be retrieved :("
        progressState.value = false
    }

    override fun onReviewSubmitted() {
        progressState.value = false
        reviewSubmittionStatus.value = true
    }

    /**
     * Unlike the tag error, the repository's own message is shown.
     */
    override fun onReviewSubmitError(msg: String) {
        progressMessage.value = msg
        progressState.value = false
    }

    /**
     * The result comes back through onReviewSubmitted or onReviewSubmitError, because this view
     * model is passed as the callback; progress is not turned on here.
     */
    fun submitRating(doj: String, time: String, serviceID: String, operatorID: String, rating: String,
                     comments: String, ticketNumber: String, mobileNumber: String, tags: String, serviceNo: String, app_version: String) {
        tagsRepository.submitRatings(doj, time, serviceID, operatorID, rating, comments, ticketNumber,
                mobileNumber, tags, serviceNo, app_version, this)
    }

    private fun setProgressVisible(visible: Boolean) {
        progressState.value = visible
    }

    private fun loadTags(sentiment: Int) {
        setProgressVisible(true)
        // The result arrives in onTagsRetrieved with the same sentiment value as its state.
        tagsRepository.fetchTags("", sentiment, this)
    }
}
