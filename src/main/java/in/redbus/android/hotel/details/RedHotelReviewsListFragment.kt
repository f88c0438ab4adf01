/*
 * Shows a hotel's reviews of one type, with up to twelve tag checkboxes above the list that filter
 * them. The arguments carry the hotel id, an optional first tag id and the type. onCreate reads
 * them and starts a fetch through the presenter, and onViewCreated then attaches this view and
 * builds the list. The presenter reports back through showProgressBar, showMessage, showReviews
 * and showReviewTags. Toggling a tag edits selectedTagIds and starts a new fetch, and detaching
 * cancels the pending request.
 */
package `in`.redbus.android.hotel.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.model.HotelReviewTag
import `in`.redbus.android.hotel.model.HotelReviewsAndReplyData
import `in`.redbus.android.kotlinExtensionFunctions.inflate
import `in`.redbus.android.mmreviews.decorator.RbItemDecorator
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import `in`.redbus.android.databinding.CheckboxReviewTagBinding

@EvdezoInclude
class RedHotelReviewsListFragment : Fragment(), RedHotelReviewListViewPresenter.View {
    private lateinit var fragmentType: String
    private lateinit var hotelId: String
    /**
     * Initial tag id from the arguments, used only to pre-check the matching checkbox; later
     * toggles change selectedTagIds, not this field.
     */
    private lateinit var selectedReviewTag: String
    private lateinit var presenter: RedHotelReviewListViewPresenter.Presenter
    /**
     * Holds the single type from the arguments, because the presenter takes the types as a list.
     */
    private val fragmentTypes = ArrayList<String>()
    /**
     * Tag ids that filter the current fetch, starting with the initial tag when one was given.
     */
    private var selectedTagIds = ArrayList<String>()
    private lateinit var redHotelReviewsAdapter: RedHotelReviewsAdapter

