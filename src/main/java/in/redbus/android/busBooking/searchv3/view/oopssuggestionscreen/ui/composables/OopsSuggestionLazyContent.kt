/*
 * Fills a lazy list through a function object over LazyListScope: a thin white divider, then a
 * header chosen by business unit, then a thick spacer in the background colour, and last the date
 * suggestion list. The three alternate-date lists and the search result are only handed on to
 * OopsDateSuggestionList. The suggestion item is left out when all three lists are null or empty.
 */
package `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables

import `in`.redbus.networkmodule.srp.data.AlternateDOJs
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.LoadSearchResult

class OopsSuggestionLazyContent(
    private val firstList: ArrayList<AlternateDOJs>?,
    private val secondList: ArrayList<AlternateDOJs>?,
    private val thirdList: ArrayList<AlternateDOJs>?,
    private val businessUnit: BusinessUnit,
    private val isRoundTrip: Boolean,
    private val searchResult: LoadSearchResult
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.white))
                    .shadow(5.dp),
                color = colorResource(id = R.color.white)
            )
        }
        scope.item {
            // Only BUS and FERRY get a header; any other business unit leaves this item empty,
            // though the item is still added to the list.
            when (businessUnit) {
                BusinessUnit.BUS -> {
                    GenericHeaderComponent(
                        R.drawable.ic_bus_oops_icon,
                        R.string.no_buses_found_txt,
                        R.string.no_buses_subtitle_msg
                    )
                }

                BusinessUnit.FERRY -> {
                    // For ferries the subtitle depends on isRoundTrip, while buses use one
                    // subtitle whatever the trip type.
                    GenericHeaderComponent(
                        R.drawable.ic_ferry_oops_icon,
                        R.string.no_ferries_found_txt,
                        if (isRoundTrip) R.string.no_ferries_msg_round_trip else R.string.no_ferries_subtitle_msg
                    )
                }

                else -> {}
            }
        }

        scope.item {
            Divider(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(colorResource(id = R.color.srp_bg)),
                color = colorResource(id = R.color.srp_bg)
            )
        }


        // Returning here skips only the last item, because the dividers and header above are
        // already added, so the screen still shows them with no suggestions. Any one non-empty
        // list is enough to add the suggestion item.
        if (firstList.isNullOrEmpty() && secondList.isNullOrEmpty() && thirdList.isNullOrEmpty()) {
            return
        }

        scope.item {
            OopsDateSuggestionList(
                firstList,
                secondList,
                thirdList,
                searchResult
            )
        }
    }

}
