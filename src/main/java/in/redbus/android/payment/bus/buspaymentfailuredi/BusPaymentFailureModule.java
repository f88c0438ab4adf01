/*
 * Dagger module for the bus payment failure screen: it keeps the view given at construction and
 * builds the presenter from that view plus two network managers. One manager uses a dedicated
 * OkHttp client qualified "csapiclient", pointed at a base URL read from MemCache. The other
 * reuses a Retrofit qualified "BUS_RETROFIT" from elsewhere in the graph. None of the provider
 * methods is scoped, so each request builds a fresh client, Retrofit instance and manager.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import com.lorralin.core.utils.data.MemCache;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsApiSummaryService;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.common.CSHttpHeaderInterceptor;
import in.redbus.android.di.AppModule;
import in.redbus.android.di.Interceptors;
import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;
import in.redbus.android.payment.bus.buspaymentfailure.BusPaymentFailurePresenter;
import in.redbus.android.payment.bus.buspaymentfailure.GFTRebookingNetworkManager;
import in.redbus.android.payment.bus.buspaymentfailure.GFTRebookingService;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@Module
public class BusPaymentFailureModule {

    /**
     * The client provider and the GFT manager's parameter both use this same qualifier string,
     * which is how Dagger matches the two.
     */
    final private String CS_API_CLIENT = "csapiclient";
    private BusPaymentFailureContract.BusPaymentFailureView view;

    public BusPaymentFailureModule(BusPaymentFailureContract.BusPaymentFailureView view) {
        this.view = view;
    }

    @Provides
    @Named(CS_API_CLIENT)
    public OkHttpClient providesCsOkhttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor stays in the chain but logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // All three timeouts are 120 seconds. OkHttp runs application interceptors in the order
        // they are added, so the header interceptor runs before the logging one.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(new CSHttpHeaderInterceptor())
                .addInterceptor(loggingInterceptor);
        // This call comes before build(), so anything it adds to the builder ends up in the
        // client. It also reads the view's context each time a client is provided.
        Interceptors.addChuckInterceptor(view.getContext(), builder);
        return builder.build();
    }

    @Provides
    public GFTRebookingNetworkManager providesGFTNetworkingManager(@Named(CS_API_CLIENT) OkHttpClient okhttpClient) {
        // The base URL is read from MemCache each time this method runs, not when the module is
        // constructed.
        Retrofit retrofit = AppModule.buildRetrofitInstance(okhttpClient, MemCache.getURLConfig().getGftAPIBaseUrl());
        GFTRebookingService service = retrofit.create(GFTRebookingService.class);
        return new GFTRebookingNetworkManager(service);
    }

    @Provides
    public BookingOrderDetailsNetworkManager providesOTBSummaryService(@Named("BUS_RETROFIT") Retrofit retrofit){
        BookingOrderDetailsNetworkManager netMgr = new BookingOrderDetailsNetworkManager(retrofit.create(BookingOrderDetailsApiSummaryService.class));
        return netMgr;
    }

    /**
     * Dagger fills the view argument from providesView below, so the presenter receives the same
     * view object the module was built with.
     */
    @Provides
    public BusPaymentFailureContract.BusPaymentFailurePresenter providesPresenter(BusPaymentFailureContract.BusPaymentFailureView view, BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager, GFTRebookingNetworkManager networkManager){
        return new BusPaymentFailurePresenter(view,bookingOrderDetailsNetworkManager, networkManager);
    }

    @Provides
    public BusPaymentFailureContract.BusPaymentFailureView providesView(){
        return view;
    }

}
