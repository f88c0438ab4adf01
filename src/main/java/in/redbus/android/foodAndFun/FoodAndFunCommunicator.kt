/*
 * Lists what the app can ask of the food-and-fun feature without compiling against it.
 * FoodAndFunHelper loads an implementation by reflection, and callers then use it to get the home
 * fragment, the activity class and launch Intents, and to open detail and search screens.
 */
package `in`.redbus.android.foodAndFun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.util.Constants

interface FoodAndFunCommunicator {

    fun getFoodHomeFragment(): Fragment
    fun getFoodAndFunActivityClass(): Class<*>
    /**
     * Returns an Intent built for the given context.
     */
    fun startFoodAndFunActivity (context: Context): Intent
    fun startFoodAndFunActivityFromBundle(context: Context, bundle: Bundle): Intent
    /**
     * Has no return value, unlike the Intent-returning methods above. Only entityTypeName and
     * requestrTicket must be given; every other argument may be null.
     */
    fun launchActivityDetailPage (
        context: Context,
        selectedEntity: UserCityData?,
        entityTypeName: String,
        startDate:String?,
        endDate:String?,
        routeName: Constants.XPRouteParams?,
        id: String?,
        requestrTicket: Boolean
    )

    fun navigateToXPSearchActivity(activity: Context, searchParams: XPSearchParams?, fromDeeplink : Boolean)
}
