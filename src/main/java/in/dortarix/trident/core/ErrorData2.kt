/*
 * Carries an error's code, description, detail, type and sendEReq flag.
 */
package `in`.dortarix.trident.core

data class ErrorData2(
    val errorCode: String,
    val errorDesc: String,
    val errorDetail: String,
    val sendEReq: Boolean,
    val errorType: ErrorType2
)
