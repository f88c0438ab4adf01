/*
 * Builds, without sending, the request descriptions for the user profile calls: reading and
 * updating details, uploading a profile image and deleting co-passengers. Each method returns a
 * RequestPOJO typed to the expected response, which UserProfileNetworkManager wraps in an Rx
 * Single. Nothing here holds state, so the methods can be called in any order.
 */
package `in`.redbus.android.login.network

import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.App
import `in`.redbus.android.constants.UrlConstants
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.UpdateUserProfileRequest
import `in`.redbus.android.network.networkmodue.utils.RpoolNetworkRequestBuilder
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.util.Constants
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkUploadedFilePOJO
import `in`.redbus.networkmodule.RequestPOJO
import okhttp3.MultipartBody
import org.json.JSONArray

class UserProfileImageService {

    fun updateUserProfile(updateUserProfileRequest: UpdateUserProfileRequest): RequestPOJO<RBLoginResponse> {
        // Update and read share the same Details URL and differ only in HTTP method and request
        // body; each request gets its own header interceptor bound to the app instance.
        return RequestPOJO.Builder<RBLoginResponse>(HTTPRequestMethod.PUT, AppUrlUtil.getBaseUrl() + "User/v1/Details")
                .addResponseTypeInstance(RBLoginResponse::class.java)
                .addRequestBody(updateUserProfileRequest)
                .addInterceptor(HttpHeaderInterceptor(App.instance))
                .build()
    }

    fun getUserProfile(): RequestPOJO<RBLoginResponse> {
        return RequestPOJO.Builder<RBLoginResponse>(HTTPRequestMethod.GET, AppUrlUtil.getBaseUrl() + "User/v1/Details")
                .addResponseTypeInstance(RBLoginResponse::class.java)
                .addInterceptor(HttpHeaderInterceptor(App.instance))
                .build()
    }

    fun uploadProfileImage(file: MultipartBody.Part): RequestPOJO<String> {
        val networkUploadedFilePojo = NetworkUploadedFilePOJO().also {
            it.multiPartBody = file
        }
        // Unlike the others, the upload goes through the Rpool multipart builder to a fixed Rpool
        // URL, and the file part travels in the uploaded-file holder instead of a request body.
        return RpoolNetworkRequestBuilder.getDefaultRpoolMultipartRequestBuilder<String>(HTTPRequestMethod.POST, UrlConstants.Rpool.UPLOAD_PROFILE_IMAGE,true).addResponseTypeInstance(String::class.java).addUploadfileInfoPOJO(networkUploadedFilePojo).build()
    }
    fun deleteCoPassenger(requestBody:JSONArray):RequestPOJO<Void>{
        return RequestPOJO.Builder<Void>(HTTPRequestMethod.DELETE, AppUrlUtil.getBaseUrl() + Constants.DELETE_COPASSENGER)
                .addRequestBody(requestBody)
                .addResponseTypeInstance(Void::class.java)
                .addInterceptor(HttpHeaderInterceptor(App.instance))
                .build()
    }
}
