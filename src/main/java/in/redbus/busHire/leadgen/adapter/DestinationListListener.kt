/*
 * Callback that asks the owner of a destination list to begin dragging the given row's view
 * holder.
 */
package `in`.redbus.busHire.leadgen.adapter

import androidx.recyclerview.widget.RecyclerView

interface DestinationListListener {

      fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

}
