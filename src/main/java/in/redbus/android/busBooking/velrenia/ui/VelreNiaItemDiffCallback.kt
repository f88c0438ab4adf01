package `in`.redbus.android.busBooking.velrenia.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Trip cards are the same item when their ids match, and unchanged when their states are equal.
 */
class VelreNiaItemDiffCallback<T : ViewState> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is VelreNiaItemState && newItem is VelreNiaItemState) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
