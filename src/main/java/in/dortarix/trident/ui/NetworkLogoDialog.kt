/*
 * Progress dialog whose content is a card-network logo layout. The logo is picked from the network
 * string, and the logo and its spacer are shown or hidden together.
 */
package `in`.dortarix.trident.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import `in`.dortarix.trident.R
import `in`.dortarix.trident.security.CardPatterns

internal class NetworkLogoDialog(context: Context, private val network: String?,
                        private val visible: Boolean) : ProgressDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_3ds_network, null)
        layout.findViewById<ImageView>(R.id.ds_logo).apply {
            // Only a true result from r against the Visa pattern picks the Visa logo; any other
            // network gets the Mastercard logo.
            setImageResource(
                if (network.r(CardPatterns.VISA.value)) R.drawable.ic_network_visa
                else R.drawable.ic_network_mastercard
            )
            // The logo and spacer share one visibility value, so GONE drops both from the layout
            // instead of leaving blank space.
            val visibility = if (visible) View.VISIBLE else View.GONE
            this.visibility = visibility
            layout.findViewById<View>(R.id.spacer).visibility = visibility
        }

        setContentView(layout)
    }
}
