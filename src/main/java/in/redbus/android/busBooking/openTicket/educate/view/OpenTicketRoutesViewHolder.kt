/*
 * Draws one route row: a radio button labelled with the upper-cased source and destination names,
 * and a price showing the currency symbol with either the weekday or the weekend fare. Selected
 * routes are styled faded red and bold; other routes use the regular sub-text colour. Tapping the
 * radio button reports the route and two positions to the listener held in the item model.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTicketRouteItemModel
import `in`.redbus.android.util.SpannableUtils

import java.util.Locale

class OpenTicketRoutesViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both texts get the same colour and font over their whole length; the defaults match the
     * unselected style.
     */
    private fun updateTextStyle(
        isWeekDay: Boolean,
        viewModel: OpenTicketRouteItemModel?,
        colorId: Int = R.color.track_sub_text,
        styleId: Int = SpannableUtils.STYLE_REGULAR
    ) {
        // City names are cut before any "(" or "," suffix
        val formattedBusFareString = view.resources.getString(
            R.string.header_title_format,
            viewModel?.data?.routes?.sourceName?.substringBefore("(")?.substringBefore(',')
                ?: "",
            viewModel?.data?.routes?.destinationName?.substringBefore("(")
                ?.substringBefore(',') ?: ""
        ).uppercase(Locale.getDefault())
        // A missing fare shows as "0"; the currency symbol and the amount are joined through the
        // text_with_mid_space format.
        val formattedFareToDisplay = if (isWeekDay) {
            view.resources.getString(
                R.string.text_with_mid_space,
                App.getAppCurrencyUnicode(), viewModel?.data?.routes?.wkfare?.toString() ?: "0"
            )
        } else {
            view.resources.getString(
                R.string.text_with_mid_space,
                App.getAppCurrencyUnicode(), viewModel?.data?.routes?.wkendfare?.toString() ?: "0"
            )
        }

        view.findViewById<TextView>(R.id.text_price).apply {
            text = SpannableUtils.applyFontAndColor(
                formattedFareToDisplay, 0, formattedFareToDisplay.length,
                colorId, styleId
            )
        }
        view.findViewById<RadioButton>(R.id.route_radiobtn).apply {
            text = SpannableUtils.applyFontAndColor(
                formattedBusFareString, 0,
                formattedBusFareString.length, colorId, styleId
            )
        }
    }
    fun bindView(
        viewModel: OpenTicketRouteItemModel?,
        selectedPosition: Int,
        position: Int,
        isWeekDay: Boolean
    ) {
        // The style is chosen from the route's isSelectedRoute flag; a null model or route falls
        // to the regular style.
        if (viewModel?.data?.routes?.isSelectedRoute == true) {
            updateTextStyle(
                isWeekDay = isWeekDay,
                viewModel = viewModel,
                R.color.fadedRed,
                SpannableUtils.STYLE_BOLD
            )
        } else {
            updateTextStyle(
                isWeekDay = isWeekDay,
                viewModel = viewModel,
                R.color.track_sub_text,
                SpannableUtils.STYLE_REGULAR
            )
        }
        // With a null model the button shows as unchecked.
        view.findViewById<RadioButton>(R.id.route_radiobtn).isChecked =
            viewModel?.data?.isSelected ?: false
        // The listener is replaced on every bind, so it reports this row's current position and
        // the selectedPosition passed in at bind time.
        view.findViewById<RadioButton>(R.id.route_radiobtn).setOnClickListener {
            viewModel?.eventListener?.invoke(viewModel.data.routes, selectedPosition, position)
        }
    }
}
