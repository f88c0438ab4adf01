package `in`.redbus.android.common.uicomponents

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.lorralin.core.utils.flywheelUtils.ItemState

/**
 * Item callback for list adapters of [ItemState] rows: rows are the same item when their ids match,
 * and unchanged when the states are equal.
 */
class ItemStateDiffCallback<I : ItemState> : DiffUtil.ItemCallback<I>() {

    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
        return oldItem == newItem
    }
}
