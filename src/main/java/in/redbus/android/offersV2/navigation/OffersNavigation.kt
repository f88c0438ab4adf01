/*
 * Composable that sets up the offers graph on the given NavHostController. Tapping an offer in the
 * list navigates with its id in the route, and the detail destination reads the id back, finds the
 * offer and shows it. OfferDetail stacks the highlighted offer card above the title, validity
 * range and code, then a full-width CTA button whose label comes from the view model.
 */
package `in`.redbus.android.offersV2.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lorralin.core.entities.home.OfferData
import `in`.redbus.android.offersV2.OfferScreenViewModel
import `in`.redbus.android.offersV2.ui.OfferTypeViewContainer
import `in`.redbus.android.offersV2.ui.OffersListScreen

/**
 * Offers screen graph: "offersList" (all offers by vertical) and "offerDetail/{id}" (one offer with
 * its CTA, which hands the offer to onOfferApplied). The detail page lays out the offer's own card,
 * title, validity and code (layout is a guess; the data has nothing more).
 */
@Composable
fun OffersNavigation(
    navController: NavHostController,
    offers: ArrayList<OfferData>?,
    preSelectedOffer: OfferData?,
    viewModel: OfferScreenViewModel,
    onOfferApplied: (OfferData) -> Unit
) {
    NavHost(navController = navController, startDestination = "offersList") {
        composable("offersList") {
            // A null offers list shows as an empty list.
            OffersListScreen(offers ?: arrayListOf(), viewModel) { offer ->
                navController.navigate("offerDetail/${offer.id}")
            }
        }
        // The id travels as text in the route; toIntOrNull turns a non-numeric segment into null
        // instead of throwing. Example: offerDetail/42 gives 42.
        composable("offerDetail/{id}") { entry ->
            val id = entry.arguments?.getString("id")?.toIntOrNull()
            // The list is searched first. preSelectedOffer is used only when its id equals the
            // route id, for example route 42 with a preselected offer 42 that is missing from the
            // list.
            val offer = offers?.firstOrNull { it.id == id } ?: preSelectedOffer?.takeIf { it.id == id }
            // When neither source matches, the destination draws nothing.
            offer?.let { OfferDetail(it, viewModel, onOfferApplied) }
        }
    }
}

@Composable
private fun OfferDetail(offer: OfferData, viewModel: OfferScreenViewModel, onOfferApplied: (OfferData) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Reuses the list card at full width and highlighted; the empty click lambda makes a tap
        // on it do nothing.
        OfferTypeViewContainer(offer, viewModel, isFullWidth = true, isHighlighted = true, position = 0) {}
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            offer.title?.let { Text(text = it) }
            // The range line appears only with an end date. A null start is dropped, giving the
            // end date alone; otherwise it reads "start - end".
            if (!offer.validityEndDateLocal.isNullOrEmpty()) {
                Text(text = listOfNotNull(offer.validityStartDateLocal, offer.validityEndDateLocal).joinToString(" - "))
            }
            // The code line is skipped when the code is empty.
            if (offer.offerCode.isNotEmpty()) Text(text = offer.offerCode)
            // The click hands the offer to onOfferApplied whatever label getCTAText gives for a
            // display-only offer.
            Button(onClick = { onOfferApplied(offer) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = viewModel.getCTAText(offer.isDisplayOnlyOffer))
            }
        }
    }
}
