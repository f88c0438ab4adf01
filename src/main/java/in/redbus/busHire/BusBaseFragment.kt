/*
 * Gives subclass fragments a navigation controller built once their view exists, plus delayed
 * keyboard hiding and toast helpers.
 */
package `in`.redbus.busHire

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.utils.NavigationController

open class BusBaseFragment : Fragment() {
    var navigationController: NavigationController? = null

    private fun initialise() {
        // Null unless both the context and the activity's fragment manager are available, so
        // callers must null-check it.
        navigationController = context?.let { ctx ->
            activity?.supportFragmentManager?.let {
                NavigationController(ctx, it)
            }
        }
    }

    fun hideKeyBoard() {
        // Waits 200 ms; skipped if no activity is attached by then.
        Handler().postDelayed({activity?.let { UIUtils.hideKeyboard(it) }}, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialise()
    }

    protected fun showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context, message, duration).show()
    }
}
