/*
 * The detail screen works as the view half of a presenter pair and calls back from the image pager
 * and the alternate hotel list. onCreateView wires the clicks, hands this fragment to the
 * presenter and starts loadHotel, whose four fetches come back through the show methods in any
 * order. Search input lives in the HotelDataStore singleton: the date and room screens get their
 * starting values from it, and their results are written back to it before the fares are fetched
 * again. Every view method looks up its views through rootView.
 */
package `in`.redbus.android.hotel.details

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.model.AddOnData
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.model.HotelDetailModel.Data
import `in`.redbus.android.hotel.model.HotelFareDetailModel
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings
import `in`.redbus.android.hotel.model.RoomsInputDetail
import `in`.redbus.android.hotel.roomselection.RoomSelectionActivity
import `in`.redbus.android.hotel.srp.HotelsListActivity
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.BundleExtras

/**
 * The hotel details screen hosted by RedHotelDetailActivity. RedHotelDetailPresenterImpl fetches
 * the hotel of HotelDataStore; each View method shows what it is handed in a view of the layout.
 */
class RedHotelDetailsFragment : Fragment(), RedHotelDetailViewPresenter.View,
        ImagePagerAdapter.ImageSelectionCallBack, AlternateHotelsListAdapter.AlternateHotelsListAdapterCallBack {

    /**
     * One presenter per fragment instance. It learns about this view only when onCreateView calls
     * setView.
     */
    private val presenter: RedHotelDetailViewPresenter.Presenter = RedHotelDetailPresenterImpl()
    /**
     * Set at the start of onCreateView. Every view method reads it, so a callback that arrives
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_red_hotel_details, container, false)
        rootView.findViewById<TextView>(R.id.text_check_in_check_out).setOnClickListener {
            // Hands Navigator the journey dates now held in HotelDataStore. The chosen dates come
            // back through onActivityResult.
            Navigator.navigateToCalender(activity, HotelDataStore.getInstance().hotelInputData.dateOfJourneyData)
        }
        rootView.findViewById<TextView>(R.id.text_guests_rooms).setOnClickListener {
            Navigator.navigateToRoomInput(activity, HotelDataStore.getInstance().hotelInputData.listRoomsDetail)
        }
        rootView.findViewById<ImageView>(R.id.img_shortlist).setOnClickListener {
            // The shortlist state is worked out from the presenter's current list. If the hotel is
            // already shortlisted, 1 is passed, otherwise 0. The icon then flips right away
            // without waiting for the presenter, so a shortlisted hotel sends 1 and its icon turns
            // unselected.
            val shortListed = presenter.isHotelAddedToShortList(presenter.getListOfShortListedHotels())
            presenter.addOrRemoveHotelFromShortList(if (shortListed) 1 else 0)
            it.isSelected = !shortListed
        }
        // the rooms of the served fares, with the add-ons fetched for them and whether the guest took the 6 AM check-in
        rootView.findViewById<Button>(R.id.btn_select_room).setOnClickListener {
            startActivity(Intent(activity, RoomSelectionActivity::class.java)
                    .putExtra(BundleExtras.BUNDLE_EXTRA_HOTEL_ADD_ON_DETAILS_RESPONSE, presenter.getHotelAddonResponse())
                    .putExtra(BundleExtras.BUNDLE_EXTRA_HOTEL_ADD_ON_ENABLE, rootView.findViewById<CompoundButton>(R.id.switch_six_am_checkin).isChecked))
        }
        // setView must come before loadHotel, because the fetch results are delivered back through
        // this view.
        presenter.setView(this)
        loadHotel()
        return rootView
    }

    /**
     * Starts four separate fetches: details, fares, review tags and alternates.
     * onAlternateHotelClick calls this again so every section refills for the hotel now in the
     * store.
     */
    private fun loadHotel() {
        presenter.fetchHotelDetails()
        presenter.fetchHotelFareDetails()
        presenter.fetchHotelReviewTags()
        presenter.fetchAlternateHotels()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or a missing intent leaves the data store unchanged and fetches
        // nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // the calendar's result (Navigator.navigateToCalender), read as HotelsListActivity does
            503 -> {
                // A missing extra reaches the presenter as -1. Only the fares are fetched again;
                // details, reviews and alternates stay as they are.
                presenter.updateCheckInCheckOutDateInDataStore(
                        data.getIntExtra("checkIn_dayOfMonth", -1), data.getIntExtra("checkIn_month", -1),
                        data.getIntExtra("checkIn_year", -1), data.getIntExtra("checkOut_dayOfMonth", -1),
                        data.getIntExtra("checkOut_month", -1), data.getIntExtra("checkOut_year", -1))
                presenter.fetchHotelFareDetails()
            }
            HotelsListActivity.REQUEST_CODE_ROOMS_INPUT -> {
                // The key is spelled with three o's, matching the one the rooms input screen uses.
                presenter.updateRoomInputInDataStore(data.getParcelableArrayListExtra<RoomsInputDetail>("extra_input_roooms_detail"))
                presenter.fetchHotelFareDetails()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the views still exist, so the presenter can drop its requests
        // before the view goes away.
        presenter.cancelRequest()
        super.onDestroyView()
    }

    /**
     * Shared by the list sections. The section is hidden when the list is null or empty, and the
     * text is the lines joined with newlines, so ["Wifi", "Pool"] shows as two lines. A null list
     * sets the text to null.
     */
    private fun showLines(sectionId: Int, textId: Int, lines: List<String>?) {
        rootView.findViewById<View>(sectionId).visibility = if (lines.isNullOrEmpty()) View.GONE else View.VISIBLE
        rootView.findViewById<TextView>(textId).text = lines?.joinToString("\n")
    }

    override fun showHotelImages(data: List<List<String>>) {
        // The nested lists are flattened in order, so [[a, b], [c]] gives pages a, b, c, and the
        // result is copied into a new ArrayList for the adapter.
        rootView.findViewById<ViewPager>(R.id.image_viewpager).adapter = ImagePagerAdapter(activity, ArrayList(data.flatten()), this, false)
    }

    override fun onHotelImageTapped() {
        // The gallery starts with no extras.
        startActivity(Intent(activity, HotelAllImageViewActivity::class.java))
    }

    override fun showAmenities(amenities: ArrayList<String>?) {
        showLines(R.id.layout_amenities, R.id.text_amenities, amenities)
    }

    override fun showHotelPolicy(cancellationPolicies: MutableList<String>?) {
        showLines(R.id.layout_policies, R.id.text_policies, cancellationPolicies)
    }

    override fun showHotelBriefDetails(hotelName: String, address: String, rating: Double?, reviewCount: Int, starCategory: Int, checkInTime: String, checkOutTime: String, fromMap: Boolean) {
        rootView.findViewById<TextView>(R.id.text_name).text = hotelName
        rootView.findViewById<TextView>(R.id.text_location).text = address
        // A null rating clears the text. A rating of 4.2 with 120 reviews shows "4.2 (120)".
        rootView.findViewById<TextView>(R.id.text_hotel_rating).text = rating?.let { "$it ($reviewCount)" }
        // A star category of 3 shows as "3 ★".
        rootView.findViewById<TextView>(R.id.text_star_category).text = "$starCategory \u2605"
        rootView.findViewById<TextView>(R.id.text_check_in_time).text = checkInTime
        rootView.findViewById<TextView>(R.id.text_check_out_time).text = checkOutTime
        // the presenter passes the hotel's isRedHotel flag here
        rootView.findViewById<View>(R.id.view_red_hotel).visibility = if (fromMap) View.VISIBLE else View.GONE
    }

    override fun showHotelAsSoldOut() {
        // Sold out and lowest price are shown one at a time. showFareDetails reverses these two
        // visibilities.
        rootView.findViewById<View>(R.id.text_sold_out).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.layout_lowest_price).visibility = View.GONE
    }

    override fun showOrHideHotelPolicyLoader(show: Boolean, msg: String) {
        rootView.findViewById<View>(R.id.progress_policies).visibility = if (show) View.VISIBLE else View.GONE
        // The message replaces the policy text only when the loader is hidden and the message is
        // not empty. An empty message keeps whatever showLines wrote.
        if (!show && msg.isNotEmpty()) rootView.findViewById<TextView>(R.id.text_policies).text = msg
    }

    override fun showGuestReviews(reviewTags: HotelReviewTagsAndRatings?) {
        val entity = reviewTags?.giData
        val tagsLayout = rootView.findViewById<LinearLayout>(R.id.layout_review_tags)
        // Old tags are removed first, so a reload after choosing an alternate hotel does not add
        // them twice.
        tagsLayout.removeAllViews()
        rootView.findViewById<View>(R.id.layout_reviews).visibility = if (entity == null) View.GONE else View.VISIBLE
        // With no giData the section stays hidden and no tags are added.
        entity ?: return
        val tags = entity.hotelReviewTagsList
        tags.forEachIndexed { index, tag ->
            val tagView = TextView(activity)
            tagView.text = "${tag.name} (${tag.count})"
            // Each tag view keeps its position in View.tag. ReviewTagClickListener gets the same
            // full list, the entity and this fragment.
            tagView.tag = index
            tagView.setOnClickListener(ReviewTagClickListener(tags, entity, this))
            tagsLayout.addView(tagView)
        }
    }

    override fun showFareDetails(data: HotelFareDetailModel) {
        // Only the first rate plan in rpd is shown, so rpd must hold at least one entry.
        val room = data.rpd[0]
        // A fare result undoes an earlier sold-out state.
        rootView.findViewById<View>(R.id.text_sold_out).visibility = View.GONE
        rootView.findViewById<View>(R.id.layout_lowest_price).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.text_room_name).text = room.rtn
        // The price is the app currency symbol, a space, then tp cut to a whole number, so 1499.9
        // shows "1499".
        rootView.findViewById<TextView>(R.id.detail_discount_fare).text = "${App.getAppCurrencyUnicode()} ${room.tp?.toInt()}"
    }

    override fun showValueAddedServices(data: MutableList<String>?) {
        showLines(R.id.layout_value_added_services, R.id.text_value_added_services, data)
    }

    override fun showDiningFacilities(data: Data.Restaurants?) {
        // Dining only switches on or off by whether data is present. No content from it is shown
        // here.
        rootView.findViewById<View>(R.id.layout_dining).visibility = if (data == null) View.GONE else View.VISIBLE
    }

    override fun showHotelNeighbourhood(utilitiesNearby: List<Data.UtilitiesNearby>?, pointsOfInterest: List<Data.PointsOfInterest>?) {
        // The section is hidden only when both lists are null or empty. One non-empty list is
        // enough to show it.
        val empty = utilitiesNearby.isNullOrEmpty() && pointsOfInterest.isNullOrEmpty()
        rootView.findViewById<View>(R.id.layout_neighbourhood).visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun showErrorFromNetwork(serverErrorMsg: String) {
        showSnackMessage(serverErrorMsg)
    }

    override fun showPreferredBy(data: MutableList<String>?) {
        showLines(R.id.layout_preferred_by, R.id.text_preferred_by, data)
    }

    override fun showStaffLanguage(data: MutableList<String>?) {
        showLines(R.id.layout_staff_language, R.id.text_staff_language, data)
    }

    override fun showKnownFor(data: MutableList<String>?) {
        showLines(R.id.layout_known_for, R.id.text_known_for, data)
    }

    override fun fragmentContext(): Context = activity

    override fun showAlternateHotels(alternateHotels: ArrayList<AlternateHotelResponse.AlternativeHotel>?) {
        val list = rootView.findViewById<RecyclerView>(R.id.recycler_alternate_hotels)
        // A null or empty list hides the row. An empty, non-null list still gets an adapter below.
        list.visibility = if (alternateHotels.isNullOrEmpty()) View.GONE else View.VISIBLE
        alternateHotels ?: return
        // Sets a new horizontal layout manager and adapter on every call.
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = AlternateHotelsListAdapter(alternateHotels, 0, this)
    }

    // the adapter has put the clicked hotel into HotelDataStore
    override fun onAlternateHotelClick() {
        // Reruns all four fetches, so every section redraws for the newly chosen hotel.
        loadHotel()
    }

    override fun showSixAmCheckInSwitch(addAddonData: AddOnData?) {
        // The row is shown on every call. A null addAddonData leaves the header text null.
        rootView.findViewById<View>(R.id.layout_6am_checkin).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.text_six_am_check_in).text = addAddonData?.headerText
    }

    override fun hideSixAmCheckinSwitch() {
        rootView.findViewById<View>(R.id.layout_6am_checkin).visibility = View.GONE
    }

    override fun showProgressBar() {
        rootView.findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        rootView.findViewById<View>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showSnackMessage(message: String) {
        // Both snack overloads show a short Toast instead.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSnackMessage(messageResId: Int) {
        Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun hideSnackMessage() {
    }

    override fun stopInteraction(stop: Boolean) {
    }
}
