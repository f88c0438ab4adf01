/*
 * Dialog fragment that inflates the guarantee screen and closes itself when its dismiss image is
 * tapped. Views are found lazily through an id-keyed cache that is created on first use and
 * emptied in onDestroyView, so a recreated view hierarchy never gets references to old views.
 */
package `in`.redbus.android.hotel.srp

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import `in`.redbus.android.R

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class HotelGuaranteeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.hotel_guarantee_screen, container, false)
    }

    /**
     * By this point getView() returns the inflated layout, so the cached lookup can find the
     * dismiss button.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.dialog_dismiss) as ImageView).setOnClickListener {
            dismiss()
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks the view up in the fragment's root view once and caches it by id
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            // Before the view exists or after it is destroyed, this returns null and stores
            // nothing.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            // A null result is stored as well, but the null check above means that id is looked up
            // again on the next call.
            viewCache!!.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
