package in.redbus.android.session;

import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.common.session.SessionUserDetails;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Declares the Retrofit calls for reading and writing a session. Each is a POST that sends its
 * argument as the request body and yields the full Response inside an RxJava Single, so callers
 * can check the HTTP status.
 */
public interface SessionService {

	@POST("https://session-api.example/api/Limitless/GetSession")
	Single<Response<RbSessionModel>> getRbSession(@Body SessionUserDetails details);

	@POST("https://session-api.example/api/Limitless/SetSession")
	Single<Response<String>> setRbSession(@Body RbSessionModel rbSessionModel);

}
