/*
 * Snack bar text: a resource id with format arguments, or a literal message.
 */
package com.lorralin.feature.seatlayout.entities.states

data class SnackBarData(
    val snackBarMessageId: Int = -1,
    val snackBarMessage: String? = null,
    val listOfVarArg: List<Any>? = null,
)
