package `in`.redbus.android.feedback

import android.text.Editable

/**
 * What the trip rating sheet and the review text dialog ask of their host: open the review text
 * dialog and take back the text typed there.
 */
interface DialogCallback {
    fun openReviewDialog(hintText: String, actualText: String, countryLanguage: String)
    fun onTextEdited(text: Editable)
}
