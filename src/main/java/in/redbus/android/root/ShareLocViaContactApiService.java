package in.redbus.android.root;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Shares the live location of a ticket's journey with the contacts' mobile numbers, on the bus
 * API.
 */
public interface ShareLocViaContactApiService {

    /** The body carries "tin" and "mobile" (one number or a list). */
    @POST("Ticket/v1/ShareLocationViaContact")
    Single<String> shareLocationViaContact(@Body Object request);
}
