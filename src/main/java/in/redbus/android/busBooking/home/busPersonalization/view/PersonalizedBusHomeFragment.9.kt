package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbFb.cardService.Card
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.offers.OffersListActivity
import `in`.redbus.android.root.RedbusFragment

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import io.evdezo.pebbletracesdk.codepatch.patch.Patch
import java.util.Calendar
import java.util.HashMap

// Bus home screen showing personalized content: offers, recent searches and recommended buses.
@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick,
        PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener,
        BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    private val className = javaClass.simpleName
    /**
     * Source and destination mirror the cities in BookingDataStore after a swap.
     */
    private var calendar: Calendar? = null
    private var source: CityData? = null
    private var destination: CityData? = null
    private val layoutId: Int = 0

    private val params: HashMap<String, String> = HashMap()

    private fun openOffersList() {
        // A no-argument method still passes an empty array, so the patch always receives a
        // non-null argument list.
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "y", *arrayOfNulls(0))

        // The original body runs when there is no patch or the patch asks for callSuper. Otherwise
        // the patch replaces the whole method and it returns here.
        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // When the fragment is detached, activity is null and the tap does nothing.
        if (activity != null) {
            val intent = Intent(activity, OffersListActivity::class.java)
            // An existing OffersListActivity in the task is brought forward instead of a second
            // one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // The list is passed under the "offers" key.
            intent.putParcelableArrayListExtra("offers", getOfferList())
            activity!!.startActivity(intent)
            activity!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun trackRecommendedBusClick(card: Card, adapterPosition: Int, isReturn: Boolean) {
        val arguments: Array<Any?> = arrayOf(card, adapterPosition, isReturn)

        // The lookup key is the name plus the parameter classes. These must stay in step with the
        // arguments array above, which is built in the same order: Card, Int, Boolean.
        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a",
                Card::class.java, Int::class.java, Boolean::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // A missing "RECOMMENDED_BUS" key yields the literal string "null" through toString(), not
        // an exception.
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents()
                .sendRecommendedBusClickEvent(card.getSrcName(), card.getDestName(), card.getBusType(), card.getBpId(),
                        card.getDpId(), card.getDepTime(), card.getDoj(), adapterPosition,
                        card.getRouteId(), card.getNetFare(), card.getTotalRatingForRoute(),
                        card.getUserRatingForRoute(), card.getInventoryScore(), params["RECOMMENDED_BUS"].toString(), isReturn)
    }

    fun inflate(parent: ViewGroup, layoutRes: Int): View {
        val arguments: Array<Any?> = arrayOf(parent, layoutRes)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "inflate",
                ViewGroup::class.java, Int::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            // Whatever the patch returns is cast to View. A patch that returns anything else
            // throws ClassCastException here.
            return patch.apply(localPatchJoinPoint) as View
        }
        // attachToRoot is false: the parent supplies only the layout params, and the caller is
        // responsible for adding the view.
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private fun swapCitySearch() {
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "z", *arrayOfNulls(0))

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // When either city is unset, no animation runs and nothing is swapped.
        if (source != null && destination != null) {
            val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            requireView().findViewById<View>(R.id.btnSwap).startAnimation(rotation)
            requireView().findViewById<View>(R.id.txtSource).startAnimation(fadeOut)
            requireView().findViewById<View>(R.id.txtDestination).startAnimation(fadeOut)
            // The fadeOut instance is shared by both text views, so this one listener drives the
            // swap for both labels.
            fadeOut.setAnimationListener(object : Animation.AnimationListener {

                // Loaded once per swap and reused to fade both labels back in.
                private val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)

                override fun onAnimationStart(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    val patch: Patch?

                    patch = EvdezoCrashReporter.getPatch(javaClass, "onAnimationStart", Animation::class.java)

                    // Same test as the "patch?.callSuper() != false" form elsewhere: run the body
                    // when there is no patch or callSuper is true.
                    if (patch == null || patch.callSuper()) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    // Inside this anonymous listener, javaClass and the setTarget(this) below
                    // refer to the listener, not the fragment. The patch lookup is therefore keyed
                    // by the listener's own class.
                    val patch: Patch? = EvdezoCrashReporter.getPatch(javaClass, "onAnimationEnd", Animation::class.java)

                    if (patch?.callSuper() != false) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                    // Swap the cities in the booking store once the old names have faded out
                    val cityData = source
                    source = destination
                    BookingDataStore.getInstance().setSourceCity(destination)
                    BookingDataStore.getInstance().setDestCity(cityData)
                    // The fields are read back from BookingDataStore, so they end up holding
                    // exactly what the store holds after the swap.
                    destination = BookingDataStore.getInstance().getDestCity()
                    source = BookingDataStore.getInstance().getSourceCity()
                    requireView().findViewById<TextView>(R.id.txtSource).text = source?.getName()
                    requireView().findViewById<TextView>(R.id.txtDestination).text = destination?.getName()
                    requireView().findViewById<View>(R.id.txtSource).startAnimation(fadeIn)
                    requireView().findViewById<View>(R.id.txtDestination).startAnimation(fadeIn)
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents().sendSwapCityEvent()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    val arguments: Array<Any?> = arrayOf(animation)

                    val patch: Patch? = EvdezoCrashReporter.getPatch(javaClass, "onAnimationRepeat", Animation::class.java)

                    if (patch?.callSuper() != false) {
                    } else {
                        val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(arguments)
                                .toPatchJoinPoint()
                        patch.apply(localPatchJoinPoint)
                        return
                    }
                }
            })
        }
    }

    override fun sendRestoreSessionClickEvent(adapterPosition: Int) {
        val arguments: Array<Any?> = arrayOf(adapterPosition)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "sendRestoreSessionClickEvent", Int::class.java)

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // As with the recommended-bus event, a missing "RESTORE_SESSION" key sends the string
        // "null".
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents()
                .sendRestoreSessionClickEvent(adapterPosition, params["RESTORE_SESSION"].toString())
    }

    override fun onDestroyView() {
        val arguments: Array<Any?> = arrayOfNulls<Any?>(0)

        val patch: Patch? = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onDestroyView", *arrayOfNulls(0))

        if (patch?.callSuper() != false) {
        } else {
            val localPatchJoinPoint: PatchJoinPoint? = PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(arguments)
                    .toPatchJoinPoint()
            patch.apply(localPatchJoinPoint)
            return
        }
        // When a patch replaces this method, super.onDestroyView() is not called here.
        super.onDestroyView()
    }

    @EvdezoInclude
    companion object
}
