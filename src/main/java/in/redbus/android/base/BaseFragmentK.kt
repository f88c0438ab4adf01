/*
 * Fragment base that takes its layout either from a constructor argument or from getLayoutId. It
 * also offers bind, which returns a lazy delegate that looks a view up in the fragment's root on
 * first read.
 */
package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ContentView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode

public abstract class BaseFragmentK : Fragment {
    public val TAG: String = javaClass.simpleName
    public constructor() : super()
    /**
     * Passes the layout to Fragment, whose default onCreateView inflates it; that path is reached
     * only when getLayoutId returns View.NO_ID.
     */
    @ContentView
    public constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @LayoutRes
    public abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The check and the inflate each call getLayoutId; a result of NO_ID (-1) falls back to
        // Fragment's own inflation, which returns null when no layout was given to the
        // constructor.
        return if (getLayoutId() != View.NO_ID) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * The lookup runs on first access and is then cached; requireView throws if it is read before
     * onCreateView returns, and NONE means no synchronization, so read it from one thread.
     */
    public fun <V : View> bind(@IdRes id: Int): Lazy<V> {
        return lazy(LazyThreadSafetyMode.NONE) {
            requireView().findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id not found.")
        }
    }
}
