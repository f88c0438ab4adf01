/*
 * Shows each entry of ridePrefData.booleanValue as a RecyclerView row. Boolean rows show a switch,
 * MultiValue rows show the text of their selected choice and respond to taps, and rows of any
 * other type are hidden. Each view holder keeps a reference to its adapter, so switch toggles and
 * row taps reach onPrefClickListener and also write back into ridePrefData. Once a new choice is
 * made, updatePreferenceItemDataUI rewrites that choice's text and redraws every row.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R
import `in`.redbus.greenride.riderprofile.usersettings.PreferenceSettingOptionsItem
import `in`.redbus.greenride.riderprofile.usersettings.RidePrefData

class RidePrefAdapter(
    private var ridePrefData: RidePrefData,
    val onPrefClickListener: OnPrefClickListener
) : RecyclerView.Adapter<RidePrefAdapter.PrefViewHolder>() {

    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return ridePrefData.booleanValue.size
    }

    /**
     * Only valid for MultiValue rows, because selectedValue is cast to Double and used as an
     * index, so 2.0 renames possibleValues[2].
     */
    fun updatePreferenceItemDataUI(position: Int, text: String) {
        val selectedOptionKey: Int
        selectedOptionKey = (ridePrefData.booleanValue[position].selectedValue as Double).toInt()
        ridePrefData.booleanValue[position].possibleValues[selectedOptionKey].text = text
        // Redraws every row, not just the one at position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PrefViewHolder, position: Int) {
        val item = ridePrefData.booleanValue[position]
        holder.tvPrefName.text = item.text
        // A recycled holder may have been set to GONE for an unknown type, so visibility is
        // restored before binding.
        holder.itemView.visibility = View.VISIBLE

        if (item.type == "Boolean") {
            holder.tvPrefDesc.text = item.detailedText
            holder.switch_pref.visibility = View.VISIBLE
            // For Boolean rows selectedValue must hold a Boolean, or the cast throws.
            holder.switch_pref.isChecked = (item.selectedValue) as Boolean

            // Clear the row click listener for switch rows
            holder.itemView.setOnClickListener(null)
        } else if (item.type == "MultiValue") {
            // For example, a selectedValue of 1.0 shows the text of possibleValues[1].
            holder.tvPrefDesc.text = item.possibleValues[(item.selectedValue as Double).toInt()].text
            // INVISIBLE keeps the switch's space in the layout, so the row's layout matches switch
            // rows.
            holder.switch_pref.visibility = View.INVISIBLE
            // Sets the click listener again, because this holder may have been bound earlier as a
            // Boolean row, which cleared it.
            holder.itemView.setOnClickListener(holder)
        } else
            holder.itemView.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrefViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_ride_pref, parent, false)
        return PrefViewHolder(this, view)
    }

    class PrefViewHolder(private val adapter: RidePrefAdapter, rootView: View) :
        RecyclerView.ViewHolder(rootView), View.OnClickListener {
        val tvPrefName: TextView
        val tvPrefDesc: TextView
        val switch_pref: SwitchCompat

        init {
            tvPrefName = rootView.findViewById(R.id.tv_title_pref)
            tvPrefDesc = rootView.findViewById(R.id.tv_desc_pref)
            switch_pref = rootView.findViewById(R.id.switch_pref)
            // Setting isChecked in onBindViewHolder also fires this listener, so the isPressed
            // check keeps rebinds from being reported as changes.
            switch_pref.setOnCheckedChangeListener { compoundButton, enabled ->
                // Only react to changes made by the user
                if (!compoundButton.isPressed)
                    return@setOnCheckedChangeListener
                adapter.onPrefClickListener.onPrefSwitchChanged(
                    adapter.ridePrefData.booleanValue[adapterPosition].key,
                    enabled,
                    adapter.ridePrefData.booleanValue[adapterPosition].preferenceType
                )
                // Storing the new state means a later rebind shows the switch as the user left it.
                adapter.ridePrefData.booleanValue[adapterPosition].selectedValue = enabled

            }
            rootView.setOnClickListener(this)
        }

        /**
         * Binding clears this listener on Boolean rows, so once a holder is bound only MultiValue
         * rows lead here.
         */
        override fun onClick(v: View?) {
            adapter.selectedPosition = adapterPosition
            adapter.onPrefClickListener.onPrefSelected(
                adapter.ridePrefData.booleanValue[adapterPosition],
                adapterPosition,
                adapter.ridePrefData.booleanValue[adapterPosition].preferenceType
            )
        }
    }

    interface OnPrefClickListener {
        /**
         * onPrefSelected gets the whole tapped item and its position, and onPrefSwitchChanged gets
         * the toggled row's key and new state.
         */
        fun onPrefSelected(prefSettingOption: PreferenceSettingOptionsItem, adapterPosition: Int, preferenceType: Int)
        fun onPrefSwitchChanged(key: String, value: Boolean, preferenceType: Int)
    }
}
