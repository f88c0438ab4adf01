/*
 * Tells DiffUtil how two nullable lists of ItemState differ, counting a null list as size zero.
 */
package `in`.redbus.android.common.uicomponents

import androidx.recyclerview.widget.DiffUtil
import com.lorralin.core.utils.flywheelUtils.ItemState

class ItemStateDiffCallback2<I : ItemState>(
    private val oldList: List<ItemState>?,
    private val newList: List<ItemState>?
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are compared with equals on the whole item, while item identity below uses only
        // the id.
        return (oldList?.get(oldItemPosition) == newList?.get(newItemPosition))
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldList?.get(oldItemPosition)?.id == newList?.get(newItemPosition)?.id)
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }
}
