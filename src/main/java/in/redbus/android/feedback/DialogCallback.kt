package `in`.redbus.android.feedback

import android.text.Editable

/**
 * What the trip rating sheet asks of its host: open the review text dialog, take back the text
 * typed there, and open login.
 */
interface DialogCallback {
    fun openReviewDialog(hintText: String, actualText: String, countryLanguage: String)
    fun onTextEdited(text: Editable)
    fun openLogin()
}
