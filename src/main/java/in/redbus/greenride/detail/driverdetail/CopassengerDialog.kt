/*
 * Shows a full-screen dialog that lists co-passenger profiles in a vertical list with dividers.
 * getInstance puts the list into the arguments under COPASSENGER_LIST. Once the activity is
 * created, the dialog reads the list back and hands it to a CopassengerDialogAdapter, and the
 * cross button dismisses the dialog.
 */
package `in`.redbus.greenride.detail.driverdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ProfileDetails

class CopassengerDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_copassenger_detail_screen, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; it stretches the window to
        // fill the screen in both directions instead of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.copassengerslist).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.copassengerslist).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The list must be present in the arguments, or the non-null assertion throws; an empty
        // list simply shows no rows.
        requireView().findViewById<RecyclerView>(R.id.copassengerslist).adapter =
                    CopassengerDialogAdapter(arguments?.getParcelableArrayList(COPASSENGER_LIST)!!)

        requireView().findViewById<ImageButton>(R.id.cross).setOnClickListener {
            dialog?.dismiss()
        }
    }


    companion object {
        const val COPASSENGER_LIST = "COPASSENGER_LIST"
        /**
         * Stores copassengers in the arguments so the same list is restored if the fragment is
         * recreated.
         */
        fun getInstance(copassengers:ArrayList<ProfileDetails>): CopassengerDialog {
            val bundle = Bundle().also {
                it.putParcelableArrayList(COPASSENGER_LIST, copassengers)
            }
            return CopassengerDialog().also {
                it.arguments = bundle
            }
        }
    }
}
