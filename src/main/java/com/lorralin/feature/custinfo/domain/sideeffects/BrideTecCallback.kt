package com.lorralin.feature.custinfo.domain.sideeffects

class BrideTecCallback(private val effect: CustInfoMpaxDetailsSideEffect) : () -> Unit {
    /**
     * Opens the error bottom sheet; unlike BrideTecMessageCallback, it takes no message.
     */
    override fun invoke() {
        effect.triggerCustInfoErrorBottomSheet()
    }
}
