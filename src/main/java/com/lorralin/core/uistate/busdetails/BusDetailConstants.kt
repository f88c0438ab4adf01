package com.lorralin.core.uistate.busdetails

/**
 * Page size for review loading.
 */
const val REVIEW_PAGINATION_VALUE = 7
/**
 * Sentinel id for the "all" filter; real filter ids must differ.
 */
const val ALL_FILTER_ID = "ALL_FILTER_ID"
const val FILTERS_ITEM_LIST_COUNT = 6

/**
 * filterId to identify whether it is more filter button or not.
 */
const val FILTER_MORE_ID  = "FILTER_MORE_ID"
