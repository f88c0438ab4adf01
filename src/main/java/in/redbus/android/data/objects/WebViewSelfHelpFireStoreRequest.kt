package `in`.redbus.android.data.objects

/**
 * Body of the self-help web view's Firestore sync call; hardRefresh asks for a full reload.
 */
data class WebViewSelfHelpFireStoreRequest(
    val hardRefresh: Boolean
)
