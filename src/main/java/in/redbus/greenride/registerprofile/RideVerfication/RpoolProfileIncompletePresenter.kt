/*
 * Fetches ride offers through a GoGreenHomeInteractor that the presenter creates for itself, and
 * passes a successful list straight to the view's showViewOffers. clearResources forwards to that
 * same interactor.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolProfileIncompletePresenter(private val view: RpoolProfileIncompleteContract.View) : RpoolProfileIncompleteContract.Presenter {
    private val interactor: GoGreenHomeInteractor = GoGreenHomeInteractor()
    override fun getRpoolOffers() {
        interactor.getRideOffers(object : ApiCommunicator<List<RpoolOfferItem>> {
            // Both failure callbacks are empty, so with no internet or an error the view gets no
            // call and no message.
            override fun onInternetFailure() {}
            override fun onSuccess(dataResp: List<RpoolOfferItem>) {
                view.showViewOffers(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {}
        })
    }

    override fun clearResources() {
        interactor.clearResources()
    }

}
