/*
 * Fetches the zero-cancellation terms and conditions through NetworkPackageNetworkManager and
 * reports the result to a caller-supplied Callback. getData builds an ApiCommunicator that
 * forwards success to onFetchConfigByKeySuccess, a server error's status code to
 * onFetchConfigByKeyError, and a lost connection to onNetworkNotAvailable. cancelRequest cancels
 * only this terms-and-conditions call on the manager.
 */
package in.redbus.android.network;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.seat.ZeroCancellationData;
import in.redbus.android.error.NetworkErrorType;

import org.jetbrains.annotations.NotNull;

public class ZeroCancellationTermsAndConditionsApi {

  public final NetworkPackageNetworkManager networkManager;
  public final ZeroCancellationTermsAndConditionsApi.Callback callback;

  public ZeroCancellationTermsAndConditionsApi(ZeroCancellationTermsAndConditionsApi.Callback callback) {
      this.callback = callback;
      networkManager = new NetworkPackageNetworkManager();
  }

  /**
   * The day-count parameter is not used; the request takes no arguments beyond the communicator.
   */
  public void getData(final int noOfDaysForWhichBookingsAreToTbeFetched) {

      final ApiCommunicator<ZeroCancellationData> apiCommunicator = new ApiCommunicator<ZeroCancellationData>() {
          @Override
          public void onSuccess(ZeroCancellationData object) {
              onDataRetrieved(object);
          }

          @Override
          public void onError(@NotNull NetworkErrorType errorType) {
                int statusErrorCode = errorType.getStatusErrorCode();
              // Only the numeric status code is forwarded; the NetworkErrorType details are
              // dropped here.
              onDataError(statusErrorCode);
          }

          @Override
          public void onInternetFailure() {
              onNetworkUnavailable();
          }
      };
      networkManager.fetchZeroCancellationTandC(apiCommunicator);
  }

    public void onDataError(int errorCode) {
        callback.onFetchConfigByKeyError(errorCode);
    }

    /**
     * Casts the error object to ZeroCancellationData, so callers must pass that type or null; any
     * other type throws ClassCastException.
     */
    public void onDataErrorObject(int errorCode, Object error) {
        callback.onDataErrorFetchConfigByKey(errorCode, (ZeroCancellationData) error);

    }

    public void onDataRetrieved(ZeroCancellationData zeroCancellationData) {
        callback.onFetchConfigByKeySuccess(zeroCancellationData);
    }

    public void onNetworkUnavailable() {
        // Always reports request code 0, since this class issues a single kind of request.
        callback.onNetworkNotAvailable(0);
    }


    public void cancelRequest() {
        networkManager.cancelZeroCancelationTandCCall();
    }

  public interface Callback {


      void onFetchConfigByKeySuccess(ZeroCancellationData zeroCancellationData);


      void onFetchConfigByKeyError(int errorCode);


      void onNetworkNotAvailable(int requestCode);

      void onDataErrorFetchConfigByKey(int requestCode, ZeroCancellationData errorData);
  }
}
