/*
 * Loads the bus list for one source city, destination city and journey date, and hands the result
 * to a BusListApiCallback. The constructor fixes the route and the callback and has the app
 * component inject the API service. fetchBusListV1V2 then chooses the V1 or V2 endpoint from the
 * country's search version and keeps the subscription so cancelRequest can dispose it. A
 * successful response goes through onBusesDataRetrieved, which merges the search directory into
 * the route list for V2 before posting the result to the callback; failures and lost connectivity
 * go to the callback's error methods.
 */
package in.redbus.android.busBooking.search;

import android.os.Handler;
import android.os.Looper;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.core.entities.common.BusData;
import com.lorralin.core.entities.common.NormalBusSearchResponse;
import com.lorralin.core.entities.common.RouteInfo;
import com.lorralin.core.entities.common.SearchDirectory;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Network Manager to handle search buses api calls.
 * Results are delivered to the callback on the main thread.
 */
public class BusListNetworkManager {

  /**
   * These values are compared with the country's bus search version. Only VER_2 has its own
   * branch, so every other value, VER_3 included, takes the V1 request.
   */
  public static final int VER_1 = 1;
  public static final int VER_2 = 2;
  public static final int VER_3 = 3;

  @Inject BusListApiService busListApiService;
  public final CityData srcCity;
  public final CityData destCity;
  public final DateOfJourneyData journeyDate;
  public final BusListApiCallback apiCallback;
  /**
   * Holds only the latest subscription; each fetch overwrites it, so cancelRequest can dispose
   * only the most recent request.
   */
  public Disposable pendingRequest;

  public BusListNetworkManager(CityData src, CityData dest,
      DateOfJourneyData journeyDate, BusListApiCallback busListApiCallback) {
    this.apiCallback = busListApiCallback;
    this.srcCity = src;
    this.destCity = dest;
    this.journeyDate = journeyDate;
    // busListApiService stays null until this call, and both fetch paths dereference it.
    App.getAppComponent().inject(this);
  }

  public void cancelRequest() {
    // Does nothing when no fetch has started, or when the request has already finished or been
    // disposed.
    if (pendingRequest != null && !pendingRequest.isDisposed()) {
      pendingRequest.dispose();
    }
  }

