/*
 * View holder base that wraps a ViewBinding and uses its root as itemView; the lateinit state and
 * dispatchAction must be set before use, and bind and unbind are left to subclasses.
 */
package `in`.redbus.android.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState

public abstract class BaseViewBindingItemModel <V : ViewBinding, S : ViewState> (public val binding: V) : RecyclerView.ViewHolder(binding.root) {

    public lateinit var state: S
    public lateinit var dispatchAction: (Action) -> Unit

    /**
     * Throws ClassCastException when the binding root is not a ViewGroup.
     */
    public open fun getRootViewGroup() : ViewGroup {
        return itemView as ViewGroup
    }
    public abstract fun bind()
    public abstract fun unbind()

}
