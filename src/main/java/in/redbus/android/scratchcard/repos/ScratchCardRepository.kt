/*
 * Fetches scratch cards from the service and maps each wire object into display data, publishing
 * the outcome through LiveData that the repository owns. Both calls follow the same path. The
 * response is mapped on the computation scheduler, where the card status picks a display state
 * code, an optional overlay text and which image fills the mask slot. The result is then delivered
 * on the main thread as a screen state. Each method writes to one LiveData field shared by every
 * call of that method, and all subscriptions go into one CompositeDisposable.
 */
package `in`.redbus.android.scratchcard.repos

import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.scratchcard.ScratchCard
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.data.objects.scratchcard.ScratchCardRequestBody
import `in`.redbus.android.scratchcard.ScratchCardScreenState
import `in`.redbus.android.scratchcard.ScratchCardService
import `in`.redbus.android.scratchcard.ScratchCardUpdateScreenState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Keeps one LiveData per operation for its whole life, so every caller of the same instance
 * observes the same stream.
 */
class ScratchCardRepository(private val service: ScratchCardService) {


    /**
     * Collects the subscriptions started by both methods so they can be disposed together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared target of getAllScratchCards. Repeated calls return this same instance, and each
     * finished request overwrites its value, so the last request to finish wins, not the last one
     * started.
     */
    private val scratchCardsLiveData = MutableLiveData<ScratchCardScreenState>()

