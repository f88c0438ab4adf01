package in.redbus.android.login.network;

import com.lorralin.core.entities.personalization.RBLoginResponse;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Retrofit service of the signed-in user's profile. The response stays wrapped so the caller can
 * read the AuthToken header.
 */
public interface UserProfileApiService {
    @GET("User/v1/Details")
    Single<Response<RBLoginResponse>> getUserProfile();
}
