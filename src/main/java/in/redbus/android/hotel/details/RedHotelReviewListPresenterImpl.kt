/*
 * Loads a hotel's review tags and reviews and pushes the result to an attached list view. setView
 * must come before fetchHotelReviewTagsByType, or every view call is skipped through the null-safe
 * calls. The network manager is injected in init. Each fetch's observer joins compositeDisposable,
 * so cancelRequest stops pending callbacks and detaches the view, and setView must be called again
 * afterwards.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.HotelReviewAndReplyWithTags
import `in`.redbus.android.hotel.model.HotelReviewsAndReplyData
import `in`.redbus.android.kotlinExtensionFunctions.addTo
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@EvdezoInclude
class RedHotelReviewListPresenterImpl : RedHotelReviewListViewPresenter.Presenter {

    /**
     * Holds the observers of every fetch. cancelRequest uses clear rather than dispose, so later
     * fetches can still be added.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var redHotelReviewsNetworkManager: RedHotelReviewsNetworkManager

    /**
     * Nullable so cancelRequest can detach the screen. Callbacks reach it only through safe calls.
     */
    var hotelReviewListView: RedHotelReviewListViewPresenter.View? = null

    init {
        // Injection runs in the constructor, so the lateinit network manager is set before any
        // fetch.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    override fun setView(view: RedHotelReviewListViewPresenter.View) {
        hotelReviewListView=view
    }

    override fun fetchHotelReviewTagsByType(hotelIdAsVoyagerId: String,
                                            reviewTypeInList: ArrayList<String>,
                                            skipTags: Boolean,
                                            atids: ArrayList<String>,
                                            ptids: ArrayList<String>,
                                            ntids: ArrayList<String>) {
        // Every one of the three callbacks hides this progress bar again, whatever the outcome.
        hotelReviewListView?.showProgressBar()
        redHotelReviewsNetworkManager.fetchHotelReviews(hotelIdAsVoyagerId, reviewTypeInList, atids, ptids, ntids)
                .subscribeWith(object : NetworkCallSingleObserver<HotelReviewAndReplyWithTags>() {
                    override fun onCallSuccess(hotelReviewAndReplyWithTags: HotelReviewAndReplyWithTags?) {
                        hotelReviewListView?.hideProgressBar()
                        // If the response or its reviewData is null, nothing more than hiding
                        // progress happens.
                        hotelReviewAndReplyWithTags?.let { response ->
                            response.reviewData?.let { reviewAndTagsData ->
                                val reviewData = reviewAndTagsData
                                hotelReviewListView?.let {
                                    // skipTags suppresses only the tag update. Reviews are still
                                    // filtered and shown.
                                    if (!skipTags) {
                                        it.showReviewTags(reviewData.hotelReviewTagArrayList)
                                    }
                                    // "No Reviews Found" covers both a null or empty list and a
                                    // list whose entries all have null or empty content. For
                                    // example, three reviews with empty text give an empty
                                    // filtered list and take the inner else.
                                    if (!reviewData.hotelReviewsAndReplyDataArrayList.isNullOrEmpty()) {
                                        val l = filterEmptyReviews(reviewData.hotelReviewsAndReplyDataArrayList)
                                        if (l.isNotEmpty()) {
                                            // An empty message is sent before the filtered
                                            // reviews, replacing any earlier message text.
                                            hotelReviewListView?.showMessage("")
                                            it.showReviews(l)
                                        } else {
                                            hotelReviewListView?.showMessage("No Reviews Found")
                                        }
                                    } else {
                                        hotelReviewListView?.showMessage("No Reviews Found")
                                    }

                                }
                            }
                        }
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        hotelReviewListView?.hideProgressBar()
                        hotelReviewListView?.showMessage("Unable to load reviews")
                    }

                    override fun onNoInternet() {
                        hotelReviewListView?.hideProgressBar()
                        hotelReviewListView?.showMessage("No Internet Connection")
                    }
                }).addTo(compositeDisposable)
    }

    // Keeps only the reviews that have review text.
    private fun filterEmptyReviews(list: ArrayList<HotelReviewsAndReplyData>): ArrayList<HotelReviewsAndReplyData> {
        // Entries keep their order. Only non-null items are added, and the nullable list is cast
        // back to the non-null type on return.
        val filterList: ArrayList<HotelReviewsAndReplyData?> = arrayListOf()
        list.forEach {
            if (!it.reviewContent.isNullOrEmpty()) {
                filterList.add(it)
            }
        }
        return filterList as ArrayList<HotelReviewsAndReplyData>
    }

    override fun cancelRequest() {
        // clear disposes each pending observer, so no earlier fetch calls back into the view.
        if (!compositeDisposable.isDisposed){
            compositeDisposable.clear()
        }
        // After this, fetches show nothing until setView is called again.
        if (hotelReviewListView != null) {
            hotelReviewListView = null


        }
    }
}
