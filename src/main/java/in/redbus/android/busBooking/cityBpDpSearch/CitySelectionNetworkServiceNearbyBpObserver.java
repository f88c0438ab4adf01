/*
 * Observer for getNearestBoardingPoints that forwards outcomes to a raw NetworkCallBack. Network
 * errors pass the NetworkErrorType through unchanged, and missing internet calls onNoInternet.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.bpdSearch.NearByBp;
import in.redbus.android.error.NetworkErrorType;

class CitySelectionNetworkServiceNearbyBpObserver extends NetworkCallSingleObserver<NearByBp>{
                                        /**
                                         * Declared without a type argument, so onSuccess accepts
                                         * the NearByBp without a generic type check.
                                         */
                                        public final NetworkCallBack callback;

                                        public CitySelectionNetworkServiceNearbyBpObserver(NetworkCallBack callback) {
                                            super();
                                            this.callback = callback;
                                        }

                                        @Override
                                        public void onCallSuccess(NearByBp nearByBp) {
                                            // onSuccess runs only when the reply, its response and
                                            // its docs are all present and docs holds at least one
                                            // entry; a null or empty result calls no callback
                                            // method, so the caller hears nothing back.
                                            if (nearByBp != null && nearByBp.getResponse() != null && nearByBp.getResponse().getDocs() != null && !nearByBp.getResponse().getDocs().isEmpty())
                                                callback.onSuccess(nearByBp);
                                        }

                                        @Override
                                        public void onNetworkError(NetworkErrorType networkErrorType) {
                                            callback.onError(networkErrorType);
                                        }

                                        @Override
                                        public void onNoInternet() {
                                            callback.onNoInternet();
                                        }
                                    }
