/*
 * Handles a toggle of a bottom filter checkbox. It restyles the font, stores the new state in the
 * BottomFilter, then branches on the kind of filter to update its drawable or colour and report
 * the change to adapter.filterItemListener together with adapter.filterStrings. The branches are
 * tested in order: best price, pay at bus, best bus type, then PRIMO or recommended, so a filter
 * that matches several conditions is handled by the first one. For best-bus-type filters the
 * adapter's sort result can override what the user chose, and the button is then re-synced without
 * firing this listener again.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.content.res.Resources
import android.widget.CompoundButton

import androidx.core.content.res.ResourcesCompat

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.searchv3model.BottomFilter

class BottomFilterCheckedListener(private val adapter: BottomFilterSRPAdapter, private val holder: BottomFilterViewHolder, private val data: BottomFilter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A missing font resource or a null is swallowed here, so the filter state below is still
        // updated even if the restyle fails.
        try {
            if (isChecked) {
                holder.checkBox.setTypeface(ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat_bold))
            } else {
                holder.checkBox.setTypeface(ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat))
            }
        } catch (e: Resources.NotFoundException) {
        } catch (e: NullPointerException) {
        }
        // This is set before branching so that every branch, and its drawable choice, sees the new
        // toggle value.
        data.isEnabled = isChecked
        if (data.key == BottomFilter.BP) {
            BottomFilterSRPAdapter.setCheckBoxDrawable(holder.checkBox, data, getBestPriceIcon(data.isEnabled))
            // The best-price and pay-at-bus branches report without calling updateFilterString, so
            // they leave adapter.filterStrings as it was.
            adapter.filterItemListener.onBottomFilterClicked(adapter.filterStrings, data.bfIdentifier, data.isRecommendData, data.isEnabled)
        } else if (data.key == BottomFilter.PAY_AT_BUS) {
            if (data.isEnabled) {
                BottomFilterSRPAdapter.setCheckBoxDrawable(holder.checkBox, data, R.drawable.pay_at_bus_selected)
            } else {
                BottomFilterSRPAdapter.setCheckBoxDrawable(holder.checkBox, data, R.drawable.pay_at_bus_unselected)
            }
            adapter.filterItemListener.onBottomFilterClicked(adapter.filterStrings, data.bfIdentifier, data.isRecommendData, data.isEnabled)
        } else if (data.bfIdentifier.contains(BottomFilter.BEST_BUS_TYPE)) {
            // The filter stays enabled only if applySortFilter returns a non-empty result.
            // Otherwise it is forced off even when the user checked it, and the font is reset to
            // match.
            if (adapter.applySortFilter(data).isNotEmpty()) {
                data.isEnabled = true
                ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat_bold)?.let {
                    holder.checkBox.typeface = it
                }
            } else {
                data.isEnabled = false
                ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat)?.let {
                    holder.checkBox.typeface = it
                }
            }
            // White marks an off filter and brand_color_light marks an on filter. The colour uses
            // the state after any override, not the raw toggle.
            setDrawableColor(holder.checkBox, if (!(data.isEnabled)) R.color.white else R.color.brand_color_light)
            // The button changes only when that result overrides the toggle, and this listener is
            // detached while it changes.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = data.isEnabled
            holder.checkBox.setOnCheckedChangeListener(this)
            // The report is sent after the re-sync, so the state reported matches what the button
            // shows.
            adapter.filterItemListener.onBottomFilterClicked(adapter.filterStrings, data.bfIdentifier, data.isRecommendData, data.isEnabled)
        } else if (data.key == BottomFilter.PRIMO_ID || data.isRecommendData) {
            setDrawableColor(holder.checkBox, if (!(data.isEnabled)) R.color.white else R.color.brand_color_light)
            adapter.updateFilterString(data)
            // PRIMO and recommended filters report the key from buildFilterKey instead of
            // bfIdentifier, after their string is updated in the adapter.
            adapter.filterItemListener.onBottomFilterClicked(adapter.filterStrings, BottomFilterSRPAdapter.buildFilterKey(data), data.isRecommendData, data.isEnabled)
        } else {
            // Every other filter gets a null icon and updates the adapter's filter strings before
            // reporting.
            BottomFilterSRPAdapter.setCheckBoxDrawable(holder.checkBox, data, null)
            adapter.updateFilterString(data)
            adapter.filterItemListener.onBottomFilterClicked(adapter.filterStrings, data.bfIdentifier, data.isRecommendData, data.isEnabled)
        }
    }
}
