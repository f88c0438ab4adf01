/*
 * Shows a row of operator cards. Position 0 is an "All" card and the rest are single operators
 * with a price and an image. Selection lives in each BoCard's isSelected flag: refresh rebuilds it
 * from BusFilters.selectedTravels, resetFilterUi selects only All, and clicks toggle cards so that
 * at least one stays selected, move a newly chosen operator to position 1 and notify
 * clickListener. Every change redraws the whole list with notifyDataSetChanged. Several paths read
 * boCards[0] directly, so the list must not be empty.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse.TopBoCards.BoCard

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.databinding.ItemOperatorFilterBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.PriceFormatter

/**
 * The adapter reorders and changes the boCards list it is given in place. imgBaseUrl is the prefix
 * for each card's image URL.
 */
class TopOperatorListAdapter(
    private val imgBaseUrl: String,
    private val boCards: ArrayList<BoCard>,
    val clickListener: OperatorClickListener
) : RecyclerView.Adapter<TopOperatorListAdapter.OperatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorViewHolder {
        val itemBinding =
            ItemOperatorFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperatorViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = boCards.size

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.bind(boCards[position], position)
    }

    fun refresh(busFilters: BusFilters) {
        clearSelection()
        if (busFilters.travelsFilterState) {
            // Each saved travel is matched by building a BoCard from its key parsed as an Int and
            // its name, with amount 0 and an empty image. Whether it matches an existing card
            // depends on how BoCard defines equality.
            BusFilters.selectedTravels.forEach { travel ->
                val indexOfTravel = boCards.indexOf(
                    BoCard(travel.key.toInt(), travel.value, 0f, "")
                )
                if (indexOfTravel >= 0 && indexOfTravel < boCards.size) {
                    boCards[indexOfTravel].isSelected = true
                }

            }
            // If no saved travel matches a card in this list, "All" is selected instead.
            if (boCards.none { it.isSelected }) {
                boCards.firstOrNull()?.isSelected = true
            }
        } else {
            // When the travels filter is off, only the All card ends up selected.
            boCards[0].isSelected = true
        }
        notifyDataSetChanged()
    }

    private fun clearSelection() {
        boCards.forEach {
            it.isSelected = false
        }
    }

    private fun setFirstItemSelected() {
        boCards[0].isSelected = true
    }

    fun resetFilterUi() {
        clearSelection()
        boCards[0].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so the new first card appears only after a later refresh,
     * reset or click redraws the list.
     */
    fun replaceFirstItem(boCard: BoCard) {
        boCards[0] = boCard
    }

    inner class OperatorViewHolder(val binding: ItemOperatorFilterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun bind(boCard: BoCard, position: Int) {

            binding.opName.text = boCard.opName

            // The stroke is reset first because holders are recycled. The selected check below can
            // then widen it again.
            binding.parent.strokeWidth = 0
            // Operator cards get a fixed width of 140.toPx(), white text, a "starts" price with
            // the currency symbol, and an image loaded from imgBaseUrl + img + ".jpg" with a
            // placeholder.
            if (position != 0) {

                binding.gradientView.visible()
                binding.opPrice.visible()
                binding.opImage.visible()

                binding.opName.gravity = Gravity.CENTER_HORIZONTAL
                val layoutParams = binding.root.layoutParams
                layoutParams.width = 140.toPx()
                binding.root.layoutParams = layoutParams

                //Update price
                val formatedBusCost =
                    PriceFormatter.getInstance().getFormattedFare(boCard.minAmnt, false)
                val currencyText =
                    binding.root.context.getString(R.string.text_starts) + " " + App.getAppCurrencyUnicode() + " "

                binding.opPrice.text = currencyText + formatedBusCost
                binding.opPrice.setTypeface(binding.opPrice.typeface, Typeface.NORMAL)
                binding.opName.setTextColor(
                    ContextCompat.getColor(
                        binding.opName.context,
                        R.color.white
                    )
                )
                binding.opPrice.setTextColor(
                    ContextCompat.getColor(
                        binding.opPrice.context,
                        R.color.white
                    )
                )

                //Update Image
                PicassoUtils.loadUrl(
                    binding.opImage,
                    imgBaseUrl + boCard.img + ".jpg",
                    R.drawable.bus_place_holder
                )
            } else {
                binding.gradientView.gone()
                binding.opImage.gone()
                binding.opPrice.visible()
                binding.opPrice.setTypeface(binding.opPrice.typeface, Typeface.BOLD)

                // The All card shows minAmnt cut down to an integer with no currency, so 499.9
                // appears as "499".
                binding.opPrice.text = boCard.minAmnt.toInt().toString()
                val layoutParams = binding.root.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.opName.gravity = Gravity.START
                binding.root.layoutParams = layoutParams
                binding.opName.setTextColor(
                    ContextCompat.getColor(
                        binding.opName.context,
                        R.color.color_1D1D1D
                    )
                )
                binding.opPrice.setTextColor(
                    ContextCompat.getColor(
                        binding.opPrice.context,
                        R.color.color_1D1D1D
                    )
                )
                // The All card always has a gray 2.toPx() outline, even when it is not selected.
                binding.parent.strokeWidth = (2.toPx())
                binding.parent.strokeColor =
                    ContextCompat.getColor(binding.root.context, R.color.color_D1D1D1)

            }
            // A selected card is outlined in dusky_blue: All keeps a width of 2.toPx() and an
            // operator card gets 3.toPx().
            if (boCard.isSelected) {
                if (position == 0) {
                    binding.parent.strokeWidth = (2.toPx())
                } else {
                    binding.parent.strokeWidth = (3.toPx())
                }
                binding.parent.strokeColor =
                    ContextCompat.getColor(binding.root.context, R.color.dusky_blue)
            }
            // The card is stored in the tag so that onClick reads the card bound to this view.
            binding.root.tag = boCard
            binding.root.setOnClickListener(this@OperatorViewHolder)
        }

        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            val boCard = view.tag as BoCard
            // Tapping All when it is already selected returns with no redraw and no callback, so
            // All cannot be turned off directly.
            if (boCard.isSelected) {
                //Check if All is selected.
                if (position == 0) {
                    return
                } else {
                    boCard.isSelected = false
                    //If there is no selected travel, Select ALL Travels
                    if (boCards.none { it.isSelected }) {
                        setFirstItemSelected()
                    }
                }
            } else {
                //Check if All Travels
                if (position == 0) {
                    // Choosing All clears every operator selection before All itself is selected
                    // below.
                    clearSelection()
                } else {
                    // Choosing an operator turns off All and moves that card to index 1. For
                    // example, tapping the card at position 4 places it at 1 and shifts the cards
                    // that were at 1 to 3 down by one.
                    boCards[0].isSelected = false
                    boCards.removeAt(bindingAdapterPosition)
                    boCards.add(1, boCard)
                }
                boCard.isSelected = true
            }
            notifyDataSetChanged()
            // The position passed on is the index at tap time, before any move, so a moved card is
            // reported with its old index.
            clickListener.onOperatorItemClicked(
                position,
                boCard
            )
        }
    }

    /**
     * Called after each click except a tap on an All card that is already selected.
     */
    interface OperatorClickListener {
        fun onOperatorItemClicked(position: Int, boCard: BoCard)
    }
}
