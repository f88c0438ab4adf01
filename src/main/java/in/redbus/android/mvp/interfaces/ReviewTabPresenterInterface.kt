/*
 * Connects a view that takes a route's reviews to a presenter that fetches them from a given URL,
 * with setView and detachView bracketing its use.
 */
package `in`.redbus.android.mvp.interfaces

import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute

interface ReviewTabPresenterInterface {

    interface ReviewPresenterView  {
        fun setResults(result:MMRForRoute)
    }


    interface ReviewTabPresenter {
        fun getReviewsForRoute(url: String)
        fun detachView()
        fun setView(view: ReviewPresenterView)
    }

}
