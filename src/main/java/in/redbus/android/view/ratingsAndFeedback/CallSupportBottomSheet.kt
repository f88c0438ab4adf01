/*
 * Shows a bottom sheet that lists customer care phone numbers and starts a call when one is
 * tapped. newInstance puts the list into the fragment arguments under "data", onCreate reads it
 * into phoneNumbers, and onCreateView inflates the binding. onViewCreated turns each entry into a
 * header/number pair and renders CallSupportContent into the inflated root. That composable draws
 * a title row with a close icon that dismisses the sheet, then one list row per number, with
 * dividers between the rows.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.config.CustomerCare
import `in`.redbus.android.R
import `in`.redbus.android.databinding.CallSupportBottomSheetBinding
import `in`.redbus.android.navigate.Navigator
import java.util.ArrayList

class CallSupportBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so reading it before onCreateView runs
     * throws.
     */
    lateinit var binding: CallSupportBottomSheetBinding
    /**
     * Filled only in onCreate from the arguments that newInstance writes. onViewCreated reads it,
     * so the sheet must be created through newInstance.
     */
    private lateinit var phoneNumbers: ArrayList<CustomerCare>

    /**
     * Preview that feeds CallSupportContent two fixed pairs on a white background instead of the
     * fragment's arguments.
     */
    @Preview
    @Composable
    fun CS() {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.background(Color.White)
        ) {
            CallSupportContent(
                R.drawable.bb_ic_call, listOf(
                    "ad" to "7689",
                    "ad2" to "1111"
                )
            )
        }
    }

    companion object {
        /**
         * Stores the list under the key "data", which is the key onCreate reads back, so the two
         * must stay in step.
         */
        @JvmStatic
        fun newInstance(phoneNumbers: ArrayList<CustomerCare>): CallSupportBottomSheet = CallSupportBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("data", phoneNumbers)
            }
        }

    }

    /**
     * The dialog takes its look from BottomSheetDialogThemeV2 rather than the default bottom sheet
     * theme.
     */
    override fun getTheme(): Int =
        R.style.BottomSheetDialogThemeV2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the arguments exist but hold no "data" entry.
            phoneNumbers = it.getParcelableArrayList("data")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        binding = CallSupportBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setContent {
            // Each CustomerCare becomes a pair: header is shown as the title and mobileNumber is
            // the number dialed, so an entry with header "ad" and number "7689" becomes "ad" to
            // "7689".
            val data = phoneNumbers.map { it.header to it.mobileNumber }
            CallSupportContent(R.drawable.bb_ic_call, data)
        }
    }

    /**
     * The phoneNumbers parameter shadows the field, so the body uses the list it is given.
     * getString and dismiss need the fragment to be attached.
     */
    @Composable
    fun CallSupportContent(
        icon: Int,
        phoneNumbers: List<Pair<String, String>>,
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            //show call support header with close action in one row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                RText(
                    text = getString(R.string.overflow_call_support),
                    typography = MaterialTheme.localTypography.title2_b
                )
                // Tapping the close icon dismisses the sheet. No other control in the sheet closes
                // it.
                RImageView(
                    content = RContent(
                        type = RContentType.LOCAL_ID,
                        value = R.drawable.ic_close_24

                    ), modifier = Modifier
                        .clickable { dismiss() },
                    rTint = RColor.PRIMARYTEXT.color
                )
            }
            // For each pair, first fills the row title, and second fills headerText and is also
            // the number passed to the dialer.
            phoneNumbers.forEachIndexed { index, value ->
                RListItem(
                    listItemDataProperties = ListItemDataProperties(
                        title = value.first,
                        headerText = value.second,
                        mediaType = RContentType.LOCAL_ID,
                        mediaContent = icon
                    ), listRowContentProperties = RowContentProperties(
                        alignItems = ContentAlignment.CENTER,
                        rowImageType = RowImageType.ICON,
                        headerColor = RColor.PRIMARYTEXT,
                        headerTextDesignProperties = RTextDesignProperties(
                            typography = RLocalTypography.body_m,
                            color = RColor.PRIMARYTEXT
                        ),
                        subHeaderTextDesignProperties = RTextDesignProperties(
                            typography = RLocalTypography.subhead_r,
                            color = RColor.SECONDARYTEXT
                        ),
                        actionType = ActionType.CUSTOM,
                    ),
                    onItemClick = { action ->
                        when (action) {
                            is ListItemAction.ItemClicked -> {
                                // A tap on the row and a tap on its custom action both dial the
                                // same number. All other actions are ignored.
                                Navigator.navigateToCall(context, value.second)
                            }

                            is ListItemAction.actionClicked -> {
                                Navigator.navigateToCall(context, value.second)
                            }

                            else -> {}
                        }
                    }
                )
                // A divider is drawn only between rows. With two entries, index 0 gets one and
                // index 1, the last, does not. An empty list draws only the header row.
                if (index < phoneNumbers.size - 1) {
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(RColor.DIVIDER.color))
                }
            }
        }
    }

}
