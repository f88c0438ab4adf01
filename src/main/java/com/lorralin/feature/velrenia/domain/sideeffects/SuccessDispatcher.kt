/*
 * Passes a successful task result to the callback unchanged; kind only decides whether the
 * coordinator object is touched first.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.google.android.gms.tasks.OnSuccessListener
import `in`.redbus.android.busBooking.velrenia.VelreNiaNavigateCoordinator

class SuccessDispatcher(
    val callback: (Any?) -> Unit,
    val kind: Int
) : OnSuccessListener<Any>
{
    override fun onSuccess(result: Any?) {
        when (kind)
        {
            0 -> callback(result)
            1 -> {
                // Touches the coordinator so it is initialized before the callback runs
                VelreNiaNavigateCoordinator
                callback(result)
            }
            // Kinds 0, 2, 3 and every unlisted value do the same thing.
            2 -> callback(result)
            3 -> callback(result)
            else -> callback(result)
        }
    }
}
