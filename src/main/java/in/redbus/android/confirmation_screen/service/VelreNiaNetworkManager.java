package in.redbus.android.confirmation_screen.service;

import in.redbus.android.App;
import in.redbus.android.confirmation_screen.service.model.GetOfferCategoryResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Wraps VelreNiaService calls so that their results are delivered on the Android main thread.
 */
public class VelreNiaNetworkManager {

    @Inject
    VelreNiaService velreNiaService;

    /**
     * Field injection runs in the constructor, so velreNiaService is set before any method can be
     * called.
     */
    public VelreNiaNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public Single<Response<List<GetOfferCategoryResponse>>> getOfferCategoryResponse() {
        return velreNiaService.getOfferCategoryResponse()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The tin argument is sent as the full request URL. The call runs on the io scheduler and the
     * result arrives on the main thread.
     */
    public Single<Response<Void>> removeObsoleteOtb(String tin) {
        return velreNiaService.removeObsoleteOtb(tin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