  public void fetchBusListV1V2() {
    switch (App.getCountryFeatures().getBusSearchVersion()) {
      case VER_2: {
        pendingRequest = busListApiService
            .fetchBusesListV2(srcCity.getCityId(), destCity.getCityId(),
                journeyDate.getDateOfJourney(3),
                srcCity.getName(), destCity.getName())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new NetworkCallSingleObserver<NormalBusSearchResponse>() {

              @Override
              public void onCallSuccess(NormalBusSearchResponse busesSearchResponseV2) {
                L.d("bus list response Success");
                // A null body is dropped, so the callback receives nothing for that request.
                if (busesSearchResponseV2 != null) {
                  onBusesDataRetrieved(busesSearchResponseV2);
                }
              }

              @Override
              public void onNetworkError(NetworkErrorType e) {
                L.e("buses list response Failed");
                // Every network error is reported with code 400, both as the callback argument and
                // inside the ErrorObject, with the message taken from e or its default for the app
                // context.
                apiCallback.onBusListError(400,
                    new ErrorObject(400,
                        e.getErrorMessageOrDeafult(App.getContext())));
              }

              @Override
              public void onNoInternet() {
                // Lost connectivity is reported only through onNoNetwork, with code 101.
                apiCallback.onNoNetwork(101);
              }
            });
        break;
      }
      case VER_1:
      default: {
        // Reached for VER_1 and for any other version value; unlike V2, this request sends no city
        // names.
        pendingRequest = busListApiService
            .fetchBusesListV1(srcCity.getCityId(), destCity.getCityId(),
                journeyDate.getDateOfJourney(3))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new NetworkCallSingleObserver<NormalBusSearchResponse>() {

              @Override
              public void onCallSuccess(NormalBusSearchResponse busesSearchResponseV1) {
                L.d("bus list response Success");
                if (busesSearchResponseV1 != null) {
                  onBusesDataRetrieved(busesSearchResponseV1);
                }
              }

              @Override
              public void onNetworkError(NetworkErrorType e) {
                L.e("buses list response Failed");
                apiCallback.onBusListError(400,
                    new ErrorObject(400,
                        e.getErrorMessageOrDeafult(App.getContext())));
              }

              @Override
              public void onNoInternet() {
                apiCallback.onNoNetwork(101);
              }
            });
        break;
      }
    }
  }

  /**
   * For VER_2 only, merges the search directory into the route list. Exact matches go to the
   * front, and other directories are appended as a label row followed by their routes. Changes
   * searchResponse in place.
   */
  public void onBusesDataRetrieved(
      final NormalBusSearchResponse searchResponse) {
    // When this branch runs, the response's route list must be non-null, because entries are
    // inserted into it in place. With any version other than VER_2, or with no directory, the
    // response passes through unchanged.
    if (App.getCountryFeatures().getBusSearchVersion() == VER_2
        && searchResponse.getSearchDirectory() != null) {
      // One empty list that every label row created below shares as its bus data.
      ArrayList<BusData> busData = new ArrayList<>();

      for (SearchDirectory searchDirectory : searchResponse.getSearchDirectory()) {

        if (searchDirectory.isExactMatch()) {
          if (searchDirectory.getRouteInfo() != null
              && searchDirectory.getRouteInfo().size() != 0) {

            // Each exact match is inserted at index 0, so with two exact directories the later one
            // ends up before the earlier. Example: routes [A] and an exact directory with [E1, E2]
            // give [E1, E2, A].
            searchResponse.getRouteInfo().addAll(0, searchDirectory.getRouteInfo());

          } else {
            // An exact match with no routes becomes a label row at the front that names the
            // searched cities, and an analytics event records the miss.
            String bpDpLabel = App.getContext().getString(R.string.bp_dp_no_exact_match_label,
                srcCity.getName(), destCity.getName());
            String src = srcCity.getName();
            String destination = destCity.getName();
            RouteInfo routeInfo = new RouteInfo();
            routeInfo.setDisplayName(bpDpLabel);
            routeInfo.setBpDpLabel(true);
            routeInfo.setBusData(busData);
            routeInfo.setSrc(src);
            routeInfo.setDestination(destination);
            searchResponse.getRouteInfo().add(0, routeInfo);
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents()
                .sendBusSearchExactMatchError(srcCity.getName(), destCity.getName(),
                    journeyDate.getDateOfJourney(1));
          }
        } else {
          // Counts the buses across the directory's routes to choose the plural label; for
          // example, routes with 4 and 1 buses give 5. Every route must have non-null bus data.
          int totalBuses = 0;
          for (RouteInfo route : searchDirectory.getRouteInfo() != null ? searchDirectory.getRouteInfo() : new ArrayList<RouteInfo>()) {
            totalBuses = totalBuses + route.getBusData().size();
          }

          String bpDpLabel = App.getContext().getResources()
              .getQuantityString(R.plurals.bp_dp_label,
                  totalBuses,
                  searchDirectory.getSrc(), searchDirectory.getDest(), totalBuses);
          String src = searchDirectory.getSrc();
          String destination = searchDirectory.getDest();
          RouteInfo routeInfo = new RouteInfo();
          routeInfo.setDisplayName(bpDpLabel);
          routeInfo.setBpDpLabel(true);
          routeInfo.setBusData(busData);
          routeInfo.setSrc(src);
          routeInfo.setDestination(destination);
          // Appends the label row at the end and then the directory's routes after it. For
          // example, [E1, E2, A] becomes [E1, E2, A, label(5), N1, N2].
          searchResponse.getRouteInfo().add(searchResponse.getRouteInfo().size(), routeInfo);
          if (searchDirectory.getRouteInfo() != null) {
            searchResponse.getRouteInfo()
                .addAll(searchResponse.getRouteInfo().size(), searchDirectory.getRouteInfo());
          }
        }
      }
    }
    // The callback always runs on the main looper through a posted message, after this method
    // returns, whichever thread called it.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // isExtendedSearch is true whenever a search directory exists, even when the version is
        // not VER_2 and nothing was merged.
        apiCallback.onListDownloaded(searchResponse, searchResponse.getSearchDirectory() != null);
      }
    });
  }

  public interface BusListApiCallback {

    void onListDownloaded(NormalBusSearchResponse searchResponse, boolean isExtendedSearch);

    void onBusListError(int errorCode, ErrorObject errorObject);

    void onNoNetwork(int errorCode);
  }
}
