/*
 * Bottom sheet that inflates a fixed reschedule layout and closes itself when its close icon is
 * tapped.
 */
package `in`.redbus.android.rescheduleDetailsView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R

class RescheduleBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * The fragment is the click listener for its own views; only the close id is handled, and
     * other ids or a null view are ignored.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(v.id) {
                R.id.close_reschedule -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated without attaching it, since the dialog adds the returned view
        // itself.
        val view: View = inflater.inflate(
            R.layout.reschedule_bottom_sheet_fragment, container,
            false
        )
        val close: ImageView = view.findViewById(R.id.close_reschedule)
        close.setOnClickListener(this@RescheduleBottomSheetFragment)
        return view
    }
}
