/*
 * Shows net-banking header rows and bank rows in a RecyclerView, and narrows them by a search
 * text. The list passed in is the live list and is changed in place. A copy taken at construction
 * is the source that filter rebuilds from. getItemViewType picks header or section for each entry,
 * and onCreateViewHolder inflates the matching binding. The section holder shows a bank's name and
 * logo and sends taps to the click callback.
 */
package `in`.redbus.android.payment.paymentv3.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.databinding.Piv3NbItemHeaderBinding
import `in`.redbus.android.databinding.Piv3NbItemSectionBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.NetBankingState
import `in`.redbus.android.payment.paymentv3.data.NetBankingStateHeader
import `in`.redbus.android.payment.paymentv3.data.NetBankingStateSection

class NetBankingAdapter(
    private val bankingStateList: ArrayList<NetBankingState>,
    private val instrumentClickListener: (position: Int, data: CommonPaymentInstrumentData) -> Unit,
    private val noBankFoundErrorListener: (visibility: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; any type
     * other than HEADER inflates a section row.
     */
    private var HEADER = 0
    private val SECTION = 1

    /**
     * Taken once at construction, so entries added to bankingStateList later are lost on the next
     * filter call.
     */
    private val bankListCopy = ArrayList<NetBankingState>().apply {
        addAll(bankingStateList)
    }

    /**
     * Empty text restores the full copy, headers included; the live list is cleared and refilled
     * rather than replaced, so the reference the caller holds stays valid.
     */
    fun filter(text: String) {
        if (text.isEmpty()) {
            bankingStateList.clear()
            bankingStateList.addAll(bankListCopy)
        } else {
            // Keeps only sections whose item name contains the text, ignoring case; headers never
            // match because the safe cast gives null, e.g. "sb" over [header, "SBI", "Axis"]
            // leaves only "SBI".
            val tempList =
                ArrayList<NetBankingState>()
            val tempText = text.lowercase()
            for (bankState in bankListCopy) {
                if ((bankState as? NetBankingStateSection)?.item?.name?.lowercase()
                        ?.contains(tempText) == true
                ) {
                    tempList.add(bankState)
                }
            }
            bankingStateList.clear()
            bankingStateList.addAll(tempList)
        }
        // The callback runs on every call: it gets VISIBLE when no rows remain and GONE otherwise,
        // even when empty text restores an empty copy.
        if (bankingStateList.isEmpty()) {
            noBankFoundErrorListener.invoke(View.VISIBLE)
        }else noBankFoundErrorListener.invoke(View.GONE)
        // The whole list may change, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bankingStateList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (bankingStateList[position] is NetBankingStateHeader) HEADER else SECTION
    }

    /**
     * The holder class was chosen in onCreateViewHolder from the same entry type, so each cast
     * holds only while the list and the adapter's notifications stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NetBankHeaderVH)
            holder.bindItems(bankingStateList[position] as NetBankingStateHeader)
        else {
            val vh = holder as NetBankSectionVH
            vh.bindItems(
                bankingStateList[vh.adapterPosition] as NetBankingStateSection,
                instrumentClickListener
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            val binding = Piv3NbItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NetBankHeaderVH(binding)
        } else {
            val binding = Piv3NbItemSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NetBankSectionVH(binding)
        }
    }


    class NetBankHeaderVH(private val binding: Piv3NbItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(header: NetBankingStateHeader) {
            binding.tvHeader.text = header.name
        }
    }

    class NetBankSectionVH(private val binding: Piv3NbItemSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItems(
            data: NetBankingStateSection, instrumentClickListener: (
                position: Int, data: CommonPaymentInstrumentData
            ) -> Unit
        ) {
            binding.tvBankName.text = data.item.name
            // Only one of the two logo views is shown and the other is hidden, so a recycled row
            // never keeps a logo from its previous bank.
            if (data.isImageAtLeft) {
                setImage(data.item.imageUrl, binding.ivBankLogoStart)
                binding.ivBankLogoStart.visible()
                binding.ivBankLogoEnd.gone()
            } else {
                setImage(data.item.imageUrl, binding.ivBankLogoEnd)
                binding.ivBankLogoEnd.visible()
                binding.ivBankLogoStart.gone()
            }
            // adapterPosition is read at tap time, not at bind time, so the callback gets the
            // row's current position, or -1 if the row has been removed.
            binding.clNetBankContainer.setOnClickListener {
                instrumentClickListener.invoke(adapterPosition, data.item)
            }
        }


        fun setImage(imageUrl: String?, iv: ImageView) {
            // A null, empty or whitespace-only URL shows the default bank drawable directly;
            // otherwise Picasso loads the URL and shows the same drawable until the image arrives.
            if (imageUrl.isNullOrBlank() || !imageUrl.isNotEmpty()) {
                iv.setImageResource(R.drawable.ic_bank_default)
            } else {
                Picasso.with(iv.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_bank_default)
                    .into(iv)
            }
        }

        companion object {
            // The clNetBankContainer click of bindItems, for ClickDispatcher.
            @JvmStatic
            fun onItemClick(instrumentClickListener: (position: Int, data: CommonPaymentInstrumentData) -> Unit, vh: NetBankSectionVH, data: NetBankingStateSection, v: View?) {
                instrumentClickListener.invoke(vh.adapterPosition, data.item)
            }
        }
    }
}
