/*
 * RecyclerView view holder whose item view is a ComposeView; subclasses implement bind and unbind,
 * and the lateinit state and dispatch must be set before either is read.
 */
package `in`.redbus.android.base

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState

public abstract class BaseComposeItemModel <S : ViewState> (public val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    init {
        // Keeps the composition across detach and reattach, disposing it only when the view tree's
        // lifecycle owner is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    lateinit var dispatch : (Action) -> Unit
    lateinit var state: S

    public abstract fun bind()

    public abstract fun unbind()
}
