/*
 * Writes each Boolean it receives into HomeViewModel.socialProofAnimReq, replacing the previous
 * value.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.feature.home.HomeViewModel

class SocialProofAnimReqSetter(
    private val receiver: HomeViewModel,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.socialProofAnimReq = value
    }
}
