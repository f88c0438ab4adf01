/*
 * RecyclerView view holder base for a typed ViewState. The lateinit state and dispatchAction must
 * be set before they are read, subclasses implement bind and unbind, and bind(id) gives lazily
 * found child views.
 */
package `in`.redbus.android.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState
import kotlin.LazyThreadSafetyMode

public abstract class BaseItemModel <S : ViewState> (private val view: View) : RecyclerView.ViewHolder(view) {
    public lateinit var state: S
    public lateinit var dispatchAction: (Action) -> Unit
    /**
     * Casts itemView, so it throws ClassCastException if the item view is not a ViewGroup;
     * subclasses can override it.
     */
    public open fun getRootViewGroup() : ViewGroup {
        return itemView as ViewGroup
    }
    public abstract fun bind()
    public abstract fun unbind()

    /**
     * Searches the holder's view on first access and caches the result, throwing if the ID is
     * absent; it is unsynchronized, so use it from one thread.
     */
    public fun <V: View> bind(@IdRes id: Int): Lazy<V> {
        return lazy(LazyThreadSafetyMode.NONE) {
            view.findViewById<V>(id) ?: throw IllegalStateException("View ID $id not found.")
        }
    }
}
