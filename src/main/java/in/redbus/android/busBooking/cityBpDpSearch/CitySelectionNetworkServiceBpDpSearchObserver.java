/*
 * Observer for getBpDpSearchResponse that turns the outcomes of the request into
 * BpDpsSearchCallback calls, passing along the query it was created with. A reply whose cities
 * list is empty is reported as an error. Network failure and missing internet both end in
 * onBpDpError with a fresh ErrorObject.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.bpdSearch.BpDpResponse;
import in.redbus.android.error.NetworkErrorType;

class CitySelectionNetworkServiceBpDpSearchObserver extends NetworkCallSingleObserver<BpDpResponse>{
                                    public final CitySelectionNetworkService.BpDpsSearchCallback callback;
                                    public final String query;

                                    public CitySelectionNetworkServiceBpDpSearchObserver(CitySelectionNetworkService.BpDpsSearchCallback callback, String query) {
                                        this.callback = callback;
                                        this.query = query;
                                    }

                                    @Override
                                    public void onCallSuccess(BpDpResponse bpDpResponse) {
                                        // Example: a response with 3 cities, a null response or a
                                        // null body all go to onBpDpResult, while a body with 0
                                        // cities goes to onBpDpError.
                                        if (bpDpResponse == null || bpDpResponse.getResponse() == null || bpDpResponse.getResponse().getCities().size() != 0)
                                            callback.onBpDpResult(bpDpResponse, query);
                                        else
                                            callback.onBpDpError(new ErrorObject(), query);
                                    }

                                    @Override
                                    public void onNetworkError(NetworkErrorType networkErrorType) {
                                        // The error object carries no details taken from
                                        // networkErrorType.
                                        ErrorObject errorObject = new ErrorObject();
                                        networkErrorType.getStatusErrorCode();
                                        callback.onBpDpError(errorObject, query);
                                    }

                                    @Override
                                    public void onNoInternet() {
                                        // The listener receives two calls in this order:
                                        // onNoNetwork with -1, then onBpDpError for the same
                                        // query.
                                        callback.onNoNetwork(-1);
                                        callback.onBpDpError(new ErrorObject(), query);
                                    }
                                }
