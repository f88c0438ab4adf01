/*
 * Base for view components that place their views in a shared container. Each child is keyed by a
 * tag identifier, so the getRoot helpers return the existing tagged child on repeat calls instead
 * of adding a second one. findViewWithTag searches the whole subtree, so identifiers must be
 * unique there. The state observer greys the root out through its alpha.
 */
package com.lorralin.core.utils.flywheelUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

abstract class BaseViewComponent<S : ViewState>(
) : ViewComponent<S> {

    val greyOutAlpha = 0.4f

    /**
     * Alpha changes only when the watched view is GONE while greyed out, or VISIBLE while not; the
     * watched view is root when viewId is -1, otherwise the child with that id. For example,
     * showGreyOut true with a VISIBLE root leaves alpha unchanged, and a missing child also
     * returns early.
     */
    final override val stateObserver: Observer<S> = Observer { state ->
        if(viewId == -1){
            if (root.visibility != if (!state.showGreyOut) View.VISIBLE else View.GONE) {
                return@Observer
            }
        } else if (root.findViewById<View>(viewId)?.visibility != if (!state.showGreyOut) View.VISIBLE else View.GONE) {
            return@Observer
        }
        if (state.showGreyOut) {
            root.alpha = greyOutAlpha
        } else {
            root.alpha = 1f
        }
    }

    fun getRootViewGroup(container: ViewGroup, identifier: Any, @LayoutRes layoutId: Int): ViewGroup {
        if (container.findViewWithTag<View>(identifier) != null) {
            return container.findViewWithTag(identifier)
        } else {
            // Inflated unattached and added separately, so the inflated root is returned rather
            // than the container.
            val view = LayoutInflater.from(container.context).inflate(layoutId, container, false) as ViewGroup
            view.id = View.generateViewId()
            view.tag = identifier
            container.addView(view)
            return view
        }
    }

    fun getRootViewGroup(container: ViewGroup, identifier: Any): ViewGroup {
        // Falls back to an empty vertical LinearLayout tagged with identifier.
        return container.findViewWithTag<ViewGroup>(identifier) ?: LinearLayout(container.context).apply {
            id = View.generateViewId()
            tag = identifier
            orientation = LinearLayout.VERTICAL
        }.also {
            container.addView(it)
        }
    }

    fun getRootViewGroup(container: ViewGroup, identifier: Any, view: View): ViewGroup {
        if (container.findViewWithTag<View>(identifier) != null) {
            return container.findViewWithTag(identifier) as ViewGroup
        } else {
            // The passed view must be a ViewGroup with no parent; otherwise the cast or addView
            // throws.
            return (view as ViewGroup).apply {
                id = View.generateViewId()
                tag = identifier
                container.addView(this)
            }
        }
    }

    fun addView(container: ViewGroup, view: View): View {
        // A null tag never matches, so untagged views are always added.
        if (container.findViewWithTag<View>(view.tag) != null) {
            return container.findViewWithTag(view.tag)
        } else {
            container.addView(view)
            return view
        }
    }

    /**
     * The lookup waits for first access; NONE means unsynchronised, so read it from one thread
     * only.
     */
    fun <V: View> bind(@IdRes viewId: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
        root.findViewById(viewId) ?: throw IllegalStateException("View ID $viewId not found.")
    }

    fun <VB : ViewBinding> getRootViewBinding(
        container: ViewGroup,
        identifier: Any,
        bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
    ): VB {
        val existingView = container.findViewWithTag<View>(identifier)
        // Unlike getRootViewGroup, an existing tagged view is removed and replaced by a fresh
        // inflation rather than reused.
        if (existingView != null) {
            container.removeView(existingView)
        }

        val inflater = LayoutInflater.from(container.context)
        val binding = bindingFactory(inflater, container, true)
        binding.root.id = View.generateViewId()
        binding.root.tag = identifier
        return binding
    }
}
