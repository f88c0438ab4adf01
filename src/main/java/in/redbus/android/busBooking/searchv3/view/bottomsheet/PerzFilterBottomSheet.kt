/*
 * Shows a bottom sheet of previously used search filters as toggleable chips grouped by category,
 * and hands the edited selection back to a parent fragment. `newInstance` serializes the
 * category-to-filters map into the arguments, and `onViewCreated` reads it back into `data`, wires
 * the close and apply buttons and adds one Compose chip per `Filterable` to the matching chip
 * group. Each chip click removes its `Filterable` from `data` or adds it back, so the map passed
 * on apply holds only the chips still selected. Once every list is empty, the sheet sends a close
 * event and dismisses itself. The apply listener is set in `onAttach`, and only when the parent
 * fragment implements it.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.databinding.SrpUsedFiltersBinding
import `in`.redbus.android.kotlinExtensionFunctions.visible

class PerzFilterBottomSheet :
    BaseBottomSheetDialogFragmentVB<SrpUsedFiltersBinding>(SrpUsedFiltersBinding::inflate) {

    internal var applyListener: PerzFilterApplyListener? = null
    /**
     * Assigned only in the non-null branch of `onViewCreated`. Reading `data` or `filterMap`
     * before that, or after the arguments were missing, throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var data: HashMap<String, ArrayList<Filterable>>
    val filterMap: HashMap<String, ArrayList<Filterable>>
        get() = data

    companion object {
        fun newInstance(resultMap: HashMap<String, ArrayList<Filterable>>): PerzFilterBottomSheet {
            val bundle = Bundle()
            // The `"data"` key must match the one read back in `onViewCreated`.
            bundle.putSerializable("data", resultMap)
            return PerzFilterBottomSheet().apply { arguments = bundle }
        }
    }

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity. Without a matching parent,
        // `applyListener` stays null and the apply button merely dismisses.
        if (parentFragment is PerzFilterApplyListener) {
            applyListener = parentFragment as PerzFilterApplyListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serializedData = arguments?.getSerializable("data")
        if (serializedData != null) {
            // Chip clicks mutate this map in place, and the apply callback receives this same
            // instance.
            data = serializedData as HashMap<String, ArrayList<Filterable>>

            // Closing sends no apply callback, so any toggles made so far are not passed on.
            binding.ivClose.setOnClickListener {
                RBAnalyticsEventDispatcher.getInstance()
                    .getBusSearchScreenEvents().sendBottomFilterClosedEvent()
                dismiss()
            }

            binding.applyButton.setOnClickListener {
                applyListener?.onPerzFilterApplyClicked(data)
                dismiss()
            }

            // Keys other than the five handled below produce no chips. Each key fills its own chip
            // group, so the map's iteration order does not affect the layout across groups.
            for ((key, value) in data) {
                when (key) {
                    "bpList" -> {
                        // Here the header is made visible inside the loop, so an empty `bpList`
                        // leaves it hidden. The `dpList`, `dt` and `busType` branches show their
                        // header even for an empty list.
                        value.forEach { filterable ->
                            binding.textBoardingPoint.visible()
                            val chip = getTextChip(
                                key,
                                filterable,
                                R.drawable.ic_srp_perz_bp
                            )
                            binding.cgBoardingPoint.addView(chip)
                        }
                    }

                    "dpList" -> {
                        binding.textDroppingPoint.visible()
                        value.forEach { filterable ->
                            val chip = getTextChip(
                                key,
                                filterable,
                                R.drawable.ic_srp_perz_dp
                            )
                            binding.cgDroppingPoint.addView(chip)
                        }
                    }

                    "dt" -> {
                        binding.textDepartureTime.visible()
                        value.forEach { filterable ->
                            val chip = getTextChip(
                                key,
                                filterable,
                                R.drawable.ic_srp_perz_dp
                            )
                            binding.cgDepartureTime.addView(chip)
                        }
                    }

                    "busType" -> {
                        binding.textBusType.visible()
                        value.forEach { filterable ->
                            val chip = getTextChip(
                                key,
                                filterable,
                                R.drawable.ic_srp_perz_executive_bus
                            )
                            binding.cgBusType.addView(chip)
                        }
                    }

                    "operators" -> {
                        // As with `bpList`, the operator header appears only when at least one
                        // operator exists.
                        value.forEach { filterable ->
                            binding.textBusOperator.visible()
                            val chip = getTextChip(
                                key,
                                filterable,
                                R.drawable.ic_srp_perz_bo
                            )
                            binding.cgBusOperator.addView(chip)
                        }
                    }
                }
            }
        } else {
            // With no arguments, the sheet closes at once without building any chips.
            RBAnalyticsEventDispatcher.getInstance()
                .busSearchScreenEvents.sendBottomFilterClosedEvent()
            dismiss()
        }
        // Runs in both branches, so the no-data path sends this displayed event right after the
        // closed event.
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendBottomFilterDisplayedEvent()
    }

    /**
     * Wraps the composable in a `ComposeView` so it can be added to the view-based chip groups.
     * The padding leaves 6dp to the right and below each chip and none on the left.
     */
    fun getTextChip(
        key: String,
        filterable: Filterable,
        @DrawableRes leadingIcon: Int,
    ): ComposeView {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            setContent {
                Column(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 6.dp,
                        end = 6.dp,
                        bottom = 6.dp
                    ),
                    verticalArrangement = Arrangement.Top
                ) {
                    FilterChipContent(key, filterable, leadingIcon)
                }
            }
        }
    }

    @Composable
    fun FilterChipContent(
        key: String,
        filterable: Filterable,
        @DrawableRes leadingIcon: Int,
    ) {
        // Every chip starts selected because each entry in the map is an applied filter. The state
        // is per chip and lives only as long as its composition.
        val isSelected = remember { mutableStateOf(true) }

        // Background, font and tint are re-derived on each recomposition, so flipping `isSelected`
        // restyles the chip.
        val background = PerzFilterBsUtils.getBg(isSelected.isChipSelected())
        val fontStyle = PerzFilterBsUtils.getFontStyle(isSelected.isChipSelected())
        val tint = PerzFilterBsUtils.getTint(isSelected.isChipSelected())

        Row(
            modifier = background
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .clickable {
                    // Deselecting removes the `Filterable` from its category list. Reselecting
                    // appends it to the end, so the list order can change: for `bpList` `[A, B]`,
                    // deselecting and then reselecting A gives `[B, A]`.
                    if (isSelected.isChipSelected()) {
                        isSelected.value = false
                        if (data.containsKey(key)) {
                            data[key]?.remove(filterable)
                            // When the last selected chip across all categories is cleared, the
                            // sheet closes as a cancel, not an apply, so the listener is not
                            // called.
                            if (data.values.all { it.isEmpty() }) {
                                RBAnalyticsEventDispatcher.getInstance()
                                    .getBusSearchScreenEvents()
                                    .sendBottomFilterClosedEvent()
                                dismiss()
                            }
                        }
                    } else {
                        isSelected.value = true
                        if (data.containsKey(key)) {
                            data[key]?.add(filterable)
                        }
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PerzFilterBsUtils.FiltersImageView(
                id = leadingIcon,
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    tint,
                    blendMode = BlendMode.SrcIn
                )
            )
            RText(filterable.value, style = fontStyle)
            // The close icon appears only while the chip is selected. A deselected chip is
            // restored by tapping the row itself.
            if (isSelected.isChipSelected()) {
                PerzFilterBsUtils.FiltersImageView(
                    id = R.drawable.close_bs,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable {
                            // Uses the same removal and auto-dismiss path as the row click above.
                            if (isSelected.isChipSelected()) {
                                isSelected.value = false
                                if (data.containsKey(key)) {
                                    data[key]?.remove(filterable)
                                    if (data.values.all { it.isEmpty() }) {
                                        RBAnalyticsEventDispatcher.getInstance()
                                            .getBusSearchScreenEvents()
                                            .sendBottomFilterClosedEvent()
                                        dismiss()
                                    }
                                }
                            } else {
                                isSelected.value = true
                                if (data.containsKey(key)) {
                                    data[key]?.add(filterable)
                                }
                            }
                        }
                )
            }
        }
    }

    /**
     * Reading `value` inside composition is what subscribes the chip to recomposition when the
     * state changes.
     */
    private fun MutableState<Boolean>.isChipSelected() = this.value

    interface PerzFilterApplyListener {
        /**
         * Receives the live `data` map rather than a copy, holding whatever filters remained
         * selected when apply was tapped.
         */
        fun onPerzFilterApplyClicked(data: HashMap<String, ArrayList<Filterable>>)
    }
}
