package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.HomeScreenEvents
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusRecommendedAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.summary.OTBRequestParams
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbFb.cardService.Card
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.animations.RBAnimationUtils

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint.PatchJoinPointBuilder
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Every non-trivial method here first asks EvdezoCrashReporter for a patch keyed by this class, a
 * name and the parameter types. When a patch exists and does not ask for the normal path, the
 * patch runs instead and the body below is skipped.
 */
@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick,
        PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener, BookingModel.GetMyBookingsCallback<List<MyBooking>> {


    private var busBookingFlowInterface: BusBookingFlowInterface? = null
    /**
     * lateinit, so any method that uses the presenter throws UninitializedPropertyAccessException
     * if it runs before the presenter is assigned.
     */
    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    /**
     * Assigned only when showOffersOnHome gets a non-empty list. Reading it earlier, including
     * through offerList, throws UninitializedPropertyAccessException.
     */
    private lateinit var offers: ArrayList<Offer>
    private var selectedPreference: PersonalizedBusPreference.Data? = null
    private val className = javaClass.simpleName
    internal var calendar: Calendar? = null
    private val params: HashMap<String, String> = HashMap()
    private var userCityData: UserCityData? = null

    //OTB
    override fun showOTBSummaryScreen(card: Card?, otbRequestParams: OTBRequestParams?) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showOTBSummaryScreen", Card::class.java, OTBRequestParams::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(card, otbRequestParams)).toPatchJoinPoint())
        }else{
            // Nothing starts while the fragment is detached, because activity is null then.
            activity?.let {
                val otbIntent = Intent(activity, OTBSummaryActivity::class.java)
                otbIntent.putExtra("CARD_SELECTED", card)
                otbIntent.putExtra("REQUEST_PARAM", otbRequestParams)
                // The fragment starts the activity itself, so the result for request code 370
                // comes back to this fragment rather than only to the host activity.
                this@PersonalizedBusHomeFragment.startActivityForResult(otbIntent, 370)
            }
        }
    }

    fun showRecommendedBus() {/* recommend cards  */
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showRecommendedBus", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }else{


            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)

            // The section is found by its tag inside personalizedContainer. If the view is not
            // created or the tag is missing, the whole method does nothing.
            val recommendedBusLayout = personalizedContainer?.findViewWithTag<View?>("RECOMMENDED_BUS")
            if (null != recommendedBusLayout) {


                val recommendedCards = presenter.getActiveFireBaseCards(userCityData)
                // With no active cards the section is hidden and no impressions are tracked.
                if (recommendedCards.size == 0) {
                    val recommendedBusLayout1 = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    recommendedBusLayout1.visibility = View.GONE
                } else {
                    val recmdBusLayout = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    if (recmdBusLayout != null) {
                        val rvRecommendedBus: RecyclerView = recommendedBusLayout.findViewById<RecyclerView>(R.id.rv_RecommendedBus)
                        bounceView(rvRecommendedBus)



                        val recmdBusLayout1 = recommendedBusLayout.findViewById<LinearLayout>(R.id.recommendedBusLayout)
                        recmdBusLayout1.visibility = View.VISIBLE

                        val header = recmdBusLayout1.findViewById<View>(R.id.headerRecommendedBus)
                        header.visibility = View.VISIBLE



                        val txtRecommendedHeading = recmdBusLayout1.findViewById<TextView>(R.id.txtHeadingLabel)
                        txtRecommendedHeading.text = getString(R.string.otb_intro)

                        val personalizedAdapter = PersonalizedBusRecommendedAdapter(recommendedCards, this)
                        rvRecommendedBus.adapter = personalizedAdapter
                    }
                    // Each card is reported as shown, with its list position and true. The loop
                    // runs even when the inner layout was not found. onCardSelected reports the
                    // same position with false.
                    val size = recommendedCards.size
                    for (i in 0 until size) {
                        val card = recommendedCards[i]
                        trackRecommendedBusClick(card, i, true)
                    }
                }
            }
        }
    }

    /*  Book Return */
    private fun showBookReturn(recentSearchList: List<PersonalizedBusPreference.Data>?) {
        // The patch lookup uses the key "k" and a List parameter type, not this method's name.
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "k", List::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(recentSearchList)).toPatchJoinPoint())
        }else{
            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
            val bookReturnLayout = personalizedContainer?.findViewWithTag<View?>("BOOK_RETURN")
            if (bookReturnLayout != null) {
                // A null or empty list hides the section. The lookup goes through requireView(),
                // which cannot throw here because personalizedContainer was found through view.
                if (recentSearchList == null || recentSearchList.isEmpty()) {
                    val bookReturnLayout1 = requireView().findViewById<LinearLayout>(R.id.bookReturnLayout)
                    bookReturnLayout1.visibility = View.GONE
                } else {
                    val bookReturnLayout2 = bookReturnLayout.findViewById<LinearLayout>(R.id.bookReturnLayout)
                    if (bookReturnLayout2 != null) {
                        // Only the first recent search is used. Setting it here is what makes the
                        // !! below hold.
                        selectedPreference = recentSearchList[0]
                        val bookReturnLayout3 = bookReturnLayout.findViewById<LinearLayout>(R.id.bookReturnLayout)
                        bookReturnLayout3.visibility = View.VISIBLE

                        val header = bookReturnLayout3.findViewById<View>(R.id.headerBookReturn)
                        header.visibility = View.VISIBLE

                        val bookReturnButton = bookReturnLayout3.findViewById<Button>(R.id.bookReturn)
                        bookReturnButton.setOnClickListener(this)

                        val txtBookReturnHeading = bookReturnLayout3.findViewById<TextView>(R.id.txtHeadingLabel)
                        txtBookReturnHeading.text = getString(R.string.book_return_header)

                        val txtSrcDst = bookReturnLayout3.findViewById<TextView>(R.id.txtSrcDst)
                        val bookReturnSrcDst = getBookReturnSrcDst(selectedPreference!!)
                        // The unpatched getBookReturnSrcDst always returns text containing " - ",
                        // so this branch hides the section only when a patch returns an empty
                        // string.
                        if (bookReturnSrcDst != "") {
                            txtSrcDst.text = bookReturnSrcDst

                            bounceView(view?.findViewById<LinearLayout>(R.id.bookReturnLayout))
                            val analytics: HomeScreenEvents = RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                            // If "FEATURE_PROMOTION" is absent from params, the literal string
                            // "null" is sent, because toString() on a null String? gives "null".
                            analytics.personalizedBusHomeScreenEvents.trackBookReturnShown(params["FEATURE_PROMOTION"].toString())
                        } else {
                            val bookReturnLayout4 = requireView().findViewById<LinearLayout>(R.id.bookReturnLayout)
                            bookReturnLayout4.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    fun getBookReturnSrcDst(preference: PersonalizedBusPreference.Data): String {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "getBookReturnSrcDst", PersonalizedBusPreference.Data::class.java)
        var str = ""
        if (patch != null && !patch.callSuper()){
            // The cast throws if the patch returns null or anything that is not a String.
            str = patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(preference)).toPatchJoinPoint()) as String
        }else{
            // For source "A" and destination "B" this gives "A - B". A null field is rendered as
            // "null".
            str = preference.source + " - " + preference.destination
        }
        return str
    }

    override fun onCardSelected(cardName: String, card: Card, adapterPosition: Int) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCardSelected", String::class.java, Card::class.java, Int::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(cardName, card, adapterPosition)).toPatchJoinPoint())
        }else {
            // The click is tracked before the presenter handles the card, with false to set it
            // apart from the impressions sent by showRecommendedBus.
            trackRecommendedBusClick(card, adapterPosition, false)
            presenter.onFireBaseCardSelected(cardName, card)
            // The booking type is set on the shared BookingDataStore instance, so it remains in
            // effect after this fragment goes away.
            BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.OTB)
        }
    }

    override fun onCardDismiss(card: Card) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "onCardDismiss", Card::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(card)).toPatchJoinPoint())
        }else{
            val analytics: HomeScreenEvents = RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
            // The card name is tracked before the presenter removes the card.
            analytics.personalizedBusHomeScreenEvents.trackCardDismissed(card.cardName)
            presenter.removeFireBaseCard(card)
        }
    }

    override fun updateFireBaseCards() {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "updateFireBaseCards", null)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint())
        }else{
            // Refreshes only when an adapter is already attached, which happens once
            // showRecommendedBus has shown at least one card. requireView() throws if the fragment
            // has no view.
            val adapter = (requireView().findViewById<View>(R.id.rv_RecommendedBus) as RecyclerView).adapter
            if (adapter != null) {
                val recommendedCards = presenter.getActiveFireBaseCards(userCityData)
                // If the last card is gone, the layout is hidden rather than leaving an empty list
                // on screen.
                if (recommendedCards.size == 0) {
                    val recommendedLayout = requireView().findViewById<LinearLayout>(R.id.recommendedBusLayout)
                    recommendedLayout.visibility = View.GONE
                } else {
                    (requireView().findViewById<View>(R.id.rv_RecommendedBus) as RecyclerView).adapter!!.notifyDataSetChanged()
                }
            }
        }
    }


    override fun showOffersOnHome(offers: List<Offer?>?) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "showOffersOnHome", List::class.java)
        if (patch != null && !patch.callSuper()) {
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(offers)).toPatchJoinPoint())
        }else{
            val personalizedContainer = view?.findViewById<LinearLayout>(R.id.personalizedContainer)
            val offerLayoutView = personalizedContainer?.findViewWithTag<View?>("OFFERS")

            if (null != offerLayoutView) {
                (offerLayoutView.findViewById<View>(R.id.offersLayout) as LinearLayout?)?.let {
                    // A null or empty list hides the offers section and leaves the offers field
                    // unassigned.
                    if (offers == null || offers.isEmpty()) {
                        val offersLayout1 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        offersLayout1.visibility = View.GONE
                    } else {
                        // The incoming list must be an ArrayList, since this cast throws
                        // otherwise. Only the reference is stored, so offerList reads this same
                        // list.
                        this.offers = offers as ArrayList<Offer>
                        val seeAllLabelContainer: View = it.findViewById(R.id.seeAllLabelContainer)
                        seeAllLabelContainer.setOnClickListener(this)

                        val rvOffer = offerLayoutView.findViewById<RecyclerView>(R.id.rvOffer)
                        bounceView(rvOffer)

                        val offersLayout = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        val txtHeading = offersLayout.findViewById<TextView>(R.id.txtHeadingLabel)
                        // activity!! throws if this runs while the fragment is detached.
                        txtHeading.text = activity!!.getString(R.string.offers)

                        val seeAllLabelContainer2 = offersLayout.findViewById<LinearLayout>(R.id.seeAllLabelContainer)
                        seeAllLabelContainer2.visibility = View.VISIBLE

                        val offersLayout1 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        offersLayout1.visibility = View.VISIBLE

                        val offersLayout2 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        val headerOffers = offersLayout2.findViewById<View>(R.id.headerOffers)
                        headerOffers.visibility = View.VISIBLE

                        val adapter = PersonalizedBusOffersAdapter(context, offers, this)
                        rvOffer.adapter = adapter

                        val offersLayout3 = offerLayoutView.findViewById<LinearLayout>(R.id.offersLayout)
                        bounceView(offersLayout3)
                    }
                }
            }
        }
    }


    /*  Offers */
    private val offerList: ArrayList<Offer>
        /**
         * When patched, the patch result must be an ArrayList<Offer>. Otherwise this returns the
         * lateinit field, which throws until a non-empty offer list has been shown.
         */
        private get() {
            val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "x", null)
            var arrayList = ArrayList<Offer>()
            if (patch != null && !patch.callSuper()){
                arrayList = patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf()).toPatchJoinPoint()) as ArrayList<Offer>
            }else{
                return offers
            }
            return arrayList
        }


    /**
     * Adds a bounce animation to the view when [animate] is true.
     */
    private fun bounceView(view: View?, animate: Boolean = false) {
        val patch = EvdezoCrashReporter.getPatch(PersonalizedBusHomeFragment::class.java, "a", View::class.java, Boolean::class.java)
        if (patch != null && !patch.callSuper()){
            patch.apply(PatchJoinPointBuilder().setClassOfMethod(patch.classForPatch).setMethod(patch.methodForPatch).setTarget(this).setArguments(arrayOf(view, animate)).toPatchJoinPoint())
        }else{

            // Every call in this class uses the default false, so the bounce runs only when a
            // caller passes true.
            if (animate) {
                RBAnimationUtils.bounce(view, 0.2, 8.1)
            }
        }
    }

}
