/*
 * Shows a horizontal row of chips, one per vertical, and keeps the chosen index in a MutableState
 * the caller owns. Tapping a chip stores its index and calls offersReset with that vertical. A
 * change of index scrolls the passed-in list state back to its first item. A null or empty list
 * draws nothing.
 */
package `in`.redbus.android.offersV2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.firebase_auth_api.a_2
import com.belvalix.rubi.crystals.chips.RChip
import com.lorralin.core.entities.home.Verticals

@Composable
fun OffersHeaderLobComponent(list: ArrayList<Verticals>? = null, offersReset: (Verticals) -> Unit,offerVerticalSelected : MutableState<Int>,state : LazyListState) {
    val verticalChanged = offerVerticalSelected.value
    // Keyed on the selected index, this runs on first composition and again only when the
    // selection changes, not on every recomposition.
    LaunchedEffect(verticalChanged) {
       state.scrollToItem(0)
    }
    list?.let {
        if (it.isNotEmpty()) {
          LazyRow(modifier = Modifier.padding(start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)){
              // With null keys, items are identified by their position in the row.
              items(it.size,null,{null}){ index ->
                  val item = it[index]
                  RChip(selected = index == offerVerticalSelected.value,
                      modifier = Modifier,
                      text = stringResource(item.resId),
                      onClick = {
                          offerVerticalSelected.value = index
                          offersReset.invoke(item)
                      })
              }
          }
            a_2.v(6, Modifier)
        }
    }
}
