/*
 * Shows a bottom sheet that lists issue strings taken from the fragment arguments, keeps the
 * user's selection reported by the adapter, and on Continue asks the view model to create a case
 * from the boarding details and that selection. newInstance stores both arguments under the keys
 * that the adapter and onClick read back. The view model's state LiveData decides what is visible:
 * a progress bar while loading, a success callout on status 200, or the form again with a toast on
 * error.
 */
package `in`.redbus.android.busBooking.reportanissue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.velrenia.BpDetailsData
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.BottomsheetReportAnIssueBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible

class ReportIssueBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, VelreNiaReportIssueAdapter.ReportIssueCallBack {

    private val reportAnIssueViewModel: ReportAnIssueViewModel by viewModels { BaseViewModelFactory { ViewModelProvider.provideReportAnIssueViewModel() } }
    private var _binding: BottomsheetReportAnIssueBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Replaced as a whole by sendIssuesSelected. While it is empty, Continue only shows a toast.
     */
    private var selectedIssues: ArrayList<String> = arrayListOf()
    /**
     * Built on first access in onViewCreated, which comes after newInstance has set the arguments.
     * A missing list reaches the adapter as null.
     */
    private val velreNiaReportIssueAdapter by lazyAndroid {
        VelreNiaReportIssueAdapter(
            arguments?.getStringArrayList(
                "reportAnIssueList"
            ), this
        )
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    companion object {
        fun newInstance(bpDetailsData: BpDetailsData?, reportAnIssueList: List<String>?) =
            ReportIssueBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("bpDetailsData", bpDetailsData)
                    // The cast needs the caller's list to be an ArrayList at runtime, or null. Any
                    // other List implementation throws ClassCastException here.
                    putStringArrayList("reportAnIssueList", reportAnIssueList as ArrayList<String>?)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomsheetReportAnIssueBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reportIssueMsgs.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.reportIssueMsgs.adapter = velreNiaReportIssueAdapter

        // The three checks are independent and run in order, so a later branch can override an
        // earlier one. For example, a state with isLoading false and isError true hides the
        // progress bar, restores the header, shows the form again and toasts the message.
        reportAnIssueViewModel.velreNiaReportAnIssueDetailsState.observe(this@ReportIssueBottomSheet) {
            if (it.data?.statusCode == 200) {
                binding.labelMessageFirst.text = ""
                // Success removes the form with gone and leaves only the callout showing.
                binding.successCallout.root.visible()
                binding.constraintReportIssue.gone()
            }
            if (it.isLoading) {
                binding.progressBarView.visible()
                // invisible rather than gone, so the form keeps its space while the progress bar
                // shows.
                binding.constraintReportIssue.invisible()
                binding.labelMessageFirst.text = ""
            } else binding.progressBarView.gone()

            if (it.isError) {
                binding.progressBarView.gone()
                binding.labelMessageFirst.text =
                    getString(R.string.report_an_issue_header_msg)
                binding.constraintReportIssue.visible()
                Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
            }
        }
        binding.buttonCancel.setOnClickListener(this)
        binding.reportIssueButtonClose.setOnClickListener(this)
        binding.buttonContinue.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_cancel,
            R.id.report_issue_button_close -> dismiss()
            R.id.button_continue -> {
                if (selectedIssues.isNotEmpty()) {
                    reportAnIssueViewModel.getSfCaseCreationDetails(
                        bpDetailsData = arguments?.getParcelable("bpDetailsData"),
                        selectedIssues
                    )
                    // Sent right after the request is started, before its result is known.
                    RBAnalyticsEventDispatcher.getInstance()
                        .velreNiaScreenEvents.sendReportIssueListSelectedEvent(selectedIssues)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.report_an_issue_toast_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Called by the adapter and replaces any earlier selection with the list it passes.
     */
    override fun sendIssuesSelected(issueList: ArrayList<String>) {
        selectedIssues = issueList
    }
}
