/*
 * Adds or replaces a fragment in a container view, optionally pushing the change onto the back
 * stack under the given tag. Both methods do nothing once the activity is finishing and only log
 * any exception thrown while building or committing. They commit allowing state loss, so the
 * transaction still goes through after the state is saved, but the change can be lost if the
 * activity is recreated.
 */
package `in`.redbus.android.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorralin.core.utils.L

object FragmentUtils {
    fun addFragment(
        activity: Activity,
        fm: FragmentManager,
        containerViewId: Int,
        fragment: Fragment,
        args: Bundle?,
        isBackStackRequired: Boolean,
        tag: String
    ) {
        // Skips the transaction when the activity is already closing.
        if (activity.isFinishing) {
            return
        }
        try {
            // Null args leave any existing arguments on the fragment untouched.
            if (args != null)
                fragment.setArguments(args)
            val transaction = fm.beginTransaction()
            if (isBackStackRequired) {
                transaction.add(containerViewId, fragment, tag)
                transaction.addToBackStack(tag).commitAllowingStateLoss()
                // With a back stack entry the commit is executed at once, so the fragment is
                // attached when the method returns; without one the commit stays queued.
                fm.executePendingTransactions()
            } else {
                transaction.add(containerViewId, fragment, tag)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            L.e("exceptionTransaction:", e.toString())
        }
    }

    fun replaceFragment(
        activity: Activity,
        fm: FragmentManager,
        containerViewId: Int,
        fragment: Fragment,
        args: Bundle?,
        isBackStackRequired: Boolean,
        tag: String
    ) {
        if (activity.isFinishing) {
            return
        }
        try {
            if (args != null)
                fragment.setArguments(args)
            val transaction = fm.beginTransaction()
            if (isBackStackRequired) {
                // replace removes the fragments already in the container before adding this one;
                // with the back stack, pressing back restores them.
                transaction.replace(containerViewId, fragment, tag)
                transaction.addToBackStack(tag).commitAllowingStateLoss()
                fm.executePendingTransactions()
            } else {
                transaction.replace(containerViewId, fragment, tag)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            L.e("exceptionTransaction:", e.toString())
        }
    }
}
