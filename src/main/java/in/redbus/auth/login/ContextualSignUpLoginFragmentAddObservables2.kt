/*
 * Replaces the phone number field's input filters with the given array, dropping any filters set
 * before.
 */
package `in`.redbus.auth.login

import android.text.InputFilter

internal class ContextualSignUpLoginFragmentAddObservables2(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<Array<InputFilter>, Unit> {
    override fun invoke(inputFilter: Array<InputFilter>) {
        fragment.binding!!.editPhoneNo.setFilters(inputFilter)
    }
}
