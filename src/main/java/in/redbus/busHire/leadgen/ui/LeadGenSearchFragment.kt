package `in`.redbus.busHire.leadgen.ui

/**
 * Both constants equal 1, so callers must tell them apart by context.
 */
const val MY_PERMISSIONS_REQUEST_LOCATION = 1
const val SEARCH_RESULT_SELECTED_STATUS_CODE = 1
