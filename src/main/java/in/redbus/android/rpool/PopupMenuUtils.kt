package `in`.redbus.android.rpool

import android.content.Context
import android.view.View
import android.widget.PopupMenu

/**
 * Shows a menu resource as a popup anchored to a view and reports the tapped item's id.
 */
class PopupMenuUtils {
    companion object {

        interface Listner {
            fun onMenuClicked(selectedMenuId: Int)
        }

        fun showPopup(menuRes: Int, context: Context, listener: Listner, anchor: View) {
            val popupMenu = PopupMenu(context, anchor)
            popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener {
                listener.onMenuClicked(it.itemId)
                true
            }
            popupMenu.show()
        }
    }
}
