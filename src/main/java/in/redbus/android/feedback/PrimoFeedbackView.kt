/*
 * Custom layout that renders a list of feedback questions and records the answers.
 * initPrimoFeedback resets the state, then either hides the view or inflates one row per question
 * into the container. Each question is seeded as unanswered in answers, and both of its buttons
 * are tagged with the question id. getPrimoResponse later packs answers, source and uuid into a
 * PrimoResponse.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.databinding.PrimoFeedbackItemBinding
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.PrimoResponse
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils

@StabilityInferred(parameters = 0)
class PrimoFeedbackView : ConstraintLayout {

    /**
     * Keyed by question id, with null meaning unanswered. HashMap iteration order is not question
     * order, so the response list order is unspecified.
     */
    internal val answers: HashMap<Int, Boolean?> = hashMapOf()
    private var source = ""
    private var uuid = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun getPrimoResponse(): PrimoResponse? {
        // Null when the view was hidden or never initialised. Otherwise unanswered questions are
        // still sent, with liked set to null.
        if (answers.isEmpty()) return null
        val primoResponse = PrimoResponse(ArrayList(), source, uuid)

        for ((key, liked) in answers) {
            primoResponse.questList.add(
                PrimoResponse.Quest(
                    key,
                    liked
                )
            )
        }
        return primoResponse
    }

    fun initPrimoFeedback(primoFeedback: PrimoFeedback?, source: String, uuid: String) {
        // Answers are cleared before the visibility checks, so a hidden view later yields a null
        // response.
        answers.clear()
        // The view hides if the feature is off, the data is null, a non-empty message is present,
        // or there are no questions.
        if (!MemCache.getFeatureConfig().getIsPrimoFeedbackEnabled()
            || primoFeedback == null
            || primoFeedback.message.isNullOrEmpty().not()
            || primoFeedback.questList.isNullOrEmpty() == true
        ) {
            gone()
            return
        }
        visible()
        // Old rows are removed so that calling this again does not stack duplicate rows.
        findViewById<LinearLayout>(R.id.primo_feedback_container).removeAllViews()
        this.source = source
        this.uuid = uuid

        primoFeedback.questList.forEach { quest ->
            answers[quest.quesId] = null
            val view = PrimoFeedbackItemBinding.inflate(
                LayoutInflater.from(context),
                findViewById<ViewGroup>(R.id.primo_feedback_container),
                false
            )
            view.feedbackText.text = quest.label
            PicassoUtils.loadUrl(view.feedbackIcon, quest.imgUrl)
            // Both toggle buttons carry the question id as their tag, and each gets its own
            // listener instance bound to this view.
            view.positiveFeedback.tag = quest.quesId
            view.negativeFeedback.tag = quest.quesId
            view.positiveFeedback.setOnCheckedChangeListener(
                PrimoCheckedChangeListener(this, 0)
            )
            view.negativeFeedback.setOnCheckedChangeListener(
                PrimoCheckedChangeListener(this, 1)
            )
            findViewById<LinearLayout>(R.id.primo_feedback_container).addView(view.root)
        }
    }
}
