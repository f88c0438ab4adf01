package `in`.redbus.greenride.srp

/**
 * Clicks and refresh requests from the ride results views (header, offer panel, cards), handled
 * by the results screen and the screens that host it.
 */
interface SRPViewsClickListener {
    fun onAddPreferenceClick()
    fun onBackClick()
    fun onCovidBannerClick()
    fun onLoadMoreKnownRidersClick()
    fun onMenuClick()
    fun onMessageClick()
    fun onOfferPanelClick()
    fun onRemindClick(to: List<String>)
    fun onRequestNow()
    fun onRiderActionClick(actionType: Int, requestKey: String, responseKey: String)
    fun onSRPCardClick(requestKey: String, responseKey: String, patchStatus: Int, isInvited: Boolean)
    fun onViewAllRequestedClick()
    fun refreshSRP(showLoader: Boolean)
    fun hideViews()
    fun showViews()
}
