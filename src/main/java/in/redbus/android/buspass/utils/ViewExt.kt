/*
 * View helpers that show a toast for each unhandled LiveData event, plus shortcuts for hiding and
 * showing a view.
 */
package `in`.redbus.android.buspass.utils

import android.view.View
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun View.showToast(
    lifecycleOwner: LifecycleOwner,
    snackbarEvent: LiveData<Event<Any>>,
    duration: Int
) {
    snackbarEvent.observe(lifecycleOwner, Observer { event ->
        event.getContentIfNotHandled()?.let { message ->
            when (message) {
                is String -> Toast.makeText(context, message, duration).show()
                is Int -> Toast.makeText(context, context.getString(message), duration).show()
                else -> {}
            }
        }
    })
}

fun View.toGone() {
    this.visibility = View.GONE
}

fun View.toVisible() {
    this.visibility = View.VISIBLE
}
