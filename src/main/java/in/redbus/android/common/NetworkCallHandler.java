package in.redbus.android.common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a Retrofit call in the background and reports it to a {@link NetworkCallBack} on the main
 * thread: the body of a successful answer, no internet, or the error (an HTTP status with the
 * server's error body, or a connection failure).
 */
public class NetworkCallHandler<T> {

    public void makeNetworkCall(Call<T> call, final NetworkCallBack<T> callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onError(NetworkErrorMapper.toNetworkErrorType(new HttpException(response)));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                if (NetworkErrorMapper.isNoInternet(throwable)) {
                    callBack.onNoInternet();
                } else {
                    callBack.onError(NetworkErrorMapper.toNetworkErrorType(throwable));
                }
            }
        });
    }
}
