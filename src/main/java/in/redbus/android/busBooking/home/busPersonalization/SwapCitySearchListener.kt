/*
 * Swaps the source and destination cities when an animation ends. The swap is written to the
 * shared booking store and read back into the fragment. The search text fields and their tags are
 * then updated and faded back in, and a city toggle analytics event is sent.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore

class SwapCitySearchListener(val fragment: PersonalizedBusCategoryHomeFragment) :
    Animation.AnimationListener {
    /**
     * The animation is loaded when the listener is constructed, so the fragment must already have
     * a context at that point.
     */
    var fadeIn: Animation = AnimationUtils.loadAnimation(fragment.context, R.anim.fade_in)
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation) {
        val homeFragment = fragment
        // temp keeps the original source city, because sourceCity is overwritten on the next line.
        val temp: CityData? = homeFragment.sourceCity
        homeFragment.sourceCity = homeFragment.destinationCity
        BookingDataStore.getInstance().sourceCity = homeFragment.destinationCity
        BookingDataStore.getInstance().destCity = temp
        //Reload the swapped cities from the store
        homeFragment.destinationCity = BookingDataStore.getInstance().destCity
        homeFragment.sourceCity = BookingDataStore.getInstance().sourceCity
        // Each tag mirrors the displayed name, and both are null when that city is unset.
        homeFragment.getOffersBinding().searchSourceText.text = homeFragment.sourceCity?.name
        homeFragment.getOffersBinding().searchSourceText.tag = homeFragment.sourceCity?.name
        homeFragment.getOffersBinding().searchDestinationText.text = homeFragment.destinationCity?.name
        homeFragment.getOffersBinding().searchDestinationText.tag = homeFragment.destinationCity?.name

        // The same fade-in instance runs on both fields, so they animate together.
        homeFragment.getOffersBinding().searchSourceText.startAnimation(fadeIn)
        homeFragment.getOffersBinding().searchDestinationText.startAnimation(fadeIn)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusCityToggleEvent()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
