package in.redbus.android.login;

import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.List;

interface CoPassengerInterface {
    public interface Presenter extends CommonPresenterActions {
    }

    /**
     * This is the contract the co-passenger screen implements, so the presenter can drive the
     * progress display and the loaded list.
     */
    public interface View extends CommonActions {
        void hideProgress();

        void showCoPassengers(List<CoTraveller> list);

        void showProgress();
    }
}
