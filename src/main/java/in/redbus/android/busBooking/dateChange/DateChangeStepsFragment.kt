/*
 * Shows the reschedule-policy steps held by the activity-scoped DateChangeViewModel, read once
 * when the view is created. The title text is shown only when present, and each step is inflated
 * into its own row with a 1-based number, its text, an optional image and optional subtext, then
 * appended to stepsContainer in list order. The binding exists only between onCreateView and
 * onDestroyView.
 */
package `in`.redbus.android.busBooking.dateChange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.DateChangeStepsFragmentBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone

@StabilityInferred(parameters = 0)
class DateChangeStepsFragment : BaseFragmentK() {

    /**
     * Non-null only from onCreateView until onDestroyView, so onViewCreated can dereference it
     * with !!.
     */
    var binding: DateChangeStepsFragmentBinding? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; the
     * factory runs only when no instance exists yet.
     */
    private val viewModelLazy =
        activityViewModels<DateChangeViewModel> {
            BaseViewModelFactory {
                ViewModelProvider.provideFlexiTicketViewModel()
            }
        }

    override fun getLayoutId(): Int = R.layout.date_change_steps_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DateChangeStepsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the policy data is null, both the title and the step list are null, so nothing is
        // rendered.
        val steps = viewModelLazy.value.reschedulePolicyData?.steps
        val baseUrl = viewModelLazy.value.reschedulePolicyData?.steps?.baseUrl
        if(steps?.title.isNullOrEmpty().not()) {
            binding!!.flexiStepsDetails.text = steps?.title
        } else {
            binding!!.flexiStepsDetails.gone()
        }
        val stepList = steps?.lst
        if (stepList.isNullOrEmpty().not()) {
            stepList?.forEachIndexed { index, step ->
                val number = index + 1
                val stepContainer =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.date_change_steps_container, null, false)
                val stepText = stepContainer.findViewById<View>(R.id.step_text) as TextView
                val stepNumberView = stepContainer.findViewById<View>(R.id.step_number) as TextView
                val rp_step_image = stepContainer.findViewById<View>(R.id.step_image) as ImageView
                val stepSubtext = stepContainer.findViewById<View>(R.id.step_subtext) as TextView

                // A base of B and an img of "step1" give B + "step1.png"; if either is null or
                // empty the URL is empty and no load is started.
                val mainUrl = if (baseUrl.isNullOrEmpty() || step.img.isNullOrEmpty()) "" else "$baseUrl${step.img}.png"

                if (mainUrl!!.isNotEmpty()) Picasso.with(rp_step_image.context).load(mainUrl).fit()
                    .into(rp_step_image)
                stepText.text = step.txt
                stepNumberView.text = number.toString()
                // Subtext is hidden rather than left blank when empty.
                if (step.subtxt!!.isNotEmpty())
                    stepSubtext.text = step.subtxt
                else
                    stepSubtext.gone()
                binding!!.stepsContainer.addView(stepContainer)
            }
        } else {
            binding!!.flexiStepsDetails.gone()
        }
    }
}
