/*
 * Embeds a FragmentContainerView in Compose through AndroidView and fills it with fragments from a
 * transaction the caller supplies. Both composables keep the container id and an initialized flag
 * in saveable state. The first update commits the transaction once, and later updates instead hand
 * the existing view back to the FragmentManager through reflection. The keyboard variant also
 * registers a global layout listener that writes to an offset state, which shifts the container
 * vertically.
 */
package `in`.redbus.android.homeV2

import android.view.View
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(Int) -> Unit,
    containerId: Int = View.NO_ID
) {
    // Recomputed only when containerId changes; with View.NO_ID a fresh id is generated and saved,
    // so a recreated view gets the same id the FragmentManager used for its fragments.
    val id = rememberSaveable(inputs = arrayOf(containerId)) {
        mutableStateOf(
            if (containerId == View.NO_ID) {
                View.generateViewId()
            } else {
                containerId
            }
        )
    }

    // Saved across recreation, so rerunning the composable does not run commit a second time.
    val initialized = rememberSaveable {
        mutableStateOf(false)
    }

    AndroidView(
        factory = {
            FragmentContainerView(it).apply { this.id = id.value }
        },
        modifier = modifier
            .padding(top = 16.dp),
        update = { viewHolder ->
            if (!initialized.value) {
                // Passing true commits while allowing state loss; the caller's lambda receives the
                // view's id as its container id.
                fragmentManager.commit(true) {
                    commit(viewHolder.id)
                }
                initialized.value = true
            }else{
               // Runs on every update after the first, handing this view to the FragmentManager.
               onContainerAvailable(fragmentManager, viewHolder)
            }
        }
    )
}


@Composable
fun FragmentContainerWithKeyBoardLifeCycle(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(Int) -> Unit,
    containerId: Int = View.NO_ID
) {
    val id = rememberSaveable(inputs = arrayOf(containerId)) {
        mutableStateOf(
            if (containerId == View.NO_ID) {
                View.generateViewId()
            } else {
                containerId
            }
        )
    }

    val initialized = rememberSaveable {
        mutableStateOf(false)
    }

    // Not saved, so the offset restarts at 0.dp after recreation; only the listener registered
    // below is given this state to change.
    val offsetY = remember { mutableStateOf(0.dp) }

    val rootView = LocalView.current
    val density = LocalDensity.current

    AndroidView(
        factory = {
            FragmentContainerView(it).apply {
                this.id = id.value
                viewTreeObserver.addOnGlobalLayoutListener(
                    KeyboardOffsetLayoutListener(rootView, offsetY, density, this)
                )
            }
        },
        modifier = modifier.padding(top = 16.dp).offset(y = offsetY.value),
        update = { viewHolder ->
            if (!initialized.value) {
                fragmentManager.commit(true) {
                    commit(viewHolder.id)
                }
                initialized.value = true
            }else{
                onContainerAvailable(fragmentManager, viewHolder)
            }
        }
    )

}

// Invokes FragmentManager's internal container hook through reflection, since it is not public API.
private fun onContainerAvailable(fragmentManager: FragmentManager, view: FragmentContainerView) {
    // getDeclaredMethod throws NoSuchMethodException if this FragmentManager lacks the method.
    val method = FragmentManager::class.java.getDeclaredMethod("onContainerAvailable", FragmentContainerView::class.java)
    method.isAccessible = true
    method.invoke(fragmentManager, view)
}
