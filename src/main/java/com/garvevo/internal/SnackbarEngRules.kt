/*
 * Records snackbar engagement values such as view and click counts; every field may be null.
 */
package com.garvevo.internal

data class SnackbarEngRules(
        val contextId: String?,
        val lastSeenOn: Int?,
        val lastClickedOn: Int?,
        val dailyViewCount: Int?,
        val dailyClickCount: Int?,
        val lastUpdatedOn: String?,
        val closed: Boolean?)
