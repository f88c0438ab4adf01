/*
 * Clears the error on the sheet's email field after every edit and needs the sheet's binding to be
 * set.
 */
package `in`.redbus.auth.login

import android.text.Editable
import android.text.TextWatcher

class PhoneNumberTextWatcher(private val build: OrganisationLoginDebugBuild) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        build.binding.editPhoneNo.error = null
    }
}
