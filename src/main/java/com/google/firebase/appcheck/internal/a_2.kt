/*
 * Serves both as a task continuation and as a navigation-bar item listener, with c holding the
 * target for either role. As a continuation on DefaultFirebaseAppCheck, case 0 returns a token
 * task and any other b returns a token-result task. Both fetch when d is true or owner.b() is
 * false, and otherwise return the cached token n. As a listener it passes the selected item to
 * NavigationUI, forwarding d.
 */
package com.google.firebase.appcheck.internal

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.FirebaseException

// Shared callback: [b] selects the continuation case, [c] is the captured target and [d] a captured flag.
internal class a_2(
    @JvmField val b: Int,
    @JvmField val d: Boolean,
    @JvmField val c: Any?
) : Continuation<Any, Any>, NavigationBarView.OnItemSelectedListener {
    override fun then(result: Task<Any>): Any {
        return when (b) {
            0 -> {
                val owner = c as DefaultFirebaseAppCheck
                when {
                    ((d || !owner.b())) -> {
                        // With no provider in m this fails the task with FirebaseException instead
                        // of starting a fetch.
                        if (owner.m == null)
                            Tasks.forException(FirebaseException("No AppCheckProvider installed."))
                        else {
                            val task = owner.o
                            // A new fetch from a() replaces o only when the previous one is null,
                            // complete or cancelled; callers arriving while it is still running
                            // get the same task.
                            if (task == null || task.isComplete || task.isCanceled)
                                owner.o = owner.a()
                            owner.o
                        }
                    }
                    else -> Tasks.forResult(owner.n)
                }
            }

            else -> {
                val owner = c as DefaultFirebaseAppCheck
                if ((d || !owner.b()))
                    if (owner.m == null) {
                        // Here a missing provider yields a successful task whose result carries
                        // the error, not a failed task.
                        Tasks.forResult(
                            DefaultAppCheckTokenResult.constructFromError(
                                FirebaseException("No AppCheckProvider installed.")
                            )
                        )
                    } else {
                        val task = owner.o
                        if (task == null || task.isComplete || task.isCanceled)
                            owner.o = owner.a()
                        // The shared fetch in o is chained through continuation h rather than
                        // returned directly.
                        owner.o!!.continueWithTask(owner.h, com.google.firebase.b(5))
                    }
                else Tasks.forResult(
                    DefaultAppCheckTokenResult
                        .constructFromAppCheckToken(owner.n)
                )
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val owner = c as NavController
        // d is passed to NavigationUI unchanged as its third argument.
        return NavigationUI.onNavDestinationSelected(item, owner, d)
    }
}
