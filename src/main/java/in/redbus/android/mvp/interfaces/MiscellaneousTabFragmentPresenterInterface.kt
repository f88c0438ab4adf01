/*
 * Pairs a view that shows a list of strings or a network error with a presenter that only attaches
 * and detaches that view.
 */
package `in`.redbus.android.mvp.interfaces

import `in`.redbus.android.error.NetworkErrorType

interface MiscellaneousTabFragmentPresenterInterface {

    interface MiscellaneousTabView {
        fun setNoNetworkError()
        fun setNetworkError(error: NetworkErrorType?)
        fun setResults(response: List<String>?)
    }


    interface MiscellaneousTabPresenter {

        fun attachView(view: MiscellaneousTabView)

        fun detachView()
    }

}