    /**
     * Builds a new fragment and leaves the receiver untouched; the three keys must match the ones
     * onCreate reads, and the default empty tag id means no tag is pre-selected.
     */
    fun newInstance(fragmentType: String, hotelId: String, selectedReviewTagId: String = ""): RedHotelReviewsListFragment {
        return RedHotelReviewsListFragment().apply {
            arguments = Bundle().apply {
                putString("bundle_hotel_id", hotelId)
                putString("bundle_updated_total_payable", selectedReviewTagId)
                putString("fragmentType", fragmentType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RedHotelReviewListPresenterImpl()

        // Without a type argument the method returns with the id and tag fields unset and nothing
        // fetched, but the presenter already exists for onViewCreated and onDetach.
        if (arguments?.getSerializable("fragmentType") == null) return

        fragmentType = arguments!!.getString("fragmentType")
        hotelId = arguments!!.getString("bundle_hotel_id")
        selectedReviewTag = arguments!!.getString("bundle_updated_total_payable")

        fragmentTypes.add(fragmentType)

        // An empty tag id is skipped, so the first fetch has no tag filter.
        if (!TextUtils.isEmpty(selectedReviewTag)) {
            selectedTagIds.add(selectedReviewTag)
        }
        // The fetch starts here, before onViewCreated passes this view to the presenter.
        loadReviews(fragmentType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return container?.inflate(R.layout.fragment_red_hotel_reviews_list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setView(this)
        setupRecyclerView()
    }

    private fun loadReviews(fragmentType: String?, isLazyLoading: Boolean = false) {
        // The selected tag ids go into a different argument slot by type: "neg" uses the last
        // slot, "pos" the fifth, and any other type the fourth. The unused slots keep their empty
        // defaults.
        when (fragmentType) {
            "neg" -> presenter.fetchHotelReviewTagsByType(hotelId, fragmentTypes, isLazyLoading, ntids = selectedTagIds)
            "pos" -> presenter.fetchHotelReviewTagsByType(hotelId, fragmentTypes, isLazyLoading, ptids = selectedTagIds)
            else -> presenter.fetchHotelReviewTagsByType(hotelId, fragmentTypes, isLazyLoading, atids = selectedTagIds)
        }
    }

    /**
     * Hides the list while loading; only showMessage with an empty message makes it visible again.
     */
    override fun showProgressBar() {
        tv_no_review_found.visibility = View.GONE
        pb_reviews.visibility = View.VISIBLE
        rv_hotel_review_list.visibility = View.GONE
    }

    override fun hideProgressBar() {
    }

    /**
     * An empty message is treated as success and shows the list; otherwise the no-review text
     * shows and the list stays hidden.
     */
    override fun showMessage(errorMessage: String) {
        pb_reviews.visibility = View.GONE
        if (TextUtils.isEmpty(errorMessage)) {
            rv_hotel_review_list.visibility = View.VISIBLE
            tv_no_review_found.visibility = View.GONE
        } else {
            tv_no_review_found.visibility = View.VISIBLE
        }
    }

    override fun showSnackMessage(message: String?) {
    }

    override fun showSnackMessage(resId: Int) {
    }

    override fun hideSnackMessage() {
    }

    override fun stopInteraction(shallStopView: Boolean) {
    }

    private fun setupRecyclerView() {
        redHotelReviewsAdapter = RedHotelReviewsAdapter(activity!!.fragmentManager)
        rv_hotel_review_list.adapter = redHotelReviewsAdapter
        rv_hotel_review_list.addItemDecoration(RbItemDecorator(3))
        rv_hotel_review_list.isNestedScrollingEnabled = false
    }

    override fun showReviews(result: ArrayList<HotelReviewsAndReplyData>?) {
        // A null result is shown as an empty list.
        redHotelReviewsAdapter.setReviews(result ?: ArrayList())
    }

    override fun showReviewTags(result: ArrayList<HotelReviewTag>?) {
        if (activity != null) {
            // One listener serves every checkbox: it logs the tag label and type to analytics,
            // then updates the selection and refetches.
            val checkedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton, isSelected: Boolean ->
                RBAnalyticsEventDispatcher.getInstance().hotelDetailScreenEvents
                        .sendReviewTagSelectedEvent(compoundButton.text.toString(), fragmentType)
                updateSelectedTag(compoundButton, isSelected)
            }

            // A null or empty result leaves the tags already on screen in place.
            if (result?.isNotEmpty() == true) {
                flow_layout_tags.removeAllViews()
                flow_layout_tags.postDelayed(
                        {
                            // The tags are added 500 ms later, so the fragment may have been
                            // removed or lost its view by then, and the view lookups would throw.
                            if (!isAdded || view == null) return@postDelayed
                            // Only the first 12 tags get a checkbox; each label is built from the
                            // tag's name and count.
                            result.take(12).forEach {
                                val checkBoxTag = CheckboxReviewTagBinding.inflate(LayoutInflater.from(activity))
                                checkBoxTag.chkBoxTag.text =
                                        Utils.getDecodedString(getString(R.string.review_tag_with, it.name, it.count))
                                // The id is stored as the view tag, and updateSelectedTag reads it
                                // back as a String.
                                checkBoxTag.chkBoxTag.tag = it.id
                                if (selectedReviewTag == it.id) {
                                    // The box is checked before its listener is set, so
                                    // pre-checking the initial tag sends no analytics event and
                                    // starts no second fetch.
                                    checkBoxTag.chkBoxTag.isChecked = true
                                }
                                checkBoxTag.chkBoxTag.setOnCheckedChangeListener(checkedChangeListener)

                                flow_layout_tags.addView(checkBoxTag.root)
                            }
                        }, 500
                )
            }
        }
    }

    // adds or removes the toggled tag id and reloads the reviews
    private fun updateSelectedTag(compoundButton: CompoundButton, isSelected: Boolean) {
        val tagId = compoundButton.tag as String
        L.log("tag id -> $tagId")
        if (isSelected) {
            selectedTagIds.add(tagId)
        } else {
            selectedTagIds.remove(tagId)
        }

        // A toggle refetches with the lazy-loading flag set, unlike the first fetch in onCreate.
        loadReviews(fragmentType, true)
    }

    override fun onDetach() {
        // Any pending presenter request is cancelled when the fragment leaves its activity.
        presenter.cancelRequest()
        super.onDetach()
    }
}

// Views of checkbox_review_tag, fragment_red_hotel_reviews_list, looked up by id in place of the synthetic view properties.
private val RedHotelReviewsListFragment.flow_layout_tags get() = view!!.findViewById<ViewGroup>(R.id.flow_layout_tags)
/**
 * Each access runs findViewById again and throws when the fragment has no view, which is why the
 * delayed tag task checks the view first.
 */
private val RedHotelReviewsListFragment.pb_reviews get() = view!!.findViewById<ProgressBar>(R.id.pb_reviews)
private val RedHotelReviewsListFragment.rv_hotel_review_list get() = view!!.findViewById<RecyclerView>(R.id.rv_hotel_review_list)
private val RedHotelReviewsListFragment.tv_no_review_found get() = view!!.findViewById<TextView>(R.id.tv_no_review_found)
