/*
 * Shows a list of safety audit questions, each row with a checkbox, a label and an image, where
 * tapping the image toggles the question. The adapter holds one shared SafetyAuditQuestions
 * object. The view holders change its selectedQuestionsCount and selectedDefaultQuestionsCount
 * both while binding and on clicks. Each click calls back into the adapter to rebind every row,
 * since binding a row can itself uncheck a greyed-out question and lower the counts. getAllItems
 * returns that same object, so callers read the counts as the rows left them.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.databinding.SafetyauditRowItemBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.util.SvgLoader

class SafetyAuditQuestionAdapter(val questions: SafetyAuditQuestions) :
    RecyclerView.Adapter<SafetyAuditQuestionAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast assumes every questionList entry is a Question, and any other element throws
        // ClassCastException. The lambda passed here is the adapter's notifyDataSetChanged, so a
        // click in any row rebinds all rows.
        holder.bindItems(
            questions.questionList[position] as SafetyAuditQuestions.Question,
            questions.questionList.size,
            questions
        ) {
            notifyDataSetChanged()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: SafetyauditRowItemBinding =
            SafetyauditRowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }


    override fun getItemCount() = questions.questionList.size


    class ViewHolder(val binding: SafetyauditRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(
            data: SafetyAuditQuestions.Question,
            size: Int,
            selectedQuestionsCount: SafetyAuditQuestions,
            notifyDataSetChanged: () -> Unit
        ) {
            binding.checkboxSafety.isChecked = data.isChecked
            binding.txtSafetyMsg.text = data.questionLabel
            // A URL containing "svg" in any letter case goes through SvgLoader, and the image is
            // hidden if parsing fails. Every other URL, including an empty one, goes to Picasso,
            // with empty turned into null because Picasso rejects an empty path.
            if (data.imageUrl.length > 0 && data.imageUrl.contains( "SVG" ,  true)) {
                SvgLoader.parseSvgUrl(data.imageUrl, object : SvgLoader.Companion.SvgCallback {
                    override fun success(svg: SVG) {
                        binding.imgSafety.visible()
                        binding.imgSafety.setSVG(svg)
                    }

                    override fun failure() {
                        binding.imgSafety.gone()
                    }

                })
            }else{
                binding.imgSafety.visible()
                Picasso.with(binding.imgSafety.context).load(data.imageUrl.ifEmpty { null }).fit().centerInside()
                    .into(binding.imgSafety)
            }

            // Once any other question is selected, questions marked to be greyed out are disabled and unchecked
            if (selectedQuestionsCount.selectedQuestionsCount - (if (data.isChecked) 1 else 0) > 0 && data.questionToGreyedOut) {
                // Subtracting this row's own selection counts only the other rows. For example, if
                // this row is checked and the count is 1, the result is 0 and the row stays
                // enabled. If the count is 2, the result is 1 and the row is greyed out.
                binding.imgSafety.isClickable = false
                binding.imgSafety.isEnabled = false
                binding.checkboxSafety.isChecked = false
                binding.checkboxSafety.isEnabled = false
                // The count is decremented only when this row was checked, so it drops by exactly
                // this row's share. The default-question count is reset regardless.
                if (data.isChecked) selectedQuestionsCount.selectedQuestionsCount--
                data.isChecked = false
                selectedQuestionsCount.selectedDefaultQuestionsCount = 0
                binding.imgSafety.setColorFilter( ContextCompat.getColor(itemView.context, R.color.disable_text))
                binding.txtSafetyMsg.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.disable_text
                    )
                )
            } else {
                // This restores the enabled state and normal colours, because a recycled holder
                // may still carry a greyed-out look from another row. The checked state is left as
                // bound above.
                binding.imgSafety.isClickable = true
                binding.imgSafety.isEnabled = true
                binding.checkboxSafety.isEnabled = true
                binding.imgSafety.colorFilter = null
                binding.txtSafetyMsg.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.charcoal_grey
                    )
                )
            }

            binding.imgSafety.setOnClickListener {

                // The counts are adjusted before isChecked flips, so the old state decides the
                // direction: a checked row decrements and an unchecked row increments. A default
                // question sets its count to 1 when being selected and 0 when being cleared.
                if (data.isChecked) {
                    selectedQuestionsCount.selectedQuestionsCount--
                } else {
                    selectedQuestionsCount.selectedQuestionsCount++
                }
                if (data.defaultQuestion == "true") {
                    selectedQuestionsCount.selectedDefaultQuestionsCount = if (data.isChecked) 0 else 1
                }

                data.isChecked = !data.isChecked
                // The full rebind reapplies the grey-out rule to every other row after this
                // change.
                notifyDataSetChanged()
            }
        }
    }

    fun getAllItems(): SafetyAuditQuestions {
        return questions
    }
}
