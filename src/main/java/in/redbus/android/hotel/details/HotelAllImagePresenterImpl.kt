/*
 * Groups hotel and review image URLs into tag-keyed filter maps for an image gallery. Hotel images
 * are grouped at once by prepareFilterDataUsingHotelImageList, while review images are grouped
 * only when the fetchHotelReviewData request succeeds. Both paths merge URLs per tag into a
 * HashMap, then populateFilterMaps copies them into a sorted TreeMap with an extra "All" entry,
 * plus "Other" for hotel images. Callers read the results through the two getters, and
 * cancelRequest drops the pending request and the view.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.Datum
import `in`.redbus.android.hotel.model.HotelReviewModel
import `in`.redbus.android.kotlinExtensionFunctions.addTo

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable

import java.util.TreeMap

import javax.inject.Inject

@EvdezoInclude
class HotelAllImagePresenterImpl : HotelAllImageViewPresenter.Presenter {

    /**
     * Assigned by the injection in init, which has to run before fetchHotelReviewData can use it.
     */
    @Inject
    lateinit var hotelDetailsNetworkManager: RedHotelDetailNetworkManager
    /**
     * TreeMap keeps tab keys in string order; neither map is cleared, so a second prepare call
     * overwrites matching tags and keeps the older ones.
     */
    private val hotelImageFilters = TreeMap<String, HotelImageFilter>()
    private val reviewImageFilters = TreeMap<String, HotelImageFilter>()

    var hotelAllImageView: HotelAllImageViewPresenter.View? = null

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    @EvdezoInclude
    inner class HotelImageFilter {
        private var tag: String = ""
        internal var urls: ArrayList<String> = ArrayList()
        internal var thumbUrls: ArrayList<String> = ArrayList()

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun getUrls(): ArrayList<String> {
            return urls
        }

        fun getThumbUrls(): ArrayList<String> {
            return thumbUrls
        }
    }

    init {
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    override fun prepareFilterDataUsingHotelImageList(hotelImageList: List<List<String>>) {

        val inputMap = HashMap<String, HotelImageFilter>()
        // Each inner list is read by position (0 thumbnail, 1 full image, 3 tag) and needs at
        // least four elements; the tag's earlier images go after the current one, so images A then
        // B under "Pool" give [B, A].
        for (hotelImageInfoList in hotelImageList) {
            val filteredData = HotelImageFilter()
            filteredData.setTag(hotelImageInfoList[3])
            filteredData.getUrls().add(hotelImageInfoList[1])
            filteredData.getThumbUrls().add(hotelImageInfoList[0])
            if (inputMap.containsKey(hotelImageInfoList[3])) {
                val previousData = inputMap[hotelImageInfoList[3]]
                filteredData.getUrls().addAll(previousData!!.getUrls())
                filteredData.getThumbUrls().addAll(previousData.getThumbUrls())
            }
            inputMap[hotelImageInfoList[3]] = filteredData
        }
        populateFilterMaps(inputMap, hotelImageFilters, true)
    }

    private fun prepareFilterDataUsingUserReviewData(searchHints: List<Datum>) {
        val inputMap = HashMap<String, HotelImageFilter>()

        for (searchHint in searchHints) {
            // Entries without images are skipped, and each image is filed under its first tag
            // only.
            if (searchHint.img.isNullOrEmpty().not()) {
                for (responseImageInfo in searchHint.img!!) {
                    val filteredData = HotelImageFilter()
                    filteredData.setTag(responseImageInfo.tags[0])
                    filteredData.getThumbUrls().add(responseImageInfo.mobileThumbUrl)
                    filteredData.getUrls().add(responseImageInfo.url)
                    if (inputMap.containsKey(responseImageInfo.tags[0])) {
                        val previousData = inputMap[responseImageInfo.tags[0]]
                        filteredData.getUrls().addAll(previousData!!.getUrls())
                        filteredData.getThumbUrls().addAll(previousData.getThumbUrls())
                    }
                    inputMap[responseImageInfo.tags[0]] = filteredData
                }
            }
        }

        // false keeps every tag as its own tab, even single-image ones, and adds no "Other" entry.
        populateFilterMaps(inputMap, reviewImageFilters, false)
    }

    // Tags with fewer than two images are grouped under "Other" when requested; every image also goes to "All".
    private fun populateFilterMaps(inputMap: HashMap<String, HotelImageFilter>, outputMap: TreeMap<String, HotelImageFilter>, shouldShowOtherTab: Boolean) {
        val otherFilterData = HotelImageFilter()
        val allFilterData = HotelImageFilter()
        allFilterData.setTag("All")
        for ((key, value) in inputMap) {
            allFilterData.getUrls().addAll(value.getUrls())
            allFilterData.getThumbUrls().addAll(value.getThumbUrls())
            // A tag with one image moves to "Other" for hotel data but keeps its own tab for
            // review data.
            if (value.getUrls().size < 2 && shouldShowOtherTab) {
                otherFilterData.getUrls().addAll(value.getUrls())
                otherFilterData.getThumbUrls().addAll(value.getThumbUrls())
            } else {
                outputMap[key] = value
            }
        }
        // "Other" is added even when empty, and these fixed entries replace any real tag named
        // "Other" or "All".
        if (shouldShowOtherTab) {
            otherFilterData.setTag("Other")
            outputMap["Other"] = otherFilterData
        }
        outputMap["All"] = allFilterData
    }

    override fun getFilterImageDataUsingReviewData(): TreeMap<String, HotelImageFilter> {
        return reviewImageFilters
    }

    override fun getFilterImageDataUsingHotelData(): TreeMap<String, HotelImageFilter> {
        return hotelImageFilters
    }


    override fun setView(view: HotelAllImageViewPresenter.View) {
        hotelAllImageView = view
    }

    override fun fetchHotelReviewData(hotelCode: String) {
        // The subscription is kept so cancelRequest can stop it; only success updates
        // reviewImageFilters.
        val hotelReviewObserver = hotelDetailsNetworkManager.a(hotelCode)
                .subscribeWith(object : NetworkCallSingleObserver<HotelReviewModel>() {
                    override fun onCallSuccess(response: HotelReviewModel?) {
                        prepareFilterDataUsingUserReviewData(response!!.data)
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                    }

                    override fun onNoInternet() {
                    }

                })
        hotelReviewObserver.addTo(compositeDisposable)
    }

    override fun cancelRequest() {
        // clear, unlike dispose, leaves the container usable for later fetches.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
        hotelAllImageView?.let { hotelAllImageView = null }
    }
}
