package in.redbus.android.login;

import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.data.objects.CoTravellerData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.List;

interface CoPassengerInterface {
    public interface Presenter extends CommonPresenterActions {
        void addOrUpdateCoPassengerDetails(List<CoTraveller> coTravellers);

        void deleteCoPassenger(int[] travellerIds);

        void getPassengersList();
    }

    /**
     * This is the contract the co-passenger screen implements, so the presenter can drive the
     * progress display and report the loaded list and finished updates and deletions.
     */
    public interface View extends CommonActions {
        void onCoPassengerDeleted();

        void onDetailsUpdated();

        void onCoTravellersLoaded(CoTravellerData coTravellerData);
    }
}
