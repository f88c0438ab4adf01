/*
 * Contract for refreshing a remote bundle into local storage and reading a stored file back as
 * text; ThreeDS2ServiceImpl.initialise calls renewFile with the constants below and the current
 * time.
 */
package `in`.dortarix.trident.core

import androidx.annotation.Keep

@Keep
interface FileHelper {
    fun renewFile(endpoint: String, fileName: String, startTime: Long)

    fun readFromFile(fileName: String): String

    companion object {
        /**
         * The download is saved under the .zip name, while reads use the .jsa name in the same
         * trident folder.
         */
        const val FILE_URL = "https://assets.sdkvendor.example/bundles/app/sdk/v1-index_bundle.zip"
        const val FILE_SAVE_LOCATION = "trident/v1-index_bundle.zip"
        const val FILE_READ_LOCATION = "trident/v1-index_bundle.jsa"
    }
}
