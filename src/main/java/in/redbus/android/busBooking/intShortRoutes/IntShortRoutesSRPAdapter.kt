/*
 * Shows one card per InvLoc in the response's invListLoc. Each card has an area name, a minimum
 * fare, an optional distance, an availability count and a styled list of operators. The view
 * holder switches its text between long and short routes, and animates the distance marker only
 * when the list is sorted by distance. Taps send the item to the listener. On long routes, every
 * bind of row 0 also passes its view to showNudge.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.InvLoc
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPViewModel.Sort
import `in`.redbus.android.databinding.ItemIntShortRouteSrpBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils

/**
 * sort and isLongRoute apply to every row and are fixed at construction, so changing either needs
 * a new adapter.
 */
class IntShortRoutesSRPAdapter(private val listener: ItemClickListener, private val srpResponse: IntShortRouteSRPResponse, private val sort:Sort, private val isLongRoute:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return srpResponse.invListLoc.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates IntShortRouteViewHolder, so this check just narrows
        // the type.
        if (holder is IntShortRouteViewHolder) {
           holder.bind(srpResponse.invListLoc[position], sort == Sort.DISTANCE)
        }
        // The listener is set again on each bind so that a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.onItemClick(srpResponse.invListLoc[position])
        }
        // This runs every time row 0 binds, so it can fire again when that row scrolls back into
        // view.
        if(position == 0 && isLongRoute){
            listener.showNudge(holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IntShortRouteViewHolder(ItemIntShortRouteSrpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun getInventoriesList(): List<InvLoc> {
        return srpResponse.invListLoc
    }

    interface ItemClickListener {
        fun onItemClick(invLoc: InvLoc)
        fun showNudge(view:View)
    }

    inner class IntShortRouteViewHolder(val binding: ItemIntShortRouteSrpBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(invLoc: InvLoc, isDataDistanceSorted:Boolean) {
            // The "from" label appears only when there are two or more operators: a null list or a
            // list of one hides it.
            if (invLoc.opServiceLst?.isNotEmpty() == true && invLoc.opServiceLst.size > 1){
                binding.labelFareFrom.visibility = View.VISIBLE
            }else{
                binding.labelFareFrom.visibility = View.GONE
            }
            binding.textAreaName.text = invLoc.bpLocName
            // Zero, negative and Int.MAX_VALUE distances all hide the whole distance block.
            if (invLoc.distanceValue > 0 && invLoc.distanceValue != Int.MAX_VALUE) {
                binding.layoutDistance.visibility = View.VISIBLE
                binding.textDistance.visibility = View.VISIBLE
                binding.textDistance.text = invLoc.distanceText
                binding.textDistance.setPadding(0,0,Utils.dp2px(5.toFloat()),0)
                binding.distanceMarkerAnimView.setAnimation("location.json")
                binding.distanceMarkerAnimView.visibility = View.VISIBLE
                // Whenever a distance shows, the marker is visible, but it only plays in
                // distance-sorted lists.
                if(isDataDistanceSorted) {
                    binding.distanceMarkerAnimView.playAnimation()
                }
            } else {
                binding.textDistance.visibility = View.GONE
                binding.distanceMarkerAnimView.visibility = View.GONE
                binding.layoutDistance.visibility = View.GONE
            }

            val currencyText = SpannableString(App.getAppCurrencyUnicode().plus(" ").plus(PriceFormatter.getInstance().getFormattedFare(invLoc.minfr, false)))
            // The span starts after the symbol and its space, so only the amount is bold: a
            // one-character symbol S with fare 450 gives "S 450", bold over indices 2 to 5.
            currencyText.setSpan(StyleSpan(Typeface.BOLD), App.getAppCurrencyUnicode().length + 1, currencyText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.textCurrencyPrice.text = currencyText
            // Long routes count the entries in opServiceLst, while short routes use busCount; both
            // go through plurals, so a count of one reads in the singular.
            if (isLongRoute){
                if(invLoc.opServiceLst?.isNotEmpty() == true) {
                    binding.textBusAvailability.visibility = View.VISIBLE
                binding.textBusAvailability.text = binding.root.context.resources.getQuantityString(R.plurals.operator_available, invLoc.opServiceLst.size, invLoc.opServiceLst.size)
                }else{
                    binding.textBusAvailability.visibility = View.GONE
                }

            }else{
                if (invLoc.busCount > 0) {
                    binding.textBusAvailability.visibility = View.VISIBLE
                    binding.textBusAvailability.text = binding.root.context.resources.getQuantityString(R.plurals.buses_available, invLoc.busCount, invLoc.busCount)
                } else {
                    binding.textBusAvailability.visibility = View.GONE
                }
            }
            // The flexi-travel label is hidden on every bind, whatever the data.
            binding.textFlexiTravel.gone()

            if (invLoc.opServiceLst.isNotEmpty()){
                binding.textOperatorsName.visible()
                val serviceLists = invLoc.opServiceLst
                val stringBuilder = StringBuilder()
                val bulletPositions = ArrayList<Pair<Int, Int>>()
                val boldPositions = ArrayList<Pair<Int, Int>>()
                // Operators are joined by a bullet with three spaces on each side. For operators A
                // (srvCount "4") and B (none), the text is "A - 4   ●   B". Bold covers index 4 to
                // 5 and grey covers the bullet at 8 to 9.
                for (index in serviceLists.indices) {
                    val op = serviceLists[index]
                    // Only the bullet character is recorded for the grey span; the spaces around
                    // it stay unstyled.
                    if (index != 0) {
                        stringBuilder.append("   ")
                        val normalStart = stringBuilder.length
                        stringBuilder.append("●").append("   ")
                        bulletPositions.add(Pair(normalStart, normalStart + 1))
                    }
                    // A null or empty srvCount appends just the name, with no dash and no bold
                    // part.
                    if (op.srvCount.isNullOrEmpty()) {
                        stringBuilder.append(op.tvs)
                    } else {
                        stringBuilder.append(op.tvs + " - ")
                        val boldStart = stringBuilder.length
                        stringBuilder.append(op.srvCount)
                        boldPositions.add(Pair(boldStart, stringBuilder.length))
                    }
                }
                // Spans are applied only after the text is complete, so the recorded offsets refer
                // to the final string.
                val modifiedText = SpannableString(stringBuilder)
                for (pair in bulletPositions) {
                    modifiedText.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.textOperatorsName.context, R.color.color_D9D9D9)), pair.first, pair.second,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                for (pair in boldPositions) {
                    modifiedText.setSpan(StyleSpan(Typeface.BOLD), pair.first, pair.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.textOperatorsName.text = modifiedText
                // Long routes swap the label for the barrier, while short routes show the
                // shuttle-operators plural chosen by the number of operators.
                if (isLongRoute) {
                    binding.labelBusesFrom.gone()
                    binding.barrier.visible()
                } else {
                    binding.barrier.gone()
                    binding.labelBusesFrom.visible()
                    binding.labelBusesFrom.text = binding.root.context.resources.getQuantityString(R.plurals.shuttle_operators, invLoc.opServiceLst.size)
                }
            }else{
                // With no operators, both the operator text and its label are hidden.
                binding.textOperatorsName.gone()
                binding.labelBusesFrom.gone()
            }
        }
    }
}
