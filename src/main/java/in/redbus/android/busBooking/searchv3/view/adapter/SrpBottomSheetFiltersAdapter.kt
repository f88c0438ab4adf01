/*
 * Shows each action of a bottom-sheet pop-up as one button. Each button gets the action's display
 * text and optional colors, and a tap is passed to a listener with the row position. The item
 * count follows the pop-up's action list and is zero when that list is null. Each view holder
 * saves the button's default text colors and background when it is created. Every bind restores
 * those defaults first, so a recycled row does not keep the colors of the row it showed before.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import `in`.redbus.android.databinding.SrpFiltersBottomSheetButtonsBinding

class SrpBottomSheetFiltersAdapter(
    mListener: RecyclerItemClickListener,
    content: SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp
) :
    RecyclerView.Adapter<SrpBottomSheetFiltersAdapter.ViewHolder>() {
    private val itemClickListener = mListener
    private val bottomSheetPopUp = content

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bottomSheetPopUp.action?.let {
            holder.bindItems(it[position], itemClickListener,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SrpFiltersBottomSheetButtonsBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bottomSheetPopUp.action?.size?:0
    }

    interface RecyclerItemClickListener {
        fun onFiltersButtonClick(position: Int, data: SearchInterstitialAndOverlayResponse.InterstitialCard.Action)
    }

    class ViewHolder(val binding: SrpFiltersBottomSheetButtonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These are captured once per holder, before any bind changes the button, so they stay the
         * original layout values that each bind resets to.
         */
        private val defaultTextColors = binding.button.textColors
        private val defaultBackground = binding.button.background
        fun bindItems(data: SearchInterstitialAndOverlayResponse.InterstitialCard.Action, mListener: RecyclerItemClickListener,position: Int) {
            binding.button.text = data.displayText
            binding.button.setTextColor(defaultTextColors)
            binding.button.background = defaultBackground
            // The background color is applied only inside this branch, so an action with a bgColor
            // but no textColor keeps the default background.
            if(data.style?.textColor!=null) {
                binding.button.setTextColor(Color.parseColor(data.style?.textColor))
                if(data.style?.bgColor!=null) {
                    // A mutated copy from the constant state lets setColor tint only this button
                    // and not other drawables built from the same resource. Without a constant
                    // state, the shared default itself is cast and tinted.
                    binding.button.background =
                        defaultBackground.constantState?.newDrawable()?.mutate() ?: defaultBackground
                    (binding.button.background as GradientDrawable).setColor(
                        Color.parseColor(
                            data.style?.bgColor
                        )
                    )
                }
            }
            // The click listener is replaced on every bind, so a tap reports the position and
            // action from the latest bind of this row.
            binding.button.setOnClickListener {
                mListener.onFiltersButtonClick(position, data)
            }
        }
    }
}
