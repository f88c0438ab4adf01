/*
 * Declares the bus list screen's contracts. The view can clear the list or render a search
 * response with boarding-point data, and the presenter exposes loadBuses.
 */
package in.redbus.android.busBooking.search;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.NormalBusSearchResponse;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.LinkedHashMap;

interface BusListInterface {

    interface BusListView extends CommonActions {
        void clearBusList();
        /**
         * map2 and map are two separate boarding-point maps with Integer keys; as LinkedHashMaps
         * they keep insertion order for the view.
         */
        void showBusList(NormalBusSearchResponse normalbusSearchResponse, LinkedHashMap<Integer, BoardingPointData> map2, LinkedHashMap<Integer, BoardingPointData> map, boolean pullAndReset);
    }

    interface Presenter extends CommonPresenterActions {
        void loadBuses();
    }
}
