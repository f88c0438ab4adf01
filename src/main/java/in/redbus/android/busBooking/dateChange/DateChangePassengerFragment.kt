/*
 * Shows the passengers and notes of a date-change (reschedule) policy held by the activity-shared
 * DateChangeViewModel. Once the view exists, the notes are joined into the subtext and one
 * inflated row per passenger is appended to the container. The binding lives only from
 * onCreateView to onDestroyView, so the binding!! accesses belong inside that window.
 */
package `in`.redbus.android.busBooking.dateChange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.lorralin.core.entities.common.cancellation.Reschedule

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.DateChangePassengersFragmentBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone

class DateChangePassengerFragment : BaseFragmentK() {
    override fun getLayoutId(): Int =
        R.layout.date_change_passengers_fragment

    private var binding: DateChangePassengersFragmentBinding? = null

    /**
     * Scoped to the activity, so sibling fragments see the same reschedulePolicyData; the factory
     * runs only if no instance exists yet.
     */
    private val dateChangeViewModel: DateChangeViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.provideFlexiTicketViewModel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DateChangePassengersFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views after destruction; any later binding!! access would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val policyData: Reschedule? = dateChangeViewModel.reschedulePolicyData
        val reschedulePassengerData = policyData?.reschedulePassengerData
        val notes = dateChangeViewModel.reschedulePolicyData?.notes
        if (!notes.isNullOrEmpty()) {
            // Join the notes line by line, without a trailing newline
            var str = ""
            // Separators go between items only, e.g. ["a", "b"] gives "a\nb".
            notes.forEachIndexed { index, s ->
                str =
                    str + s + if (index != notes?.size?.minus(1)) "\n" else ""
            }
            binding!!.passengerSubtext.text = str
        }
        if (!reschedulePassengerData.isNullOrEmpty()) {
            reschedulePassengerData.forEach {
                val inflater = LayoutInflater.from(activity)
                // Inflated with no parent, so the row's root layout attributes are not applied;
                // addView later gives it the container's default layout params.
                val passengerView = inflater.inflate(
                    R.layout.date_change_passenger_container, null, false
                )
                val passengerName = passengerView.findViewById<View>(R.id.passenger_name) as TextView
                val passengerDetail = passengerView.findViewById<View>(R.id.passenger_detail) as TextView
                passengerName.text = it.name
                // Both gender and age use the formatted string, one alone is shown as is, and with
                // neither the detail keeps its layout text.
                if (it.gdr.isNotEmpty() && it.age.isNotEmpty()) {
                    passengerDetail.text = getString(
                        R.string.date_change_passenger_details_,
                        it.gdr, it.age
                    )
                } else if (it.gdr.isNotEmpty()) {
                    passengerDetail.text = it.gdr
                } else if (it.age.isNotEmpty()) {
                    passengerDetail.text = it.age
                }
                binding!!.passengerContainer.addView(passengerView)
            }
        } else {
            // The passenger text stays visible while notes exist, because it sits above them.
            binding!!.passengerTitle.gone()
            if (notes.isNullOrEmpty()) {
                binding!!.passengerText.gone()
            }
        }
    }
}
