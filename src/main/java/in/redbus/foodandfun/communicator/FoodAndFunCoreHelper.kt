/*
 * Supplies the food and fun module's FoodAndFunCommunicator. It is an anonymous implementation
 * that gives other modules this module's home fragment and activity class, Intents that open the
 * home screen, and launches for an activity's details and for search. The two intent methods only
 * build an Intent that the caller must start. The details and search methods start their screens
 * themselves.
 */
package `in`.redbus.foodandfun.communicator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.foodAndFun.FoodAndFunCommunicator
import `in`.redbus.android.foodandfun.ui.activity.FoodHomeActivity
import `in`.redbus.android.foodandfun.ui.activity.XPDetailsActivity
import `in`.redbus.android.foodandfun.ui.fragment.FoodHomeFragment
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants

/**
 * The food and fun module's side of FoodAndFunCommunicator, which FoodAndFunHelper loads by this name: the module's
 * screens in this tree (FoodHomeActivity, the activities search and an activity's details).
 */
class FoodAndFunCoreHelper {

    /**
     * Each call builds a new object; the object holds no state of its own.
     */
    fun getFoodAndFunCommunicator(): FoodAndFunCommunicator = object : FoodAndFunCommunicator {

        override fun getFoodHomeFragment(): Fragment = FoodHomeFragment.newInstance()

        override fun getFoodAndFunActivityClass(): Class<*> = FoodHomeActivity::class.java

        override fun startFoodAndFunActivity(context: Context): Intent = Intent(context, FoodHomeActivity::class.java)

        override fun startFoodAndFunActivityFromBundle(context: Context, bundle: Bundle): Intent =
            Intent(context, FoodHomeActivity::class.java).putExtras(bundle)

        override fun launchActivityDetailPage(
            context: Context,
            selectedEntity: UserCityData?,
            entityTypeName: String,
            startDate: String?,
            endDate: String?,
            routeName: Constants.XPRouteParams?,
            id: String?,
            requestrTicket: Boolean
        ) {
            // Without an id there is no activity to show, so nothing is started.
            id ?: return
            // A null city gives an entity id of 0 and null coordinates. The params reach
            // XPDetailsActivity under the "navParams" extra.
            val params = XPActivityParams(id, selectedEntity?.id ?: 0, selectedEntity?.lat, selectedEntity?.lon, entityTypeName, requestrTicket, startDate, endDate)
            context.startActivity(Intent(context, XPDetailsActivity::class.java).putExtra("navParams", params))
        }

        override fun navigateToXPSearchActivity(activity: Context, searchParams: XPSearchParams?, fromDeeplink: Boolean) {
            // Passes the search params and deeplink flag on to Navigator unchanged.
            Navigator.navigateToXPSearchActivity(activity, searchParams, fromDeeplink)
        }
    }
}
