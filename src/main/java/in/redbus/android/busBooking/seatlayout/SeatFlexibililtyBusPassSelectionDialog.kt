/*
 * Shows a bottom sheet on the seat layout where the user picks either a normal booking or a bus
 * pass, then reports the choice through the BusPassViewInteractor it was given. onStart wires the
 * click handlers and fills the pass-option label. Tapping the pass option fetches passes for the
 * route and operator held in BookingDataStore, and the adapter reports the user's pick back
 * through onPassSelected. Continue sends either null and 0 for a normal booking, or the chosen
 * pass and its index. For a pass it first requires sign-in, running a login screen whose result
 * returns in onActivityResult under request code 1012.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.buspass.common.ApiCallback
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.buspass.views.BusPassesListAdapter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils

/**
 * txtMsg is expected to carry a "##" marker, which setupViews replaces with the currency symbol
 * and passFare.
 */
class SeatFlexibililtyBusPassSelectionDialog(private val listener: BusPassViewInteractor,
        private val txtMsg: String,
        private val passFare: String) :

    BottomSheetDialogFragment(), View.OnClickListener,
    BusPassesListAdapter.PassListInteractionListener, DialogInterface.OnKeyListener {

    /**
     * Set only by onPassSelected. Continue on the pass route refuses to proceed while this is
     * null.
     */
    private var selectedPass: BusPassPoko.Pass? = null
    /**
     * Stays -1 until the adapter reports a pick. The normal-booking path sends 0 instead of this
     * value.
     */
    private var selectedPosition: Int = -1
    /**
     * Built on first access and then reused, so every later loadPassList call attaches the same
     * adapter instance.
     */
    private val passAdapter by lazyAndroid {
        BusPassesListAdapter(
            this,
            false
        )
    }

    /**
     * Called from onStart, so the listeners are reassigned and the popup-view analytics event is
     * sent again each time the fragment starts.
     */
    private fun setupViews() {
        RBAnalyticsEventDispatcher.getInstance()
            .getBusPassGaEvents()
            .sendBusPassInFunnelEventSeatLayoutPopupView(
                BookingDataStore.getInstance().sourceCity.name,
                BookingDataStore.getInstance().destCity.name,
                BookingDataStore.getInstance().selectedBus.travelsName
            )

        requireView().findViewById<TextView>(R.id.btn_pass_expand).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_pass_continue).setOnClickListener(this)
        requireView().findViewById<View>(R.id.normalBooking).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.bus_pass_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_pass_continue).setOnClickListener(this)

        // For example, txtMsg "Pay with pass ##" and passFare "200" give "Pay with pass " followed
        // by the currency symbol, a space and "200".
        requireView().findViewById<RadioButton>(R.id.text_buspass_title).text = txtMsg.replace("##", "${App.getAppCurrencyUnicode()} $passFare")
    }

    /**
     * Runs on every tap of the pass option, and each run resets the layout manager and adapter and
     * issues a fresh request.
     */
    private fun loadPassList() {
        val layoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.pass_list).layoutManager = layoutManger
        requireView().findViewById<RecyclerView>(R.id.pass_list).adapter = getPassAdapter()

        val operatorId = BookingDataStore.getInstance().selectedBus.operatorId
        val sourceId = BookingDataStore.getInstance().sourceCity.cityId
        val destId = BookingDataStore.getInstance().destCity.cityId
        // If the communicator is null, no request is made and the progress bar is left untouched.
        BusPassHelper.getBusPassCommunicatorInstance()?.getBusPassList(this, sourceId.toInt(), destId.toInt(), operatorId, object : ApiCallback<BusPassPoko> {
            override fun onSuccess(response: BusPassPoko?) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
                // A null response only hides the progress bar and leaves the pass section hidden.
                // A non-null response with an empty list shows the section but gives the adapter
                // nothing.
                response?.let {
                    requireView().findViewById<RecyclerView>(R.id.pass_list).visible()
                    requireView().findViewById<TextView>(R.id.pass_list_text).visible()
                    requireView().findViewById<View>(R.id.how_it_works_section).visible()
                    requireView().findViewById<TextView>(R.id.text_pass_msg).visible()
                    requireView().findViewById<TextView>(R.id.text_pass_msg).text = Utils.getDecodedString(App.getContext().resources.getString(R.string.pass_msg_txt))
                    requireView().findViewById<View>(R.id.additional_msg).visible()
                    // When passes exist, the first one is pre-marked as selected and
                    // handed to the adapter as the selected index.
                    if (it.passes.isNotEmpty()) {
                        it.passes[0].selected = true
                        getPassAdapter().setAllPasses(it.passes, 0)
                    }
                }
            }

            // Both failure callbacks hide the spinner and show a toast with a different message.
            // The pass list stays hidden, so the user can tap the pass option again to retry.
            override fun onError(errorMessage: String?) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
                Toast.makeText(
                    context,
                    getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onNetworkError(message: String?) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
                Toast.makeText(
                    context,
                    getString(R.string.infunnel_network_error_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Only a successful login forwards the pass, using the selection that existed when continue
     * was pressed. Any other result leaves the sheet open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1012: login requested from the continue button
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                .sendBusPassInFunnelEventSeatLayoutPassSelected()
            listener.busPassDataToSeatLayout(selectedPass, selectedPosition)
            dismiss()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_pass_continue -> {
                // text_pass_title is the normal-booking radio, checked in the normalBooking branch
                // below. Whenever it is unchecked, continue takes the bus-pass route.
                if (!requireView().findViewById<RadioButton>(R.id.text_pass_title).isChecked) { // For bus pass
                    if (selectedPass != null) {
                        // Signed-in users finish at once. Otherwise the same analytics event,
                        // forwarding and dismissal happen later in onActivityResult after a
                        // successful login.
                        if (AuthUtils.isUserSignedIn()) {
                            RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                                .sendBusPassInFunnelEventSeatLayoutPassSelected()
                            listener.busPassDataToSeatLayout(selectedPass, selectedPosition)
                            dismiss()
                        } else {
                            startActivityForResult(AuthModuleHelper.getAuthCommunicatorInstance()
                                .getLoginAsDialogIntent(App.getContext()), 1012)
                        }

                    } else {
                        // This is reached when the pass route is active but no pass has been
                        // reported by the adapter yet.
                        Toast.makeText(
                            context,
                            resources.getString(R.string.infunnel_seat_layout_toast_msg),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else { // for normal
                    RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                        .sendBusPassInFunnelEventSeatLayoutPassNotSelected()
                    // A normal booking always reports no pass and index 0, whatever pass may still
                    // be held in selectedPass.
                    listener.busPassDataToSeatLayout(null, 0)
                    dismiss()
                }
            }

            // Tapping either the expand button or the pass card checks the pass radio, unchecks
            // the normal one, and swaps the red highlight border onto the pass card. It then hides
            // the expand button and fetches the list.
            R.id.btn_pass_expand, R.id.bus_pass_view -> {
                requireView().findViewById<RadioButton>(R.id.text_buspass_title).isChecked = true
                requireView().findViewById<ConstraintLayout>(R.id.bus_pass_view).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_rect_calcite_red_border
                        )
                    }
                requireView().findViewById<RadioButton>(R.id.text_pass_title).isChecked = false
                requireView().findViewById<View>(R.id.normalBooking).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_light_grey_outer_line
                        )
                    }
                requireView().findViewById<TextView>(R.id.btn_pass_expand).gone()
                RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents()
                    .sendBusPassInFunnelEventSeatLayoutPopupPassesViewed(
                        BookingDataStore.getInstance().sourceCity.name,
                        BookingDataStore.getInstance().destCity.name,
                        BookingDataStore.getInstance().selectedBus.travelsName
                    )
                loadPassList()
            }
            // This is the mirror of the pass branch. It restores the expand button and hides the
            // pass list, its heading, the how-it-works section and the extra message. It leaves
            // selectedPass and selectedPosition unchanged.
            R.id.normalBooking -> {
                requireView().findViewById<RadioButton>(R.id.text_pass_title).isChecked = true
                requireView().findViewById<View>(R.id.normalBooking).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_rect_calcite_red_border
                        )
                    }
                requireView().findViewById<RadioButton>(R.id.text_buspass_title).isChecked = false
                requireView().findViewById<ConstraintLayout>(R.id.bus_pass_view).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_light_grey_outer_line
                        )
                    }
                requireView().findViewById<TextView>(R.id.btn_pass_expand).visible()
                requireView().findViewById<View>(R.id.how_it_works_section).gone()
                requireView().findViewById<View>(R.id.additional_msg).gone()
                requireView().findViewById<RecyclerView>(R.id.pass_list).gone()
                requireView().findViewById<TextView>(R.id.pass_list_text).gone()
            }
        }
    }

    /**
     * Outside touches and the default cancel handling are switched off. Leaving the sheet
     * therefore happens only through dismiss() in the click and result paths, or through onKey
     * below.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bus_pass_seat_flexibility_view, container, false)
    }

    /**
     * Consumes only back; back cancels the dialog explicitly, since setCancelable(false) would
     * otherwise ignore it.
     */
    override fun onKey(p0: DialogInterface?, keyCode: Int, p2: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog?.cancel()
        }
        // Returning true for back consumes the event, so the dialog's own handling does not also
        // act on it. Other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * The adapter calls this when the user picks a pass. The values are kept until continue or the
     * login result forwards them.
     */
    override fun onPassSelected(busPassSelected: BusPassPoko.Pass, position: Int) {
        this.selectedPass = busPassSelected
        selectedPosition = position
    }

    /**
     * The order here is to wire and label the views, then clear the in-funnel pass state in
     * BookingDataStore, then record the screen view. onStart runs again when the sheet becomes
     * visible after the login screen, so all three steps repeat then.
     */
    override fun onStart() {
        super.onStart()
        setupViews()
        BookingDataStore.getInstance().cleanPassInFunnelState()
        BusEvents.gaOpenScreen(SeatFlexibililtyBusPassSelectionDialog::class.java.simpleName)
    }

    /**
     * Read by onCreateDialog when it builds the BottomSheetDialog, so the sheet uses this style.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    private fun getPassAdapter() = passAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
