package `in`.redbus.android.busBooking.home

import android.view.View

/**
 * Click on a category tile of the home toolbar. Each category has a pair of codes: the even one
 * for its tile in the open grid (opened in EXPANDED mode), the odd one for its tile in the
 * collapsed row (COLLAPSED mode).
 */
class CategoryClickListener(private val toolbarHelper: ToolbarHelper, private val code: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        val mode = if (code % 2 == 0) ToolbarHelper.Mode.EXPANDED else ToolbarHelper.Mode.COLLAPSED
        when (code) {
            0, 1 -> toolbarHelper.openAirportTransferScreen(context, mode)
            10, 11 -> toolbarHelper.openFerryScreen(context, mode)
            12, 13 -> ToolbarHelper.openRPoolScreen(context)
            14, 15 -> toolbarHelper.openFoodAndFunScreen(context, mode)
            16, 17 -> toolbarHelper.openPilgrimageScreen(context, mode)
            18, 19 -> toolbarHelper.openActivityScreen(context, mode)
        }
    }
}
