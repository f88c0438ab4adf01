/*
 * Draws the fixed list row that offers picking a location on the map: a black-tinted map icon with
 * a label, followed by an inset divider. The row holds no logic of its own. Tapping it runs a
 * SelectLocationOnMapAction, which receives every constructor value unchanged: the coordinates,
 * the location and map state, the activity, the result launcher and the callback.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.ondcAuto.R

internal class SelectLocationOnMapItem(
	private val latitude: Double,
	private val longitude: Double,
	private val locationState: State<*>,
	private val activity: Activity,
	private val launcher: ManagedActivityResultLauncher<kotlin.Any?, kotlin.Any?>,
	private val onLocationPicked: (lat: Double, lng: Double, addressText: String?) -> Unit,
	private val mapState: State<*>,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// The list item's own divider is turned off; an inset divider is drawn below instead
		val rowProperties = RowContentProperties(
			actionType = ActionType.CUSTOM,
			topContentAlignment = ContentAlignment.TOP,
			rowImageType = RowImageType.ICON,
			isDividerEnable = false,
			rTintColor = RColor.ALWAYSBLACK,
		)
		// This is a single-info row. The label is read from string resources during composition,
		// and the icon comes from a local drawable id.
		RListItem(
			properties = rowProperties,
			rowType = RowType.SINGLE_INFO,
			actionType = SelectLocationOnMapAction(
				latitude = latitude,
				longitude = longitude,
				locationState = locationState,
				activity = activity,
				launcher = launcher,
				onLocationPicked = onLocationPicked,
				mapState = mapState,
			),
			dataProperties = ListItemDataProperties(
				overLineText = stringResource(id = R.string.select_location_on_map),
				topContentImageType = RContentType.LOCAL_ID,
				topContentLId = R.drawable.ic_select_map,
			),
		)
		// Uses the same 16dp start inset and divider color as the prediction rows, so both kinds
		// of row line up.
		Divider(
			modifier = Modifier.padding(start = 16.dp),
			color = RColor.DIVIDER.getColor(),
		)
	}
}
