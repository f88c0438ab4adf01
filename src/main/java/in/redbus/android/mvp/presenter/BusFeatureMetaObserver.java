/*
 * Turns the bus feature metadata answer into the safety item on the presenter's view. No internet
 * and network errors are ignored, so the item is not shown then.
 */
package in.redbus.android.mvp.presenter;

import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse;

import in.redbus.android.busBooking.velrenia.domain.sideaffects.GetBusFeaturesMetaSideEffect;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;

class BusFeatureMetaObserver extends RBNetworkCallSingleObserver<BusFeatureMetaResponse> {
    public final VelreNiaPresenter presenter;

    public BusFeatureMetaObserver(VelreNiaPresenter presenter1) {
        this.presenter = presenter1;
    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public void onNetworkError(NetworkErrorType errorType) {

    }

    @Override
    public void onCallSuccess(BusFeatureMetaResponse data) {
        // The state builder gets null as its second argument. The presenter observes this call on
        // the main thread, which a direct view update needs.
        presenter.view.showSafetyPlus(GetBusFeaturesMetaSideEffect.getVelreNiaSafetyPlusItemState(data, null));
    }
}
