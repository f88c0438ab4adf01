/*
 * Shows one QR image in a dialog: onCreateView inflates the layout and has Picasso load qrCodeUrl
 * into its image view in the background, so the dialog can open before the image arrives.
 */
package `in`.redbus.android.airporttransfers.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import `in`.redbus.android.databinding.QrCodeDialogViewBinding

/** A passenger's QR code, enlarged (loaded as QRCodeRecyclerViewAdapter loads it). */
class QRCodeDialogView(private val qrCodeUrl: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = QrCodeDialogViewBinding.inflate(inflater, container, false)
        Picasso.with(requireContext()).load(qrCodeUrl).into(binding.imgView)
        return binding.root
    }
}
