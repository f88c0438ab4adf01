package `in`.redbus.android.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list of item models: each holder gets its item's state and the screen's dispatcher before
 * every bind (holders are reused), and is unbound when recycled. Subclasses pick the holders.
 */
abstract class BaseItemModelListAdapter<T : ViewState>(
    val dispatchAction: (Action) -> Unit,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BaseItemModel<ViewState>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseItemModel<ViewState>, position: Int) {
        holder.state = getItem(position)
        holder.dispatchAction = dispatchAction
        holder.bind()
    }

    override fun onViewRecycled(holder: BaseItemModel<ViewState>) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
