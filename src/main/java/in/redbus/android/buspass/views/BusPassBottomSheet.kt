/*
 * A bottom sheet fragment that fetches the bus passes offered for the current booking's route and
 * operator, lists them through BusPassesListAdapter, and reports the user's choice or removal back
 * through PassSelectionCallBack. An integer "modify" argument equal to 4 switches on modify mode:
 * the confirm and remove controls appear once the list loads, and the pass at the "position"
 * argument is preselected instead of the first one. The adapter reports selections through
 * onPassSelected, which stores the pass, its position and its saving text; confirm, the login
 * result and the analytics calls later read those fields. Confirming requires a signed-in user;
 * otherwise a login dialog activity is started for result, and the same reporting happens in
 * onActivityResult when it returns OK.
 */
package `in`.redbus.android.buspass.views

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.buspass.common.ApiCallback
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.BusPassCustInfoBottomsheetBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils

// A "modify" argument of 4 means the sheet was opened to change an already chosen pass
class BusPassBottomSheet(private val passSelectionCallBack: PassSelectionCallBack) : BottomSheetDialogFragment(),
        BusPassesListAdapter.PassListInteractionListener, View.OnClickListener {
    /**
     * Null until the adapter reports a selection through onPassSelected.
     */
    private var selectedPass : BusPassPoko.Pass? = null
    /**
     * Filled from the list response in onSuccess; stays empty if the fetch fails.
     */
    private var travelsName = ""
    private var _binding : BusPassCustInfoBottomsheetBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroy, where _binding is set and
     * cleared.
     */
    private val binding get() = _binding!!
    /**
     * Ties the login activity started in onClick to the result checked in onActivityResult.
     */
    private val requestCode = 1012
    /**
     * Built on first access of value, with this fragment as the selection listener.
     */
    private val adapter:Lazy<BusPassesListAdapter> = lazyAndroid {
        BusPassesListAdapter(this, true,)
    }
    /**
     * Stays -1 until a pass is selected.
     */
    private var selectedPosition = -1
    private var totalSaving = ""

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Once shown, clears the background of the fragment view's parent container, so only the
        // layout's own background is drawn.
        dialog.setOnShowListener {
            (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
        return dialog
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BusPassCustInfoBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundleArguments = arguments
        with(binding) {
            buttonConfirm.setOnClickListener(this@BusPassBottomSheet)
            buttonConfirmPass.setOnClickListener(this@BusPassBottomSheet)
            buttonClose.setOnClickListener(this@BusPassBottomSheet)
            removePassTxt.setOnClickListener(this@BusPassBottomSheet)

            // A configured percent of 0 hides the subtitle; for example, 20 is formatted as "20%"
            // into the title string.
            val configPercent = MemCache.getFeatureConfig().busPassOfferPercent
            if(configPercent!= 0){
                busPassSubTitle.text = Utils.getDecodedString(getString(R.string.bp_infunnel_title_text, "${configPercent}%"))
            }else
            {
                busPassSubTitle.gone()
            }

            // Modify mode replaces the subtitle text, but if the percent was 0 the subtitle stays
            // hidden.
            if(bundleArguments != null && bundleArguments.getInt("modify") == 4){
                busPassSubTitle.text = requireContext().getString(R.string.modify_bus_pass)
                howItWorksSection.root.gone()
                bottomButtonTxt.gone()
                custInfoSwipeUpScrollView.setPadding(0,0,0,0)
            }
            else{
                bottomButtonTxt.visible()
                // Normal mode hides the confirm and remove controls, leaving buttonConfirmPass as
                // the way to confirm; the 200 pixel bottom padding keeps the list clear of the
                // bottom button text.
                buttonConfirm.gone()
                removePassTxt.gone()
                custInfoSwipeUpScrollView.setPadding(0,0,0,200)
            }
            howItWorksSection.textBpDesc1.text =
                Utils.getDecodedString(App.getContext().resources.getString(R.string.infunnel_hiw_msg3))
            howItWorksSection.textbpDesc.text =
                Utils.getDecodedString(App.getContext().resources.getString(R.string.infunnel_hiw_msg2))
            howItWorksSection.textSelectSeatDesc.text =
                Utils.getDecodedString(App.getContext().resources.getString(R.string.infunnel_hiw_msg1))


            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            busPassCustInfoList.layoutManager = layoutManager
            busPassCustInfoList.adapter = adapter.value
            // The route defaults to the booking's source and destination city ids.
            val operatorId = BookingDataStore.getInstance().selectedBus.operatorId
            var bpId = BookingDataStore.getInstance().sourceCity.cityId
            var dpId = BookingDataStore.getInstance().destCity.cityId

            val isBpdpCoupons = arguments?.getBoolean("isBPDPCoupon", false)
            val bpId1 = arguments?.getString("bpIdentifier")
            val dpId1 = arguments?.getString("dpIdentifier")

            // Only when isBPDPCoupon is true and both identifiers are non-empty do they replace
            // the city ids; toLong throws NumberFormatException on non-numeric text.
            if(isBpdpCoupons == true) {
                if (!bpId1.isNullOrEmpty() && !dpId1.isNullOrEmpty()) {
                    bpId = bpId1.toLong()
                    dpId = dpId1.toLong()
                }
            }

            // The ids are narrowed to Int for the request; if the communicator instance is null,
            // no request is made and no callback runs.
            BusPassHelper.getBusPassCommunicatorInstance()?.getBusPassList(this@BusPassBottomSheet, bpId.toInt(), dpId.toInt() ,
                    operatorId, object: ApiCallback<BusPassPoko> {
                override fun onSuccess(response: BusPassPoko?) {
                    // A null response changes nothing on screen.
                    response?.let {
                        travelsName = it.travelsName
                        binding.busPassCustInfoList.visible()
                        // In modify mode the confirm and remove controls appear only after the
                        // list has loaded.
                        if(arguments != null && requireArguments().getInt("modify") == 4) {
                            binding.apply {
                                buttonConfirm.visible()
                                removePassTxt.visible()
                            }
                        }
                        setTheModifiedPassSelectedCase(it.passes)
                        binding.progressIndicatorCustInfoBusPass.gone()
                    }
                }

                // Both failure paths hide the progress indicator and differ only in the toast
                // message.
                override fun onError(errorMessage: String?) {
                    binding.progressIndicatorCustInfoBusPass.gone()
                    Toast.makeText(context, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show()
                }

                override fun onNetworkError(message: String?) {
                    binding.progressIndicatorCustInfoBusPass.gone()
                    Toast.makeText(context, getString(R.string.infunnel_network_error_msg), Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    /**
     * Preselects the pass at the "position" argument in modify mode, otherwise the first one. An
     * empty list, or a position outside it, leaves no pass preselected.
     */
    private fun setTheModifiedPassSelectedCase(passList: ArrayList<BusPassPoko.Pass>) {
        // A missing "position" argument reads as 0; with a list of two passes and position 3,
        // getOrNull flags nothing, but 3 is still passed to the adapter as the preselected index.
        if(arguments != null && requireArguments().getInt("modify") == 4) {
            passList.getOrNull(requireArguments().getInt("position"))?.isSelected =true
            adapter.value.setAllPasses(passList,requireArguments().getInt("position"),2)
        }else {
            passList.getOrNull(0)?.isSelected = true
            adapter.value.setAllPasses(passList, 0,2)
        }
    }

    /**
     * Called by the adapter; this is the only place selectedPass, selectedPosition and totalSaving
     * are set.
     */
    override fun onPassSelected(busPassSelected: BusPassPoko.Pass, position: Int, totalSaving: String) {
        selectedPass = busPassSelected
        selectedPosition = position
        this.totalSaving = totalSaving
    }

    override fun onActivityResult(requestCodes: Int, resultCodes: Int, data: Intent?) {
        super.onActivityResult(requestCodes, resultCodes, data)
        // Only the login flow's result with RESULT_OK continues; a cancelled login leaves the
        // sheet open with its selection kept.
        if (requestCodes == requestCode && resultCodes == Activity.RESULT_OK) {
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoPassChosen()
            // Repeats the signed-in confirm sequence from onClick: analytics event, callback,
            // tracking, then dismiss.
            passSelectionCallBack.bottomSheetPassSelectedData(selectedPass, travelsName, selectedPosition)
            trackCustInfoEvent(selectedPass, travelsName)
            dismiss()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_confirm, R.id.button_confirm_pass -> {
                // With no selection, modify mode just closes, while normal mode shows a toast and
                // keeps the sheet open.
                if(selectedPass != null) {
                    if(AuthUtils.isUserSignedIn()) {
                        RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoPassChosen()
                        passSelectionCallBack.bottomSheetPassSelectedData(selectedPass, travelsName, selectedPosition)
                        trackCustInfoEvent(selectedPass, travelsName)
                        dismiss()
                    }
                    else{
                        // A signed-out user gets the login dialog instead; the choice is reported
                        // from onActivityResult once login succeeds.
                        startActivityForResult(AuthModuleHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(App.getContext()).apply{
                            putExtra("featureId", 7)
                        }, requestCode)
                    }
                }
                else {
                    if(arguments != null && requireArguments().getInt("modify") == 4)
                        dismiss()
                    else
                        Toast.makeText(context, getString(R.string.infunnel_seat_layout_toast_msg), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.button_close -> dismiss()
            // Logs the removal with the current selection and saving text, then dismisses before
            // notifying the callback.
            R.id.remove_pass_txt -> {
                RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoPassRemoved()
                RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.custInfoBusPassEvent(
                    selectedPass,
                    ActivityDetailsUtils.getSourceCityName(),BookingDataStore.getInstance().destCity.name,
                    travelsName,
                    totalSaving,
                    "Removed"
                )
                dismiss()
                passSelectionCallBack.removePass()
            }
        }
    }

    private fun trackCustInfoEvent (selectedPass : BusPassPoko.Pass?, operatorName : String) {
        // The action label is "Modified" in modify mode and "Viewed" otherwise.
        val custInfoAction = if(arguments != null && requireArguments().getInt("modify") == 4) "Modified" else "Viewed"
        RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.custInfoBusPassEvent(selectedPass, ActivityDetailsUtils.getSourceCityName(),
            BookingDataStore.getInstance().destCity.name, operatorName, totalSaving,custInfoAction)
    }

    /**
     * Of these, only bottomSheetPassSelectedData and removePass are called from this sheet.
     */
    interface PassSelectionCallBack{
        fun bottomSheetPassSelectedData(busPassSelected: BusPassPoko.Pass?, travelsName: String, position: Int)
        fun removePass()
        fun bottomSheetPassNotSelected()
        fun openLoginDialog()
        fun setPassViewToTop()
    }

}
