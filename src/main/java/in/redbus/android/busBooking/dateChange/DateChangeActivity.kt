/*
 * Drives the ticket reschedule (date change) screen. It reads the ticket id, item uuid and a
 * parcelable cancellation policy from the intent, then loads data in a chain: each LiveData
 * observer stores its result on the view model and starts the next request (cancellation policy if
 * needed, then ticket details, then cancellation/reschedule data). setupViews fills the main
 * container in the order the view model gives. The search button opens search results once
 * reschedule data and a selected date exist; before that, the tap is remembered and replayed when
 * the last load finishes.
 */
package `in`.redbus.android.busBooking.dateChange

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lorralin.core.utils.Constants
import com.lorralin.streaks.base.StreaksVault
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ActivityDateChangeBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.addFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.TransactionalActivity
import `in`.redbus.android.util.Utils

class DateChangeActivity : TransactionalActivity(){
    private val viewModel by viewModels<DateChangeViewModel> { BaseViewModelFactory(ViewModelProvider::provideFlexiTicketViewModel) }

    /**
     * Set when search is tapped before reschedule data or a date is ready; the
     * dateChangePolicyLiveData observer checks it to resume the search.
     */
    private var searchPending = false
    lateinit var binding: ActivityDateChangeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDateChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.cancellationPolicyForTicketResponse = intent.getParcelableExtra("cancellationPolicyForTicketResponse")
        // Missing extras become empty strings, so later code checks for empty rather than null.
        viewModel.tin = intent.extras?.getString("ticket_id") ?: ""
        viewModel.uuid  = intent.extras?.getString("itemuuid") ?: ""
        App.getInstance().setCurrentReschedulingTicketInfo(viewModel.tin, viewModel.uuid)


        // Views are built now only if policy data is already present; otherwise they are built in
        // the cancellationPolicyLiveData observer after the fetch.
        if (viewModel.reschedulePolicyData != null){
            setupViews()
        }
        searchPending = false
        binding.searchBuses.setOnClickListener {onSearchBusesOptionClicked()  }

        if (viewModel.reschedulePolicyData != null){
            // Uses the uuid when it is non-empty and falls back to the tin, so a uuid of "" sends
            // the tin.
            viewModel.getTicketDetails(viewModel.uuid?.takeUnless { it.isEmpty() } ?: viewModel.tin)
        }else{
            // With no policy data and no uuid, nothing is requested here.
            if (viewModel.uuid.isNullOrEmpty().not()){
                val uuid = viewModel.uuid?:""
                // Hides the content behind the loader until the policy response arrives.
                binding.container.gone()
                binding.travelQuoteLoader.visible()
                viewModel.getCancellationPolicyForTicketResponse(uuid)
            }
        }

        viewModel.cancellationPolicyLiveData.observe(this@DateChangeActivity){response->
            viewModel.cancellationPolicyForTicketResponse = response
            binding.container.visible()
            binding.travelQuoteLoader.gone()
            setupViews()
            // Here the uuid is passed whenever it is non-null, even if empty.
            viewModel.getTicketDetails(viewModel.uuid ?: viewModel.tin)
        }

        viewModel.ticketDetailsLiveData.observe(this@DateChangeActivity){ticketDetailsPoko->
            viewModel.ticketDetailsPoko = ticketDetailsPoko
            // Builds the reschedule request from the ticket's email and mobile plus tin and uuid,
            // then requests the cancellation/reschedule data.
            viewModel.getCancellationData(viewModel.getRescheduleReqData(ticketDetailsPoko!!.emailId,viewModel.tin,ticketDetailsPoko.mobileNo,viewModel.uuid))
        }
        viewModel.dateChangePolicyLiveData.observe(this@DateChangeActivity){cancellationReschedulableData->
            viewModel.cancellationReschedulableData = cancellationReschedulableData
            // Copies the boarding point id (-1 when absent), the dropping point id and the old
            // ticket number onto the data later passed to navigation.
            viewModel.cancellationRescheduleData?.bpId = viewModel.ticketDetailsPoko?.bPDetails?.id?:-1
            viewModel.cancellationRescheduleData?.dpId = viewModel.getDpId(viewModel.ticketDetailsPoko)
            viewModel.cancellationRescheduleData?.oldTin = viewModel.ticketDetailsPoko?.ticketNo?:""
            viewModel.reschedulePolicyData?.rescheduleChargesData?.apply {
                // The launch analytics event carries the charges of the first entry only and is
                // skipped for an empty list.
                if (this.isNotEmpty()) RBAnalyticsEventDispatcher.getInstance().getDateChangeScreenEvents().sendDateChangeActivityLaunchEvent(this[0].charges)
            }
            // Replays a search tap that came before the data was ready.
            if (searchPending){
                onSearchBusesOptionClicked()
            }
        }

