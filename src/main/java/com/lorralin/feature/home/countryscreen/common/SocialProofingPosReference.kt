/*
 * Returns HomeViewModel.getSocialProofingPos() afresh on each call, so no position is cached here.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class SocialProofingPosReference(
    private val receiver: HomeViewModel,
) : () -> Int {
    override fun invoke(): Int = receiver.getSocialProofingPos()
}
