package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.velrenia.PassengerQRCodeInfo
import `in`.redbus.android.databinding.ItemQrCodeBinding
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

/**
 * Pages of the QR code screen: one card per QR code of the selected passenger (bus, terminal or a
 * connecting service leg), with the passenger's name, age and gender, seat and the code image.
 */
class QrCodeViewAdapter(
    private var qrCodeInfoList: List<PassengerQRCodeInfo>
) : RecyclerView.Adapter<QrCodeViewAdapter.QrCodeViewHolder>() {

    class QrCodeViewHolder(val binding: ItemQrCodeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeViewHolder =
        QrCodeViewHolder(ItemQrCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = qrCodeInfoList.size

    override fun onBindViewHolder(holder: QrCodeViewHolder, position: Int) {
        val info = qrCodeInfoList[position]
        with(holder.binding) {
            tvQRCodeType.text = info.qrCodeTitle
            tvPassengerName.text = info.name
            tvAgeGender.text = listOf(info.age, info.gender).filter { it.isNotEmpty() }.joinToString(", ")
            tvSeatName.text = info.seatName
            // Connecting service legs name their route above the code.
            tvSrcDstCityName.isVisible = info.isLayover
            tvSrcDstCityName.text = "${info.source} - ${info.destination}"
            imageViewQrCode.loadUrl(info.qrCodeURL)
        }
    }

    /** Shows the QR codes of another passenger. */
    fun submitList(list: List<PassengerQRCodeInfo>) {
        qrCodeInfoList = list
        notifyDataSetChanged()
    }

    /** Same as [submitList]; used when a passenger is picked from the passenger list. */
    fun resetPassengerDetails(list: List<PassengerQRCodeInfo>) = submitList(list)
}
