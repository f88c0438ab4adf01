package `in`.redbus.greenride.intercity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.greenride.R

/**
 * Sheet on the ride results screen for an inter-city ride: the ride's note, which is saved through
 * the listener, and, when the ride needs an e-pass, a button for the destination state's travel
 * guidelines. It opens right after the ride is created and again from the "note" menu items.
 */
class InterCityRideCreatedSRPBSDialog : BottomSheetDialogFragment() {

    interface DialogSelectListener {
        fun saveNotes(rideOptionId: String, notes: String)
        fun openViewGuidelines(destState: String)
    }

    private var listener: DialogSelectListener? = null

    fun dialogPickerListener(listener: DialogSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val rideId = args.getString(RIDE_ID) ?: ""
        val notes = EditText(requireContext()).apply {
            hint = getString(R.string.note)
            setText(args.getString(RIDE_NOTES))
        }
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(notes)
            addView(Button(context).apply {
                text = getString(R.string.save)
                setOnClickListener {
                    listener?.saveNotes(rideId, notes.text.toString())
                    dismiss()
                }
            })
        }
        // Only the sheet shown after creating a ride that needs an e-pass offers the guidelines.
        if (!args.getBoolean(IS_ADD_NOTE) && args.getBoolean(IS_EPASS)) {
            root.addView(Button(requireContext()).apply {
                text = getString(R.string.mandatory_travel_guidelines)
                setOnClickListener {
                    listener?.openViewGuidelines(args.getString(DEST_STATE) ?: "")
                    dismiss()
                }
            })
        }
        return root
    }

    companion object {
        private const val RIDE_ID = "RIDE_ID"
        private const val RIDE_NOTES = "RIDE_NOTES"
        private const val IS_ADD_NOTE = "IS_ADD_NOTE"
        private const val IS_EPASS = "IS_EPASS"
        private const val DEST_STATE = "DEST_STATE"

        fun newInstance(rideId: String, rideNotes: String, isAddNote: Boolean, isEpass: Boolean = false, destState: String = ""): InterCityRideCreatedSRPBSDialog =
            InterCityRideCreatedSRPBSDialog().apply {
                arguments = Bundle().apply {
                    putString(RIDE_ID, rideId)
                    putString(RIDE_NOTES, rideNotes)
                    putBoolean(IS_ADD_NOTE, isAddNote)
                    putBoolean(IS_EPASS, isEpass)
                    putString(DEST_STATE, destState)
                }
            }
    }
}
