/*
 * Hosts the student-validation Compose content inside a list row built entirely in code. create
 * wraps a single ComposeView in a full-width, square-cornered CardView. The init block and bind
 * both cast the root's first child to ComposeView, so they rely on create having added it at index
 * 0. Each bind replaces the composition with the current state and dispatchAction, and the view's
 * lifecycle owner decides when the composition is disposed.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaStudentValidationItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaStudentValidationState>(view) {

    /**
     * Disposal is tied to the view tree's lifecycle being destroyed, so the composition stays
     * alive across detach and reattach while the row is recycled.
     */
    init {
        (getRootViewGroup().getChildAt(0) as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Calling setContent again on rebind replaces the previous content, so the row always shows
     * the most recently bound state.
     */
    override fun bind() {
        (getRootViewGroup().getChildAt(0) as ComposeView).setContent {
            RedBusTheme {
                VelreNiaStudentValidationContent(
                    state,
                    dispatchAction
                )

            }

        }

    }

    override fun unbind() {


    }

    companion object {
        /**
         * The width matches the parent and the height wraps the content, so the row's height
         * follows the composed image.
         */
        fun create(parent: ViewGroup): VelreNiaStudentValidationItemModel {

            // creating root view for compose view
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            val rootView = CardView(parent.context);
            rootView.layoutParams = layoutParams;
            rootView.setId(View.generateViewId())
            // Copies the view's current elevation into the card's elevation instead of setting a
            // fixed value.
            rootView.cardElevation = rootView.elevation;
            rootView.radius = 0F;

            val composeView = ComposeView(parent.context);

            // This must stay the card's only and first child, because init and bind read child 0
            // as the ComposeView.
            rootView.addView(composeView);
            return VelreNiaStudentValidationItemModel(rootView)
        }
    }
}
