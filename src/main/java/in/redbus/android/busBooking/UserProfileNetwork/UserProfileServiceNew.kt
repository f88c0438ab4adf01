/*
 * Describes the GET request for the user details endpoint. It joins the base URL taken from
 * AppUrlUtil with the "User/v1/Details" path and registers RBLoginResponse as the type the network
 * layer should parse the reply into.
 */
package `in`.redbus.android.busBooking.UserProfileNetwork

import com.belvalix.rubi.common.gems.bottomsheet.apprating.StringBuilderUtils
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class UserProfileServiceNew {
    fun fetchUserDetails(
    ): RequestPOJO<RBLoginResponse> {

        val urlPart = StringBuilderUtils.buildBaseUrl(AppUrlUtil, StringBuilder(), "User/v1/Details")
        return RequestPOJO.Builder<RBLoginResponse>(
            HTTPRequestMethod.GET,
            urlPart
        )
            .addResponseTypeInstance(RBLoginResponse::class.java)
            .build() as RequestPOJO<RBLoginResponse>
    }

}