    /**
     * Starts a request and returns at once with the shared LiveData, whose value arrives later. No
     * in-progress state is posted here, so the previous value, or none on the first call, stays
     * until the request ends.
     */
    fun getAllScratchCards(): MutableLiveData<ScratchCardScreenState> {
        // Downstream work from here, including the mapping loop and the string lookups, runs on
        // the computation scheduler instead of the main thread.
        val disposable = service.getAllScratchCards().observeOn(Schedulers.computation())
            .map { apiResponse: Response<ArrayList<ScratchCard>> ->
                apiResponse.body()?.let {
                    // Built fresh per response in server order, and statuses not matched below add
                    // nothing. For ACTIVE, UNKNOWN, LOCKED the list holds two entries with codes 2
                    // then 3, and an empty array gives an empty list with error = false.
                    var mappedResponse = ArrayList<ScratchCardData>()
                    // Display state codes: 1 promo, 2 active, 3 locked, 4 scratched, 5 expired
                    for (scratchCard in it) {
                        // Matching is exact and case-sensitive, and there is no else branch, so
                        // any other status is dropped from the list.
                        when (scratchCard.status) {
                            "PROMOCARD" -> {
                                // Promo cards get code 1 and no overlay text, keeping maskImage in
                                // the mask slot.
                                mappedResponse.add(
                                    ScratchCardData(
                                        scratchCard.tin,
                                        scratchCard.id,
                                        scratchCard.maskImage,
                                        scratchCard.scratchCardMessage,
                                        scratchCard.scratchCardSubMessage,
                                        scratchCard.revealImage,
                                        null,
                                        1,
                                        scratchCard.rewardMessage,
                                        scratchCard.rewardValue,
                                        scratchCard.maskMessage,
                                        scratchCard.code,
                                        scratchCard.scratchCardSubMessageTwo
                                    )
                                )
                            }
                            "ACTIVE" -> {
                                // Active cards differ from promo cards only in code 2; both leave
                                // the overlay text null.
                                mappedResponse.add(
                                    ScratchCardData(
                                        scratchCard.tin,
                                        scratchCard.id,
                                        scratchCard.maskImage,
                                        scratchCard.scratchCardMessage,
                                        scratchCard.scratchCardSubMessage,
                                        scratchCard.revealImage,
                                        null,
                                        2,
                                        scratchCard.rewardMessage,
                                        scratchCard.rewardValue,
                                        scratchCard.maskMessage,
                                        scratchCard.code,
                                        scratchCard.scratchCardSubMessageTwo
                                    )
                                )
                            }

                            "EXPIRED" -> {
                                // Expired cards carry the localized expired string as overlay text
                                // with code 5, resolved through the application context on the
                                // computation thread.
                                mappedResponse.add(
                                    ScratchCardData(
                                        scratchCard.tin,
                                        scratchCard.id,
                                        scratchCard.maskImage,
                                        scratchCard.scratchCardMessage,
                                        scratchCard.scratchCardSubMessage,
                                        scratchCard.revealImage,
                                        App.getContext().getString(
                                            R.string.expired
                                        ), 5,
                                        scratchCard.rewardMessage,
                                        scratchCard.rewardValue,
                                        scratchCard.maskMessage,
                                        scratchCard.code,
                                        scratchCard.scratchCardSubMessageTwo
                                    )
                                )
                            }

                            "SCRATCHED" -> {
                                // Scratched cards pass revealImage in both image slots, so the
                                // already revealed picture shows where other states show the mask;
                                // code 4.
                                mappedResponse.add(
                                    ScratchCardData(
                                        scratchCard.tin,
                                        scratchCard.id,
                                        scratchCard.revealImage,
                                        scratchCard.scratchCardMessage,
                                        scratchCard.scratchCardSubMessage,
                                        scratchCard.revealImage,
                                        null,
                                        4,
                                        scratchCard.rewardMessage,
                                        scratchCard.rewardValue,
                                        scratchCard.maskMessage,
                                        scratchCard.code,
                                        scratchCard.scratchCardSubMessageTwo
                                    )
                                )
                            }
                            "LOCKED" -> {
                                // Locked cards also put revealImage in the mask slot, and add an
                                // overlay built from the available_on format filled with
                                // scratchableDate; code 3.
                                mappedResponse.add(
                                    ScratchCardData(
                                        scratchCard.tin,
                                        scratchCard.id,
                                        scratchCard.revealImage,
                                        scratchCard.scratchCardMessage,
                                        scratchCard.scratchCardSubMessage,
                                        scratchCard.revealImage,
                                        App.getContext().getString(
                                            R.string.available_on,
                                            scratchCard.scratchableDate
                                        ),
                                        3,
                                        scratchCard.rewardMessage,
                                        scratchCard.rewardValue,
                                        scratchCard.maskMessage,
                                        scratchCard.code,
                                        scratchCard.scratchCardSubMessageTwo
                                    )
                                )
                            }
                        }
                    }
                    // This value becomes the map result. When body() is null the let block never
                    // runs and map emits null, which RxJava 2 turns into a NullPointerException
                    // delivered to onError, so an empty or unsuccessful response ends in the error
                    // state.
                    return@let mappedResponse
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ArrayList<ScratchCardData>>() {

                // Runs on the main thread because of the preceding observeOn, which
                // LiveData.setValue requires. The list is passed as built, with the progress flag
                // cleared.
                override fun onSuccess(mappedResponse: ArrayList<ScratchCardData>) {
                    scratchCardsLiveData.value = ScratchCardScreenState(
                        isProgressIndicatorShown = false,
                        error = false,
                        scratchCardList = mappedResponse
                    )
                }

                // Any failure, whether from the network, a null body or the mapping, replaces the
                // value with an error state that has no list, dropping any earlier list held by
                // this LiveData.
                override fun onError(e: Throwable) {
                    scratchCardsLiveData.value =
                        ScratchCardScreenState(isProgressIndicatorShown = false, error = true, scratchCardList = null)
                }

            })
        // Tracked in the shared composite, so disposing it cancels this request and stops later
        // writes to the LiveData.
        disposables.add(disposable)

        // Returned before the request finishes; the same instance comes back on every call.
        return scratchCardsLiveData
    }


    /**
     * Shared target of updateScratchCard, kept apart from the list LiveData so an update result
     * never replaces the list state. As with the list, overlapping updates overwrite each other in
     * the order they finish.
     */
    private val updateLiveData = MutableLiveData<ScratchCardUpdateScreenState>()

    /**
     * Sends the request body and maps the single returned card the same way as the list, with two
     * differences: a LOCKED reply gets no overlay text, and an unmatched status falls back to the
     * scratched form with code 4.
     */
    fun updateScratchCard(cardId: ScratchCardRequestBody): MutableLiveData<ScratchCardUpdateScreenState> {
        // Mapping runs on the computation scheduler; a null body again makes map emit null and
        // ends in onError.
        val disposable = service.updateScratchCard(cardId).observeOn(Schedulers.computation())
            .map { apiResponse: Response<ScratchCard> ->
                apiResponse.body()?.let { response ->

                    // Display state codes: 1 promo, 2 active, 3 locked, 4 scratched, 5 expired
                    when (response.status) {
                        "ACTIVE" -> {
                            // The when expression is the let result, so each branch's
                            // ScratchCardData becomes the mapped value.
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.maskImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                null,
                                2,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                        "PROMOCARD" -> {
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.maskImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                null,
                                1,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                        "EXPIRED" -> {
                            // Same expired overlay text and code 5 as in the list mapping.
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.maskImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                App.getContext().getString(
                                    R.string.expired
                                ),
                                5,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                        "LOCKED" -> {
                            // Unlike the list mapping, the overlay text here is null rather than
                            // the available_on date string, while revealImage still fills the mask
                            // slot.
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.revealImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                null,
                                3,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                        "SCRATCHED" -> {
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.revealImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                null,
                                4,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                        else -> {
                            // Fallback for any other status, identical to the SCRATCHED branch, so
                            // a reply with an unlisted status such as REDEEMED displays as
                            // scratched with code 4.
                            ScratchCardData(
                                response.tin,
                                response.id,
                                response.revealImage,
                                response.scratchCardMessage,
                                response.scratchCardSubMessage,
                                response.revealImage,
                                null,
                                4,
                                response.rewardMessage,
                                response.rewardValue,
                                response.maskMessage,
                                response.code,
                                response.scratchCardSubMessageTwo
                            )
                        }
                    }

                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ScratchCardData>() {

                // Delivered on the main thread; carries the mapped card with error = false.
                override fun onSuccess(response: ScratchCardData) {
                    updateLiveData.value =
                        ScratchCardUpdateScreenState(error = false, scratchCard = response)
                }

                // Failures post an error state with a null card, replacing any earlier update
                // result.
                override fun onError(e: Throwable) {
                    updateLiveData.value = ScratchCardUpdateScreenState(error = true, scratchCard = null)
                }

            })
        // Kept with the list subscriptions, so disposing the composite cancels pending updates as
        // well.
        disposables.add(disposable)
        // Returned immediately; observers see the result when the request completes.
        return updateLiveData;
    }
}
