/*
 * Static helpers that wrap FragmentManager transactions. They add or replace a fragment in a
 * container, optionally push onto the back stack with animations, and pop entries. Every commit
 * uses commitAllowingStateLoss, so a transaction can run after state is saved but may be lost if
 * the activity is restored. The pop helpers use immediate pops and do nothing when the back stack
 * is empty.
 */
package `in`.redbus.busHire.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import `in`.redbus.busHire.R

class FragmentUtil {

    companion object {
        fun add(mgr: FragmentManager, id: Int, fragment: Fragment, tag: String) {
            // Not put on the back stack, so Back does not undo this add.
            mgr.beginTransaction().add(id, fragment, tag).commitAllowingStateLoss()
        }

        fun addToBackStack(mgr: FragmentManager, id: Int, fragment: Fragment, tag: String) {
            // The back stack entry has no name, so popBackStackInclusive cannot target it by name.
            mgr.beginTransaction().add(id, fragment, tag).addToBackStack(null).commitAllowingStateLoss()
        }

        fun addToBackStackAndAddWithAnimation(mgr: FragmentManager, id: Int,
                                              frgmt: Fragment, enterAnimation: Int, exitAnimation: Int, tag: String? = null) {
            // The same enter and exit animations are also used as the pop animations when Back
            // reverses this.
            mgr.beginTransaction()
                    .setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation)
                    .addToBackStack(null).add(id, frgmt, tag).commitAllowingStateLoss()
        }

        fun addToBackStackAndAddWithoutReplacing(mgr: FragmentManager, id: Int,
                                                 frgmt: Fragment, tag: String? = null) {
            // The tag becomes the back stack entry name, but the fragment itself is added without
            // a tag, so findFragmentByTag will not find it.
            mgr.beginTransaction()
                    .addToBackStack(tag).add(id, frgmt).commitAllowingStateLoss()
        }

        fun addToBackStackAndAddWithoutReplacingAndAnimation(mgr: FragmentManager, id: Int,
                                                             frgmt: Fragment, tag: String? = null) {
            mgr.beginTransaction().addToBackStack(null)
                    .add(id, frgmt, tag).commitAllowingStateLoss()
        }

        fun addToBackStackAndAddWithoutReplacingWithAnimation(mgr: FragmentManager, id: Int,
                                                              frgmt: Fragment, tag: String) {
            // Slides in from the right when pushed and reverses to the right on pop; the tag names
            // the back stack entry.
            mgr.beginTransaction()
                    .setCustomAnimations(
                            R.anim.enter_from_right_bh, R.anim.exit_to_left_bh,
                            R.anim.enter_from_left_bh, R.anim.exit_to_right_bh)
                    .addToBackStack(tag).add(id, frgmt).commitAllowingStateLoss()
        }

        /**
         * Index 0 is the bottom entry; with stack [A,B,C], flag 0 leaves A, while
         * POP_BACK_STACK_INCLUSIVE empties the stack.
         */
        fun clearBackStack(mgr: FragmentManager, flag: Int) {
            if (mgr.backStackEntryCount > 0) {
                val entry = mgr.getBackStackEntryAt(0)
                mgr.popBackStackImmediate(entry.id, flag)
            }
        }

        fun popBackStackInclusive(mgr: FragmentManager, name: String) {
            // The pop runs asynchronously and removes the named entry and everything above it; if
            // no entry has that name, nothing is popped.
            mgr.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        fun popTopFragment(mgr: FragmentManager, flag: Int) {
            if (mgr.backStackEntryCount > 0) {
                // Targets the top entry; with flag 0 it is kept, so nothing pops, while
                // POP_BACK_STACK_INCLUSIVE removes only that entry.
                val entry = mgr.getBackStackEntryAt(mgr.backStackEntryCount - 1)
                mgr.popBackStackImmediate(entry.id, flag)
            }
        }

        fun replace(mgr: FragmentManager, id: Int, fragment: Fragment, tag: String) {
            // Removes any fragments already in the container and does not go on the back stack.
            mgr.beginTransaction().replace(id, fragment, tag).commitAllowingStateLoss()
        }

        fun replaceToBackStack(mgr: FragmentManager, id: Int, fragment: Fragment, tag: String) {
            mgr.beginTransaction().replace(id, fragment, tag).addToBackStack(null).commitAllowingStateLoss()
        }
    }

}
