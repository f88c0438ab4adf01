/*
 * Builds one bus-routes request for a city pair and date, runs it through a DataAggregator, and
 * turns the results into Callback calls. The constructor fixes the URL and request parameters
 * once, from the country's bus search version. getData(int) records the request code and starts
 * the fetch, and cancelRequest stops it through the same aggregator. Under version 2 a successful
 * response first has its search directory merged into its route list, and is then delivered on the
 * main looper. Error results reach the callback on the thread that reported them.
 */
package in.redbus.android.busBooking.search;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.entities.common.NormalBusSearchResponse;
import com.lorralin.core.entities.common.RouteInfo;
import com.lorralin.core.entities.common.SearchDirectory;
import in.redbus.android.mvp.network.DataAggregator;
import in.redbus.android.mvp.network.ModelInteractor;
import in.redbus.android.network.GenericFetchOperation;
import in.redbus.android.util.Constants;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the bus list for one city pair and day and hands it to Callback on the main thread.
 * Every method first asks EvdezoCrashReporter for a patch. When one is returned, it runs with this
 * object as target and the method returns right after, passing on the patch result where there is
 * one.
 */
@EvdezoInclude
public class BusListNetwork implements ModelInteractor {
    /**
     * onRoutesRetrieved is posted to the main thread, while both error methods are called
     * directly. Data errors also arrive as onErrorObject, so onError is reached only from
     * onNetworkUnavailable.
     */
    public interface Callback {
        void onError(int requestCode);

        void onErrorObject(int requestCode, ErrorObject errorObject);

        /**
         * hasDirectory is true whenever the response has a non-null search directory list, even an
         * empty one.
         */
        void onRoutesRetrieved(NormalBusSearchResponse o, boolean hasDirectory);
    }

    /**
     * Fixed in the constructor with the full URL and, under VER_2, the name parameters, so every
     * getData(int) on this instance repeats the same request.
     */
    private final GenericFetchOperation<NormalBusSearchResponse> fetchOperation;
    private final CityData fromCity;
    private final CityData toCity;
    private final DataAggregator dataAggregator;
    private final Callback callback;
    /**
     * Last code passed to getData(int). onNetworkUnavailable gets no code argument and reports
     * this one, which is 0 if getData(int) was never called.
     */
    private int requestCode;
    private String routesUrl;
    /**
     * Compared with App.getCountryFeatures().getBusSearchVersion() in the constructor and in
     * onDataRetrieved. Only VER_2 adds the name parameters and the directory merge.
     */
    public static final int VER_1 = 1;
    public static final int VER_2 = 2;


    /**
     * Any version other than VER_2 uses the V1 base URL and leaves requestParams null. VER_2 also
     * sends the origin and destination city names as src and dst.
     */
    public BusListNetwork(CityData fromCity, CityData toCity, DateOfJourneyData d, Callback callback) {
        this.callback = callback;
        this.fromCity = fromCity;
        this.toCity = toCity;
        HashMap<String, String> requestParams = null;
        switch(App.getCountryFeatures().getBusSearchVersion()){
            case VER_1:
                routesUrl = Constants.BUS_ROUTES_V1;
                break;
            case VER_2:
                routesUrl = Constants.BUS_ROUTES_V2;
                requestParams = new HashMap<>();
                requestParams.put("src",fromCity.getName());
                requestParams.put("dst",toCity.getName());
                break;
            default:
                routesUrl = Constants.BUS_ROUTES_V1;
        }

        // The path after the base is the origin id, the destination id, then the date. For ids 12
        // and 34 it is 12/34/ followed by getYear(), getMonthString() and getDayOfMonth() joined
        // by hyphens.
        routesUrl = routesUrl + fromCity.getCityId() + "/" + toCity.getCityId() + "/" + d.getYear() + "-" + d.getMonthString() +
                        "-" + d.getDayOfMonth();
        fetchOperation = new GenericFetchOperation<NormalBusSearchResponse>(routesUrl, 0, null, null, NormalBusSearchResponse.class,requestParams);
        // The aggregator is built around this object, and both getData(int) and cancelRequest go
        // through it.
        dataAggregator = new DataAggregator(this);
    }

