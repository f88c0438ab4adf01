/*
 * Shows a bottom sheet on the seat layout where the user picks between booking with a bus pass and
 * booking normally, then reports the choice to a BusPassViewInteractor. onStart wires the click
 * listeners and fills the header, the how-it-works texts and images. Tapping the pass option
 * requests the pass list through the BusPassHelper communicator. BusPassListCallback fills the
 * adapter and preselects a pass, and the adapter reports picks back through onPassSelected.
 * Continue either hands the result to the listener, or first routes an unsigned user through login
 * and onActivityResult. The popupClosedReported flag decides whether onDismiss still sends a
 * popup-closed event.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.entities.seat.StaticOfferPoko
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.buspass.common.ApiCallback
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.buspass.views.BusPassesListAdapter
import `in`.redbus.android.busBooking.searchv3.view.DialogShowListener
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.BusPassSeatFlexibilityViewBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

/**
 * txtMsg and passFare build the header text and are handed back unchanged to the listener on every
 * outcome that reaches busPassDataToSeatLayout. staticOfferPoko drives the offer banner shown
 * after the pass list loads, and is passed back the same way.
 */
class SeatFlexibilityBusPassSelectionDialog(
    private val listener: BusPassViewInteractor,
    private val txtMsg: String,
    private val passFare: String,
    private val staticOfferPoko: StaticOfferPoko?,
) : BaseBottomSheetDialogFragmentVB<BusPassSeatFlexibilityViewBinding>(BusPassSeatFlexibilityViewBinding::inflate),
    View.OnClickListener,
    BusPassesListAdapter.PassListInteractionListener, DialogInterface.OnKeyListener {
    /**
     * Stays null until the adapter calls onPassSelected. Continue with the pass option checked and
     * no pass stored only dismisses the sheet.
     */
    private var selectedPass: BusPassPoko.Pass? = null
    /**
     * Supplied by the adapter with each pick and used only in the pass-selected analytics event.
     */
    private var totalSaving: String = ""
    /**
     * Starts at -1 and is sent to the listener together with selectedPass, so it is only
     * meaningful once a pass has been picked.
     */
    private var selectedPassPosition = -1
    /**
     * Set just before each dismiss() that has already sent its own popup-closed event, so
     * onDismiss does not send a second one.
     */
    private var popupClosedReported = false
    /**
     * Built lazily on the first tap of the pass option and reused afterwards, so later list
     * responses replace the passes in the same adapter.
     */
    private val passesAdapter: Lazy<BusPassesListAdapter> = lazyAndroid {
        BusPassesListAdapter(this, false)
    }

    /**
     * Also passed to the BottomSheetDialog built in onCreateDialog, so both use this style.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    /**
     * Finishes the pass path after the login screen started from onClick. Only the login request
     * code with RESULT_OK continues; any other result leaves the sheet open with the stored
     * selection, so the user can press continue again. The steps match the signed-in branch of
     * onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPassSelected(
                "proceed_with_pass")
            RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.seatLayoutPassSelectedEvent(
                selectedPass,
                ActivityDetailsUtils.getSourceCityName(),
                BookingDataStore.getInstance().destCity.name,
                BookingDataStore.getInstance().selectedBus.travelsName,
                totalSaving)
            listener.busPassDataToSeatLayout(
                selectedPass, selectedPassPosition,
                txtMsg,passFare, staticOfferPoko)
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPopupClosed(
                "Bus pass selected")
            // Must be set before dismiss(), because onDismiss reads it.
            popupClosedReported = true
            dismiss()
        }
    }

    /**
     * Runs when the sheet is cancelled by touching outside or by the back key routed through
     * onKey. It records the current time as the nudge date and sends a not-selected event.
     * onDismiss follows with popupClosedReported still false, so a popup-closed event is sent as
     * well.
     */
    override fun onCancel(dialog: DialogInterface) {
        SharedPreferenceManager.saveBusPassNudgeShownLastDate(System.currentTimeMillis())
        super.onCancel(dialog)
        L.d("onCancel is invoked")
        RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPassNotSelected(
            "pop_up_dismissed")
    }

    /**
     * Routes taps on the pass option, the normal-booking option and the continue button. The two
     * option branches only toggle checked state, backgrounds and visibility. Continue reads that
     * checked state to decide the outcome.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Only one of the two header titles is visible, depending on the free boarding pass
            // flag, so the branch checks that title. The expand button is hidden here, but
            // busPassView keeps its listener, so each tap on it starts a new pass-list request.
            R.id.btn_pass_expand, R.id.bus_pass_view-> {
                if(MemCache.getFeatureConfig().isFreeBoardingPassEnabled()) {
                    binding.headerView.textBuspassTitleNew.isChecked = true
                }else{
                    binding.headerView.textBuspassTitle.isChecked = true
                }
                binding.busPassView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_rect_calcite_red_border_new) }
                binding.normalBooking.textPassTitle.isChecked = false
                binding.normalBooking.root.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_light_grey_outer_line) }
                binding.btnPassExpand.gone()
                RBAnalyticsEventDispatcher.getInstance().busPassGaEvents
                    .sendBusPassInFunnelEventSeatLayoutPopupPassesViewed(
                        ActivityDetailsUtils.getSourceCityName(),
                        BookingDataStore.getInstance().getDestCity().name,
                        BookingDataStore.getInstance().selectedBus.travelsName
                    )

                // A new layout manager is attached on every tap, while the adapter is the single
                // lazy instance.
                val manager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                binding.passList.layoutManager = manager
                binding.passList.adapter = passesAdapter.value

                // Route ids come from the shared booking store. City ids are converted with
                // toInt(), so the request takes ints while the operator id is passed as it is.
                val opId = BookingDataStore.getInstance().getSelectedBus().getOperatorId()
                val sourceId = BookingDataStore.getInstance().getSourceCity().cityId
                val destId = BookingDataStore.getInstance().getDestCity().cityId

                val busPassCommunicatorInstance = BusPassHelper.getBusPassCommunicatorInstance()
                // If no communicator instance is returned, the safe call skips the request and the
                // list sections stay hidden with no message.
                busPassCommunicatorInstance?.getBusPassList(
                    this,
                    sourceId.toInt(), destId.toInt(), opId, BusPassListCallback()
                )

            }
            // Returns the sheet to its normal-booking state and hides every section the pass list
            // opened. selectedPass is left as it was, but continue checks this option first, so a
            // stored pass is ignored while normal booking is checked.
            R.id.normalBooking -> {
                binding.normalBooking.textPassTitle.isChecked = true
                binding.normalBooking.root.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_rect_calcite_red_border) }
                if (MemCache.getFeatureConfig().isFreeBoardingPassEnabled()) {
                    binding.headerView.textBuspassTitleNew.isChecked = false
                } else {
                    binding.headerView.textBuspassTitle.isChecked = false
                }
                binding.busPassView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_light_grey_outer_line) }
                binding.btnPassExpand.visible()
                binding.extraSpace.visible()
                binding.howItWorksSection.root.gone()
                binding.additionalMsg.root.gone()
                binding.passList.gone()
                binding.passListText.gone()
                binding.passOfferCalloutBanner.root.gone()

            }
            // There are four outcomes. With normal booking checked, the listener gets a null pass
            // at position 0. With a pass stored and the user signed in, the pass goes to the
            // listener. With a pass but no sign-in, login starts. With no pass, the sheet just
            // dismisses and onDismiss sends the close event.
            R.id.btn_pass_continue -> {
                if(!binding.normalBooking.textPassTitle.isChecked) {
                    if(selectedPass!=null) {
                        if (AuthUtils.isUserSignedIn()) {
                            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPassSelected(
                                "proceed_with_pass")
                            RBAnalyticsEventDispatcher.getInstance().busPassNordaliaScreenEvents.seatLayoutPassSelectedEvent(
                                selectedPass,
                                ActivityDetailsUtils.getSourceCityName(),
                                BookingDataStore.getInstance().destCity.name,
                                BookingDataStore.getInstance().selectedBus.travelsName,
                                totalSaving)
                            listener.busPassDataToSeatLayout(
                                selectedPass, selectedPassPosition,
                                txtMsg,passFare, staticOfferPoko)
                            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPopupClosed(
                                "Bus pass selected")
                            popupClosedReported = true
                            dismiss()
                        } else {
                            // a pass can only be used after signing in; the result comes back in onActivityResult
                            AuthModuleHelper.getAuthCommunicatorInstance()
                                .getLoginIntent(App.getContext()).apply {
                                    putExtra("featureId", 7)
                                    // The fragment's startActivityForResult is used so the result
                                    // reaches this fragment's onActivityResult under
                                    // REQUEST_CODE_LOGIN.
                                    startActivityForResult(this, REQUEST_CODE_LOGIN)
                                }
                        }

                    }
                    else{
                        dismiss()
                    }
                }
                else{
                    // Records the nudge date the same way onCancel does, so declining the pass and
                    // cancelling both store the timestamp.
                    SharedPreferenceManager.saveBusPassNudgeShownLastDate(System.currentTimeMillis())
                    RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPassNotSelected(
                        "proceed_without_pass")
                    listener.busPassDataToSeatLayout(null,0, txtMsg,passFare,staticOfferPoko)
                    RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPopupClosed(
                        "Proceed without pass")
                    popupClosedReported = true
                    dismiss()
                }

            }
        }

    }

    /**
     * An inner class, so it can update this sheet's binding and adapter. A null response is
     * ignored and leaves the list sections hidden.
     */
    inner class BusPassListCallback : ApiCallback<BusPassPoko> {
        override fun onSuccess(response: BusPassPoko?) {
            response?.let {

                //When pass list is available
                binding.passList.visible()
                binding.passListText.visible()
                binding.howItWorksSection.root.visible()
                binding.additionalMsg.textPassMsg.visible()
                binding.extraSpace.gone()
                // The message string goes through Utils.getDecodedString before it is shown, as
                // the how-it-works texts do.
                binding.additionalMsg.textPassMsg.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.pass_msg_txt))
                binding.additionalMsg.root.visible()

                // The passes are set before the offer banner, so the banner only shows once a
                // non-null response has arrived.
                setSelectedPassDetails(it)
                showOfferCallout(staticOfferPoko)
            }
        }

        /**
         * Both failure callbacks only show a toast; the list sections stay hidden and the user can
         * tap the pass option again.
         */
        override fun onError(errorMessage: String?) {
            Toast.makeText(activity, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show()
        }

        override fun onNetworkError(message: String?) {
            Toast.makeText(activity, getString(R.string.infunnel_network_error_msg), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses which pass starts selected. If in-funnel pass data is stored, the stored position is
     * marked and given to the adapter. Otherwise the first pass is used when the list is not
     * empty. With no stored data and an empty list the adapter is not updated at all.
     */
    private fun setSelectedPassDetails(busPassResponse: BusPassPoko) {
        val busPassDataForInFunnel = BookingDataStore.getInstance().getBusPassDataForInFunnel()
        if (busPassDataForInFunnel != null) {
            // The stored position indexes the freshly fetched list directly. For example, a stored
            // position of 2 marks passes[2] and tells the adapter that 2 is selected.
            busPassResponse.passes[BookingDataStore.getInstance().getBusPassDataSelectedPositionForInFunnel()].isSelected = true
            passesAdapter.value.setAllPasses(busPassResponse.passes, BookingDataStore.getInstance().getBusPassDataSelectedPositionForInFunnel(), busPassResponse.regionTemplateId)
        } else if (busPassResponse.passes.isNotEmpty()) {
            // With no stored in-funnel data, the first pass is preselected when there is one.
            busPassResponse.passes[0].isSelected = true
            passesAdapter.value.setAllPasses(busPassResponse.passes, 0, busPassResponse.regionTemplateId)
        }

        // Only when the response's regionTemplateId equals 1, the list caption is restyled:
        // caption text, font, all caps and a smaller top margin for the list.
        if (busPassResponse.regionTemplateId == 1) {
            val params = binding.passList.layoutParams as ConstraintLayout.LayoutParams
            binding.passListText.text = resources.getString(R.string.select_plan)
            val font = ResourcesCompat.getFont(binding.passListText.context, R.font.montserrat)
            binding.passListText.setTypeface(font, Typeface.NORMAL)
            binding.passListText.isAllCaps = true
            params.topMargin = resources.getDimension(R.dimen._5sdp).toInt()
            // The layout params are assigned back so the new top margin takes effect.
            binding.passList.layoutParams = params
        }
    }

    /**
     * A null offer hides the banner. Otherwise it loads the offer image with a placeholder and
     * shows the decoded description on a green rounded background.
     */
    private fun showOfferCallout(staticOffer: StaticOfferPoko?) {
        if (staticOffer!= null){
            binding.passOfferCalloutBanner.root.visible()
            PicassoUtils.loadUrl(binding.passOfferCalloutBanner.offerImg, staticOffer.img, R.drawable.ic_placeholder)
            binding.passOfferCalloutBanner.offerTitle.text =  Utils.getDecodedString(staticOffer.description)
            binding.passOfferCalloutBanner.root.setBackgroundResource(R.drawable.bg_green_custom_rounded_corner)
        }else {
            binding.passOfferCalloutBanner.root.gone()
        }
    }


    /**
     * The show listener is attached only when in-funnel pass data is already stored. Cancelling by
     * outside touch is allowed and ends in onCancel.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        if (BookingDataStore.getInstance().getBusPassDataForInFunnel() != null) {
            dialog.setOnShowListener(DialogShowListener(this, 2))
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Sends key events to onKey so the back key becomes a cancel.
        dialog.setOnKeyListener(this)
        return dialog
    }

    /**
     * Sends the "Proceed without pass" close event only for dismissals that did not already report
     * one. That covers cancelling and continuing with no pass picked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!popupClosedReported) RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPopupClosed(
            "Proceed without pass")

    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog?.cancel()
        }
        // Only back is consumed; other keys pass through. Back is routed through cancel(),
        // which makes onCancel record the nudge date and the not-selected event.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
    /**
     * Called by the adapter when a pass is picked. It only stores the values; nothing is sent to
     * the listener until continue is pressed.
     */
    override fun onPassSelected(
        busPassSelected: BusPassPoko.Pass,  // selected pass
        position: Int,  // position of selected pass
        totalSaving:String
    ) {
        selectedPass = busPassSelected
        selectedPassPosition = position
        this.totalSaving =  totalSaving
    }

    /**
     * Runs on every start of the fragment, so listeners, header text and images are set again and
     * the popup-view event is sent again each time.
     */
    override fun onStart() {
        super.onStart()
        RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventSeatLayoutPopupView(
            ActivityDetailsUtils.getSourceCityName(),
            BookingDataStore.getInstance().destCity.name,
            BookingDataStore.getInstance().selectedBus.travelsName)
        binding.btnPassExpand.setOnClickListener(this)
        binding.btnPassContinue.setOnClickListener(this)
        binding.normalBooking.passNormalView.setOnClickListener(this)
        binding.busPassView.setOnClickListener(this)
        // With the free boarding pass flag on, the plain title and tag are hidden and a Compose
        // callout shows the discount. Otherwise the plain title shows txtMsg with the fare
        // inserted.
        if (MemCache.getFeatureConfig().isFreeBoardingPassEnabled()) {
            binding.headerView.imageTag.gone()
            binding.headerView.textBuspassTitle.gone()
            binding.headerView.textBuspassTitleNew.text = App.getContext().resources.getString(R.string.buy_using_bus_pass)
            val boardingPassBundleSlCalloutComposeView = binding.headerView.boardingPassBundleSlCallout.boardingPassBundleSlCalloutComposeView
            boardingPassBundleSlCalloutComposeView.visible()

            boardingPassBundleSlCalloutComposeView.setContent {

                // Builds two paragraphs: txtMsg with every "##" removed, then the currency symbol
                // and the fare in large bold text. For txtMsg "Save ## today" and passFare "120",
                // the first paragraph reads "Save  today" and the second reads the currency symbol
                // followed by " 120".
                val discountText = buildAnnotatedString {
                    withStyle(ParagraphStyle(lineHeight = 22.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))) {
                        withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                            append(txtMsg.replace("##","",false))
                        }
                    }
                    withStyle(ParagraphStyle(lineHeight = 32.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))) {
                        withStyle(SpanStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)) {
                            append(App.getAppCurrencyUnicode() + " " + passFare)
                        }


                    }
                }
                val stringAfterDiscount = buildAnnotatedString {
                    withStyle(ParagraphStyle(lineHeight = 20.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))) {
                        withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                            append(getString(R.string.free_boarding_passes))
                        }
                    }
                }

                val additionalText = buildAnnotatedString {
                    // Unlike the paragraphs above, this one uses Trim.Both, so the small footnote
                    // text has no extra space above its first line or below its last.
                    withStyle(ParagraphStyle(lineHeight = 15.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))) {
                        withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)) {
                            append(getString(R.string.free_boarding_passes_terminals))
                        }
                    }
                }

                // The three strings are passed in order: the discount, the text after it, and the
                // footnote.
                BoardingPassBundlingSlCallout(discountText, stringAfterDiscount, additionalText)
            }
        } else {
            // The fare text is whatever prefix ActivityDetailsUtils.appendPrefix writes, followed
            // by passFare. Every "##" in txtMsg is replaced with it.
            val builder = StringBuilder()
            ActivityDetailsUtils.appendPrefix(builder, ' ')
            val fareText = builder.append(passFare).toString()
            binding.headerView.textBuspassTitleNew.gone()
            binding.headerView.textBuspassTitle.text  = txtMsg.replace("##", fareText)
        }

        //setting descriptions in how it works section
        binding.howItWorksSection.hiwDescriptionPass1.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.hiw_description_pass_1))
        binding.howItWorksSection.hiwDescriptionPass2.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.hiw_description_pass_2))
        binding.howItWorksSection.hiwDescriptionPass3.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.hiw_description_pass_3))
        binding.howItWorksSection.hiwDescriptionPass4.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.hiw_description_pass_4))
        binding.howItWorksSection.hiwDescriptionPass5.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.hiw_description_pass_5))

        // loading images into the how it works section
        PicassoUtils.loadUrl(binding.howItWorksSection.hiwImgPass1, "https://static.example/Images/BusPassCards/SGMY/buy_pass.png", R.drawable.ic_placeholder)
        PicassoUtils.loadUrl(binding.howItWorksSection.hiwImgPass2, "https://static.example/Images/BusPassCards/SGMY/book_rides_icons.png", R.drawable.ic_placeholder)
        PicassoUtils.loadUrl(binding.howItWorksSection.hiwImgPass3, "https://static.example/Images/BusPassCards/SGMY/anytime_booking.png", R.drawable.ic_placeholder)
        PicassoUtils.loadUrl(binding.howItWorksSection.hiwImgPass4, "https://static.example/Images/BusPassCards/SGMY/free_ticket.png", R.drawable.ic_placeholder)
        PicassoUtils.loadUrl(binding.howItWorksSection.hiwImgPass5, "https://static.example/Images/BusPassCards/SGMY/ride_both_ways.png", R.drawable.ic_placeholder)

        // Sends the screen-open event under this class's name each time the sheet starts.
        BusEvents.gaOpenScreen("SeatFlexibilityBusPassSelectionDialog")
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the login result started from the continue
         * button.
         */
        private const val REQUEST_CODE_LOGIN = 1012
    }

}
