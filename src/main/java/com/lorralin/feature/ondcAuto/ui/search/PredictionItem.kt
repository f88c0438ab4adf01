/*
 * Draws one place prediction as a two-line list row, followed by an inset divider. The top line is
 * the prediction's main text, with the part that matches the active query in bold.
 * isPickupSelected decides whether the pickup or the drop query is the active one. The bottom line
 * shows the secondary text. Clicks go to a PredictionClickAction, which is built from the item and
 * from the other values this class holds.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.location.Geocoder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.entities.data.Prediction

class PredictionItem(
	private val predictions: List<Prediction>,
	private val isPickupSelected: State<Boolean>,
	private val pickupQuery: MutableState<String>,
	private val dropQuery: MutableState<String>,
	private val onPredictionClick: (Prediction) -> Unit,
	private val geocoder: Geocoder,
	private val mapState: State<*>,
	private val onLocationPicked: (lat: Double, lng: Double, addressText: String?) -> Unit,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// The lazy list supplies the index, and it must lie within predictions or this lookup
		// throws.
		val item = predictions[index]
		val mutableName = remember {
			mutableStateOf("")
		}
		val boldQueryStyle = MaterialTheme.localTypography.body_b.toSpanStyle()
		// Highlights the typed query inside the prediction's main text
		val secondText = buildAnnotatedString {
			append(item.structuredFormatting?.mainText)
			withStyle(boldQueryStyle) {
				// Reading these State values during composition makes the highlight follow changes
				// to the active query on recomposition.
				val query = if (isPickupSelected.value) pickupQuery.value else dropQuery.value
				// Finds only the first match, ignoring case, and a missing main text gives -1, so
				// nothing is bolded. Example: main text "MG Road" with query "road" gives start 3,
				// so characters 3 to 7 are bolded. An empty query gives start 0 and an empty
				// range.
				val start = item.structuredFormatting?.mainText?.indexOf(query, 0, ignoreCase = true) ?: -1
				if (start >= 0) addStyle(boldQueryStyle, start, start + query.length)
			}
		}
		// Keeps the top line to one line with an ellipsis. The row's own divider is off because a
		// separate one is drawn after it.
		val rowProperties = RowContentProperties(
			topContentTextMaxLine = TextLinePolicy.SINGLE_LINE,
			topContentOverFlow = TextOverflow.Ellipsis,
			actionType = ActionType.CUSTOM,
			topContentAlignment = ContentAlignment.TOP,
			isDividerEnable = false,
		)

		RListItem(
			properties = rowProperties,
			rowType = RowType.TWO_LINE_INFO,
			actionType = PredictionClickAction(
				isPickupSelected = isPickupSelected,
				onPredictionClick = onPredictionClick,
				item = item,
				geocoder = geocoder,
				mapState = mapState,
				pickupQuery = pickupQuery,
				dropQuery = dropQuery,
				onLocationPicked = onLocationPicked,
			),
			dataProperties = ListItemDataProperties(
				annotatedOverLineText = secondText,
				bottomContentText = item.structuredFormatting?.secondaryText,
				topContentUrl = mutableName.value,
			),
		)
		Divider(
			modifier = Modifier.padding(start = 16.dp),
			color = RColor.DIVIDER.getColor(),
		)
	}
}
