/*
 * Groups the view and presenter contracts for the boarding-point screen. The presenter is asked to
 * fetch boarding points for a source city, destination city, current LatLng and user city data, to
 * load the list, or to select one point. The view exposes calls to show the list, the selected
 * point, services, messages, error codes, loading, retry, empty and no-boarding-point states.
 */
package in.redbus.android.busBooking.rbnow;

import com.google.android.gms.maps.model.LatLng;

import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.rbnow.BpListDatum;
import in.redbus.android.data.objects.rbnow.ServiceInfo;
import in.redbus.android.data.objects.rbnow.UserCityData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;
import java.util.List;

public class RBNInterface {

    public interface RBNView extends CommonActions{

       void showBpList(ArrayList<BpListDatum> listdata);

       void showSelectedBp(BpListDatum selectedBp);

       void showServices(List<ServiceInfo> services);

       void showMessage(String msg);

       void showErrorCode(int errorCode);

       void showEmptyState();

       void showRetry();

       void showLoading();

       void hideLoading();

       void showNoBp();
    }

    public interface  RBNPresenter extends CommonPresenterActions{

        void loadBpList();

        void selectBp(BpListDatum bp);

        void fetchBoardingPoints(CityData source, CityData destination, LatLng currentLatLng,UserCityData userCityData);
    }
}
