/*
 * Opens the error bottom sheet on the side effect and ignores the supplied message, even when it
 * is null.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

class BrideTecMessageCallback(private val effect: CustInfoMpaxDetailsSideEffect) : (String?) -> Unit {
    override fun invoke(message: String?) {
        effect.triggerCustInfoErrorBottomSheet()
    }
}
