package `in`.dortarix.trident.data

import androidx.annotation.Keep

/** A 3DS error message; fields as the SDK's callers name them (the SDK's own class is not in the tree). */
@Keep
data class ErrorMessage(
    val errorCode: String,
    val errorComponent: String,
    val errorDescription: String,
    val errorDetail: String,
    val errorMessageType: String,
    val messageVersion: String
)
