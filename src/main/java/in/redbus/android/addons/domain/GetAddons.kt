/*
 * Fetches the add-on list for a booking from AddonRepository and turns it into an AddonState for
 * the add-on screen. execute reads its inputs from a positional params array, runs the request on
 * the io scheduler and delivers the result to the callback on the main scheduler. A non-empty
 * response is filtered, optionally reordered, mapped to item states keyed by add-on id and
 * returned as success. An empty body, a network error and no connectivity all end in the same
 * failure message.
 */
package `in`.redbus.android.addons.domain

import android.os.Build
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.addons.data.network.AddonRepository
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.entities.AddonScreenState.Screen
import `in`.redbus.android.addons.entities.AddonScreenState.ScreenState
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import io.reactivex.Scheduler

class GetAddons(
    val addonRepository: AddonRepository,
    val ioScheduler: Scheduler,
    computationScheduler: Scheduler,
    val mainScheduler: Scheduler,
) : BaseProcessor<ScreenState>() {

    override fun execute(vararg params: Any?, callback: (Result<ScreenState>) -> Unit) {
        // Params are positional: 0 is the listing request, 1 the calling screen, 2 the ids already
        // added (nullable) and 3 the type to sort first (nullable); a wrong type at index 0 or 1,
        // or fewer than four entries, throws before any request is made.
        val addonListing = params[0] as AddonListingRequest
        val screen = params[1] as Screen
        val addedAddons = params[2] as ArrayList<*>?
        val sortByCategory = params[3] as String?
        val model = Build.MANUFACTURER
        // The device manufacturer is sent as the model argument, and the subscription is handed to
        // the inherited addDisposable.
        addDisposable(
            addonRepository.getAddons(model, addonListing)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribeWith(object : RBNetworkCallSingleObserver<AddonsResponse?>() {

                    override fun onCallSuccess(response: AddonsResponse?) {
                        // Emptiness is checked on the raw response only, so if the filters below
                        // remove every item the callback still gets success with an empty item
                        // map.
                        if (response?.data?.isNotEmpty() == true) {
                            // Card-style items and assurance services are not listed here
                            var updatedResponse = response.copy(data = response.data.filterNot {
                                it.showAsCard == true || it.type == "ASSURANCE_SERVICE"
                            })
                            // Drops items whose uuid is already in addedAddons; it filters
                            // updatedResponse.data, so the card and assurance exclusions survive
                            // even though the copy starts from response.
                            addedAddons?.let {
                                updatedResponse =
                                    response.copy(data = updatedResponse.data.filter { addon ->
                                        addon.uuid !in it
                                    })

                            }
                            // compareByDescending on a Boolean puts true first and sortedWith is
                            // stable, so only matching items move to the front: types [A, B, A]
                            // with sortByCategory B give [B, A, A]; a null sortByCategory keeps
                            // the order.
                            updatedResponse = sortByCategory?.let {
                                // Addons of the requested type come first
                                val sortedAddonsData =
                                    updatedResponse.data.toList()
                                        .sortedWith(compareByDescending<AddOnsData> { addon -> addon.type == sortByCategory })
                                updatedResponse.copy(data = ArrayList(sortedAddonsData))
                            } ?: updatedResponse
                            // Items shown from the notification screen get itemViewType 1 and all
                            // others get 0; null optional fields become an empty string or an
                            // empty list.
                            val isForReinsurance = screen == Screen.NOTIFICATION
                            val itemState = updatedResponse.data.map {
                                AddonScreenState.ItemState.AddonItemState(
                                    addonId = it.uuid,
                                    title = it.title,
                                    subtitle = it.subtitle ?: "",
                                    images = it.images ?: emptyList(),
                                    tags = it.tags ?: "",
                                    displayPrice = it.displayPrice,
                                    minUnit = it.minUnit,
                                    categoryIds = it.categoryIds,
                                    maxUnit = it.maxUnit,
                                    type = it.type.toString(),
                                    rating = it.starRating,
                                    itemViewType = if (isForReinsurance) 1 else 0,
                                    unitType = it.unitType ?: ""
                                )
                            }
                            val state = ScreenState.AddonState(
                                addonItemStates = LinkedHashMap(itemState.associateBy {
                                    it.addonId
                                }),
                                fareBreakupItemState = LinkedHashMap(),
                                response = updatedResponse,
                                totalAmount = ""
                            )
                            callback(Result.success(state))
                        } else {
                            callback(
                                Result.failure(
                                    Exception(
                                        App.context.resources.getString(R.string.sorry_no_additional_services_are_available)
                                    )
                                )
                            )
                        }
                    }

                    // The error type is not passed on; a network failure and lost connectivity
                    // report the same no-services message as an empty response.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback(
                            Result.failure(
                                Exception(
                                    App.context.resources.getString(R.string.sorry_no_additional_services_are_available)
                                )
                            )
                        )
                    }

                    override fun onNoInternet() {
                        callback(
                            Result.failure(
                                Exception(
                                    App.context.resources.getString(R.string.sorry_no_additional_services_are_available)
                                )
                            )
                        )
                    }
                })
        )
    }
}
