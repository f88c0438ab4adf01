/*
 * Base for view components that render a ViewState and find or build their root views inside a
 * container. Each lookup goes by tag first, so calling it again reuses a view already added
 * instead of adding another. Views are bound lazily against the root, and each state received is
 * passed to render.
 */
package `in`.redbus.android.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.lorralin.core.utils.flywheelUtils.ViewComponent

import kotlin.LazyThreadSafetyMode

abstract class BaseViewComponent<S : ViewState> : ViewComponent<S> {

    /**
     * Alpha used to show views as greyed out, at 40% opacity.
     */
    val greyOutAlpha: Float = 0.4F

    /**
     * Returns the view already in the container with the same tag, if there is one. In that case
     * the view passed in is never added.
     */
    protected fun addView(container: ViewGroup, view: View): View {
        val existingView = container.findViewWithTag<View>(view.tag)
        if (existingView != null) return existingView
        container.addView(view)
        return view
    }

    /**
     * The lookup runs on first access, not at declaration, so root must exist by then. The thread
     * mode is NONE, so the value should be read on one thread only, such as the UI thread.
     */
    protected fun <V : View> bind(@IdRes viewId: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
        root.findViewById<V>(viewId)
            ?: throw IllegalStateException("View ID $viewId not found.")
    }

    /**
     * A new view gets the identifier as its tag. Later calls with the same identifier then find it
     * and skip inflating.
     */
    protected fun getRootViewGroup(
        container: ViewGroup,
        identifier: Any, @LayoutRes layoutId: Int
    ): ViewGroup {
        val viewGroup = container.findViewWithTag<ViewGroup>(identifier)
        return viewGroup ?: (LayoutInflater.from(container.context)
            .inflate(layoutId, container, false) as ViewGroup)
            .apply {
                // A generated id keeps the inflated root from clashing with the ids of its
                // siblings.
                id = View.generateViewId()
                tag = identifier
                container.addView(this)
            }
    }

    /**
     * The view passed in must be a ViewGroup, or the cast fails. It is ignored when a view with
     * the tag already exists.
     */
    protected fun getRootViewGroup(
        container: ViewGroup,
        identifier: Any, view: View
    ): ViewGroup {
        val viewGroup = container.findViewWithTag<ViewGroup>(identifier)
        return viewGroup ?: (view as ViewGroup).apply {
            id = View.generateViewId()
            tag = identifier
            container.addView(this)
        }
    }

    /**
     * With no layout given, the default root is an empty vertical LinearLayout.
     */
    protected fun getRootViewGroup(container: ViewGroup, identifier: Any): ViewGroup {
        val viewGroup = container.findViewWithTag<ViewGroup>(identifier)
        return viewGroup ?: LinearLayout(container.context).apply {
            id = View.generateViewId()
            tag = identifier
            orientation = LinearLayout.VERTICAL
            container.addView(this)
        }
    }

    /**
     * A null state is skipped, so render only ever receives non-null states.
     */
    override val stateObserver: Observer<S> = Observer<S> { state ->
        state?.let(::render)
    }
}