        viewModel.toastEvent
            .observe(this@DateChangeActivity) { message ->  Utils.showToast(this@DateChangeActivity, message)}

        viewModel.dateSelectionDone
            .observe(this@DateChangeActivity){binding.searchBuses.visible()}

        viewModel.showErrorAndFinishActivity
            .observe(this@DateChangeActivity){Utils.showToast(this@DateChangeActivity, it)
            finish()
            }
    }

    /**
     * Passing false skips the reschedule warning check and goes straight to navigation.
     */
    fun onSearchBusesOptionClicked(performCheck: Boolean = true) {
        if (viewModel.cancellationRescheduleData != null && viewModel.selectedDate!=null){
            val cancellationRescheduleData = viewModel.cancellationRescheduleData ?: return

            if (performCheck){
                // The warning depends on the selected date and on whether the ticket's program
                // equals the PRIMO id; a missing program counts as false.
                val rescheduleWarningConditionSatisfied = StreaksVault.getInstance(applicationContext).state().showRescheduleWarning(viewModel.selectedDate!!, viewModel.ticketDetailsPoko?.rbProgram?.let { it == Constants.RgbProgram.PRIMO.id } ?: false)
                if (rescheduleWarningConditionSatisfied){
                    // Shows the confirmation sheet and returns without navigating.
                    RescheduleConfirmBottomSheetDialog().show(supportFragmentManager, "javaClass")
                    return
                }
            }

            // Source and destination come from the reschedule data, and the journey date from
            // BookingDataStore.
            Navigator.navigateToSRPFromReschedule(
                    this@DateChangeActivity,
                    viewModel.getSourceCityData(cancellationRescheduleData),
                    viewModel.getDestinationCityData(cancellationRescheduleData),
                    cancellationRescheduleData, BookingDataStore.getInstance().dateOfJourneyData,
                    false, false, false)
        }else{
            // Shows the loader and hides the button until the pending data arrives.
            searchPending = true
            binding.container.gone()
            binding.searchBuses.gone()
            binding.travelQuoteLoader.visible()
        }
    }

    fun setTitle() {
        viewModel.reschedulePolicyData?.flexiData?.let {
            binding.flexiHeader.text = it.titleText
            binding.flexiHeader.visible()
            // The image loads only when a title image is given and the program type is 1; ".png"
            // is appended to the given name.
            if (it.titleImage.isNullOrEmpty().not()) viewModel.reschedulePolicyData?.policyProgramType?.let { policyProgramType ->
                if (policyProgramType == 1) {
                    Picasso.with(this)
                        .load(it.titleImage + ".png")
                        .fit()
                        .into(binding.flexiImage)
                    binding.flexiImage.visible()
                }
            }
        }
    }

    fun setupViews() {
     // Each entry maps to a Fragment, which is added to the container, or to a View, which is
     // appended to it; any other result is ignored.
     viewModel.orderOfViewInflate.forEach {
         val view = viewModel.getFragmentToInflate(it)
         when(view) {
             is Fragment -> addFragment(view, R.id.flexiTicket_main_container)
             is View -> binding.flexiTicketMainContainer.addView(view)
         }
     }
    }

}
