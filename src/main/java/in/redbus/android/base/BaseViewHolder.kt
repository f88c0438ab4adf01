/*
 * View holder base without state: only dispatchAction must be set before use, subclasses implement
 * bind and unbind, and bind(id) supplies lazy child view lookups.
 */
package `in`.redbus.android.base

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import kotlin.LazyThreadSafetyMode

public abstract class BaseViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    public lateinit var dispatchAction: (Action) -> Unit

    public abstract fun bind()

    public abstract fun unbind()

    /**
     * First access searches the holder's view and caches the result; a missing ID throws
     * IllegalStateException.
     */
    public fun <V: View> bind(@IdRes id: Int): Lazy<V> {
        return lazy(LazyThreadSafetyMode.NONE) {
            view.findViewById<V>(id) ?: throw IllegalStateException("View ID $id not found.")
        }
    }
}
