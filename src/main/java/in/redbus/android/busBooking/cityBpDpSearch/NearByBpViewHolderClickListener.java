/*
 * Click handler that holds one CityData and the selection listener, and passes that city to
 * onNearbyCitySelected on each click.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.view.View;

import com.lorralin.core.entities.common.CityData;

class NearByBpViewHolderClickListener implements View.OnClickListener {
                                      public final NearestBpAdapter.NearByCitySelectionListener listener;
                                      public final CityData cityData;

                                      /**
                                       * Both values are fixed at construction, so the reported
                                       * city is the one bound when this listener was created, not
                                       * whatever the row shows later.
                                       */
                                      public NearByBpViewHolderClickListener(NearestBpAdapter.NearByCitySelectionListener listener, CityData city){
                                          this.listener = listener;
                                          cityData = city;
                                      }

                                      @Override
                                      public void onClick(View v) {
                                          listener.onNearbyCitySelected(cityData);
                                      }
                                  }