    public void getData(final Source source, int requestCode) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "getData", Source.class, int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{source, new Integer(requestCode)}).toPatchJoinPoint());
        }
    }

    @Override
    public void getData(int requestCode) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "getData", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestCode)}).toPatchJoinPoint());
            return;
        }
        this.requestCode = requestCode;
        dataAggregator.fetchData(false, fetchOperation);
    }

    @Override
    public void onDataRetrieved(Object o) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "onDataRetrieved", Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{o}).toPatchJoinPoint());
            return;
        }
        // The cast assumes the delivered object is the NormalBusSearchResponse type the fetch
        // operation was built for; any other type throws ClassCastException here.
        final NormalBusSearchResponse response = (NormalBusSearchResponse) o;
        // The merge runs on the delivering thread and finishes before the post, so under VER_2 the
        // callback receives the merged route list. Other versions pass the response on unchanged.
        switch (App.getCountryFeatures().getBusSearchVersion()){
            case VER_2:
                addDirectoryRoutes(response);
                break;
            default:
                break;
        }
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
            // This lookup uses the anonymous Runnable's class, with the Runnable itself as target,
            // not BusListNetwork.
            Patch runPatch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
            if (runPatch != null) {
                runPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(runPatch.getClassForPatch())
                        .setMethod(runPatch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
            callback.onRoutesRetrieved(response, response.getSearchDirectory() != null);
            }
        });
    }

    /**
     * Merges directory entries into response.getRouteInfo() in place, in list order. Example:
     * routes [R1], then an exact entry with [E1, E2], then a non-exact entry whose two routes hold
     * 2 and 3 buses give [E1, E2, R1, label(5), N1, N2]. Each exact entry inserts at index 0, so a
     * later exact entry lands ahead of an earlier one.
     */
    private void addDirectoryRoutes(NormalBusSearchResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "a", NormalBusSearchResponse.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{response}).toPatchJoinPoint());
            return;
        }
        // A null directory leaves the route list untouched, and onDataRetrieved then reports
        // hasDirectory as false.
        if (response.getSearchDirectory() == null) {
            return;
        }
        // One empty list is shared as the bus data of every label row built in this call, so a
        // change to one label's buses shows in all of them.
        ArrayList<BusData> busDataArrayList = new ArrayList<>();
        RouteInfo routeInfo;
        for (SearchDirectory searchDirectory : response.getSearchDirectory()) {
            if (searchDirectory.isExactMatch()) {
                if (searchDirectory.getRouteInfo() != null && searchDirectory.getRouteInfo().size() != 0) {
                    // addAll at index 0 keeps the entry's routes in their own order, ahead of
                    // everything already in the list. An exact entry with a null or empty route
                    // list gets a label row instead.
                    response.getRouteInfo().addAll(0, searchDirectory.getRouteInfo());
                } else {
                    // This label is formatted from the searched origin and destination names, not
                    // from the entry's src and dest.
                    routeInfo = createRouteInfo(busDataArrayList, App.getContext().getString(R.string.bp_dp_no_exact_match_label, fromCity.getName(), toCity.getName()), fromCity.getName(), toCity.getName());
                    response.getRouteInfo().add(0, routeInfo);
                }

            } else {
                // The buses summed over the entry's routes set both the plural form and the number
                // shown. A null route list counts as zero, and the label row is still added.
                int count = 0;
                for (RouteInfo info : searchDirectory.getRouteInfo() != null ? searchDirectory.getRouteInfo() : new ArrayList<RouteInfo>()) {
                    count = count + info.getBusData().size();
                }
                String labelName = App.getContext().getResources().getQuantityString(R.plurals.bp_dp_label, count, searchDirectory.getSrc(), searchDirectory.getDest(), count);
                routeInfo = createRouteInfo(busDataArrayList, labelName, searchDirectory.getSrc(), searchDirectory.getDest());
                // Adding at size() appends, so the label row sits directly before the entry's
                // routes appended below it.
                response.getRouteInfo().add(response.getRouteInfo().size(), routeInfo);
                if (searchDirectory.getRouteInfo() != null) {
                    response.getRouteInfo().addAll(response.getRouteInfo().size(), searchDirectory.getRouteInfo());
                }
            }
        }

    }

    /**
     * Returns a row flagged by setBpDpLabel(true) that carries the given text, endpoints and bus
     * list. With a patch, the patch's result is cast to RouteInfo and returned instead.
     */
    @NonNull
    private RouteInfo createRouteInfo(ArrayList<BusData> busDataArrayList, String labelText, String src, String dest) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "a", ArrayList.class, String.class,
                String.class, String.class);
        if (patch != null) {
            return (RouteInfo) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{busDataArrayList, labelText, src, dest}).toPatchJoinPoint());
        }
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setDisplayName(labelText);
        routeInfo.setBpDpLabel(true);
        routeInfo.setBusData(busDataArrayList);
        routeInfo.setSrc(src);
        routeInfo.setDestination(dest);
        return routeInfo;
    }

    /**
     * A plain data error is reported through onErrorObject, with a newly built ErrorObject, rather
     * than through onError.
     */
    @Override
    public void onDataError(int requestCode) {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "onDataError", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestCode)}).toPatchJoinPoint());
            return;
        }
        callback.onErrorObject(requestCode, new ErrorObject());
    }

    @Override
    public void onDataErrorObject(int requestCode, Object error) {
        // error must be null or an ErrorObject; any other type throws ClassCastException at the
        // cast below.
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "onDataErrorObject", int.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestCode), error}).toPatchJoinPoint());
            return;
        }
        callback.onErrorObject(requestCode, (ErrorObject) error);
    }

    @Override
    public void onNetworkUnavailable() {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "onNetworkUnavailable", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        callback.onError(requestCode);
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "cancelRequest", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Cancels through the same aggregator that getData(int) started the fetch on.
        dataAggregator.cancelRequest();
    }

    @Override
    public void onProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(BusListNetwork.class, "onProgress", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
    }
}
