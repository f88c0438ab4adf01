/*
 * Shows a bottom sheet listing the ride's passengers so they can be ticked off when a trip ends,
 * then hands the list back to the host. newInstance stores the list in the arguments and onCreate
 * reads it back. onViewCreated then gives that same list to the adapter, whose check callbacks
 * write into it. The host must register its callback through the setter before the sheet is
 * confirmed or cancelled, because that field is lateinit.
 */
package `in`.redbus.greenride.tripsummary

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.greenride.R
import `in`.redbus.greenride.models.RidePaxData

class RpoolAcknowledgePassengersOnTripEndBSDialog : BottomSheetDialogFragment(),
    View.OnClickListener,
    AcknowledgePassengersListOnTripEndAdapter.AcknowledgePassengersCallBack {

    /**
     * Host listener with no default, so reading it before
     * setAcknowledgePassengersOnTripEndCallBack has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var acknowledgePassengersOnTripEndCallBack: AcknowledgePassengersOnTripEndCallBack
    /**
     * Passenger list taken from the arguments; it is the same list the adapter shows and the one
     * handed back on confirm.
     */
    private lateinit var finalRidePaxData: ArrayList<RidePaxData>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(`in`.redbus.greenride.R.id.btn_confirm).setOnClickListener(this)
        // The adapter gets this list and this dialog as its callback, so each check change comes
        // back through onPassengerCheckOrUnCheck.
        val pAdapter = AcknowledgePassengersListOnTripEndAdapter(finalRidePaxData, this)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The grey divider is set only when the fragment is attached and the drawable resolves;
        // otherwise DividerItemDecoration keeps its default divider.
        activity?.let {
            val drawable = ContextCompat.getDrawable(it, `in`.redbus.greenride.R.drawable.divider_view_grey)
            if (drawable != null) dividerItemDecoration.setDrawable(drawable)
        }
        requireView().findViewById<RecyclerView>(`in`.redbus.greenride.R.id.rv_passengers_list).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(`in`.redbus.greenride.R.id.rv_passengers_list).adapter = pAdapter
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_confirm -> {
                    // Confirm hands back the list with every check change made so far, then
                    // dismisses; a dismiss is not a cancel, so onDialogDismiss is not called on
                    // this path.
                    acknowledgePassengersOnTripEndCallBack.finalPaxListWithUpdatedStatusOnEndTrip(
                        finalRidePaxData
                    )
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Runs only when the sheet is cancelled, for example with back or a tap outside, and only then
     * reports onDialogDismiss to the host.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        acknowledgePassengersOnTripEndCallBack.onDialogDismiss()
    }

    fun setAcknowledgePassengersOnTripEndCallBack(callback: AcknowledgePassengersOnTripEndCallBack) {
        this.acknowledgePassengersOnTripEndCallBack = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(`in`.redbus.greenride.R.layout.dialog_acknowledge_passengers_ontrip_end, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the list that newInstance stored under RIDE_PAX_LIST; the non-null assertion
        // throws if the sheet was built without it.
        finalRidePaxData = arguments?.getParcelableArrayList(RIDE_PAX_LIST)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes the updated passenger at the index where indexOf finds an equal entry, so the list
     * returned on confirm carries the new status.
     */
    override fun onPassengerCheckOrUnCheck(ridePax: RidePaxData, isChecked: Boolean) {
        val position = finalRidePaxData.indexOf(ridePax)
        finalRidePaxData[position] = ridePax
    }

    interface AcknowledgePassengersOnTripEndCallBack {
        fun onDialogDismiss()
        fun finalPaxListWithUpdatedStatusOnEndTrip(finalRidePaxData: ArrayList<RidePaxData>)
    }

    companion object {
        const val RIDE_PAX_LIST = "ride_pax_list"

        /**
         * Builds the sheet with the passenger list in its arguments, which is the only way
         * onCreate receives it.
         */
        @JvmStatic
        fun newInstance(paxlist: ArrayList<RidePaxData>) =
            RpoolAcknowledgePassengersOnTripEndBSDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(RIDE_PAX_LIST, paxlist)
                }
            }
    }
}
