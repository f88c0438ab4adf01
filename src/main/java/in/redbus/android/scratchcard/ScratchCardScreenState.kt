/*
 * Holds list screen state: a loading flag, an error flag and a nullable card list.
 */
package `in`.redbus.android.scratchcard

import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import java.util.ArrayList

data class ScratchCardScreenState(
    val isProgressIndicatorShown: Boolean = false,
    val error: Boolean = false,
    val scratchCardList: ArrayList<ScratchCardData>?
)
