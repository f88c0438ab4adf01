/*
 * Click listener that offers to open the PDF at url through a system app chooser titled with the
 * bus operator policy string, and shows a short toast when no app can handle it. Kind 0 reads its
 * strings through the passengerTransportContract view's context, and any other kind uses the
 * policyPdfBtn view's context; the two paths are otherwise identical. Both dereference
 * fragment.binding with !!, so a click after the binding has been cleared throws
 * NullPointerException.
 */
package app.policy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.caldroid.R
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs.BusPoliciesFragment

class PolicyPdfClickListener(
    val url: String?,
    val fragment: BusPoliciesFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // Data and type are set together because setData alone would clear the type; the
                // pdf MIME type narrows the chooser to apps that handle PDFs, and a null url makes
                // Uri.parse throw NullPointerException.
                intent.setDataAndType(Uri.parse(url), "application/pdf")
                val intent2: Intent = Intent.createChooser(
                    intent,
                    fragment.binding!!.passengerTransportContract.context.getString(
                        R.string.bus_operator_policy
                    )
                )
                try {
                    fragment.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    // The duration argument 0 is Toast.LENGTH_SHORT; the toast is shown on the
                    // App.getContext() context while its message text comes from the view's
                    // context.
                    Toast.makeText(
                        App.getContext(),
                        fragment.binding!!.passengerTransportContract.context.getString(
                            R.string.no_apps_available
                        ), 0
                    ).show()
                }
            }

            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), "application/pdf")
                val intent2: Intent = Intent.createChooser(
                    intent,
                    fragment.binding!!.policyPdfBtn.context.getString(
                        R.string.bus_operator_policy
                    )
                )
                try {
                    fragment.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        App.getContext(),
                        fragment.binding!!.policyPdfBtn.context.getString(
                            R.string.no_apps_available
                        ), 0
                    ).show()
                }
            }
        }
    }
}
