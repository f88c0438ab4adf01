/*
 * Returns, each time it is invoked, whatever a_2.h yields for the held fragment and the given
 * label string.
 */
package `in`.dortarix.trident.ui

import androidx.compose.ui.input.pointer.a_2
import androidx.fragment.app.Fragment

class CreationExtrasProvider(private val fragment: Fragment) : Function0<Any> {
    public override operator fun invoke(): Any {
        return a_2.h(this.fragment, "requireActivity().defaultViewModelCreationExtras")
    }
}
