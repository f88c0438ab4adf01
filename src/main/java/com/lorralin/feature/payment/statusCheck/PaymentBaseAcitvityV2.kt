/*
 * Opens a URL in another app through an ACTION_VIEW intent, which is limited to one package when a
 * package name is given. Every failure is reported by dispatching a StatusScreenGaEventAction with
 * the same message. The disabled path and the exception path also show a generic error toast. The
 * no-handler path does not show a toast.
 */
package com.lorralin.feature.payment.statusCheck

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import com.lorralin.redpay.corev2.R

fun launchGoPayApp(
    urlData: String,
    packageName: String?,
    isEnabled: Boolean,
    context: Context,
    dispatch: (Action) -> Unit
) {
    if (isEnabled) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlData)
                // A null packageName leaves the intent implicit, so any app that handles the URI
                // can receive it.
                packageName?.let { setPackage(it) }
            }

            // Checking for a handler first means startActivity is only called when some activity
            // can take the intent, so the missing-handler case does not go through the catch.
            val canHandle = intent.resolveActivity(context.packageManager) != null
            if (canHandle) {
                context.startActivity(intent)
            } else {
                // This branch dispatches only the analytics event, with no toast.
                dispatch(
                    StatusCheckNavigationAction.StatusScreenGaEventAction(
                        "No app available to handle GoPay request"
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from building, resolving or starting the intent ends here, so the user
            // sees the generic error and the event is still sent.
            Toast.makeText(
                context,
                context.getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            dispatch(
                StatusCheckNavigationAction.StatusScreenGaEventAction(
                    "No app available to handle GoPay request"
                )
            )
        }
    } else {
        // When the feature is disabled, no intent is built, and the user gets the same toast and
        // event as in the exception path.
        Toast.makeText(
            context,
            context.getString(R.string.oops_something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
        dispatch(
            StatusCheckNavigationAction.StatusScreenGaEventAction(
                "No app available to handle GoPay request"
            )
        )
    }
}
