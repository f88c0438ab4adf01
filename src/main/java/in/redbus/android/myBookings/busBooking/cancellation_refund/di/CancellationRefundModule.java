/*
 * Dagger module that provides the cancellation-refund screen's objects within
 * CancellationRefundScope. The view given to the constructor is returned by
 * provideCancellationRefundView, and Dagger passes it to the presenter provider. The presenter is
 * built on the network manager, which wraps two Retrofit services. The cancellation service gets
 * its own Retrofit instance, built from the "httpHeaderClient" OkHttp client and the
 * cancellation-refund base URL. The ticket order-id service is created from the shared
 * "BUS_RETROFIT" instance.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import com.lorralin.core.utils.AppUrlUtil;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.common.HttpHeaderInterceptor;
import in.redbus.android.di.AppModule;
import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundNetworkManager;
import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundService;
import in.redbus.android.myBookings.busBooking.cancellation_refund.network.TicketOrderIdService;
import in.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundPresenter;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundInterface;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Module
public class CancellationRefundModule {

    /**
     * Held so it can be supplied to the graph.
     */
    public final CancellationRefundInterface.View view;

    public CancellationRefundModule(CancellationRefundInterface.View view){
        this.view=view;
    }

    /**
     * Each scoped provider yields one instance per component of this scope, so the presenter and
     * the network manager share the same services.
     */
    @Provides
    @CancellationRefundScope
    public CancellationRefundNetworkManager provideCancellationRefundNetworkManager(
            CancellationRefundService cancellationRefundService,
            TicketOrderIdService ticketOrderIdService){
        return new CancellationRefundNetworkManager(cancellationRefundService,ticketOrderIdService);
    }

    @Provides
    @CancellationRefundScope
    public CancellationRefundPresenter provideCancellationRefundPresenter(CancellationRefundInterface.View view,
                                                                   CancellationRefundNetworkManager cancellationRefundNetworkManager){
        return new CancellationRefundPresenter(view,cancellationRefundNetworkManager);
    }

    @Provides
    @CancellationRefundScope
    public CancellationRefundService provideCancellationRefundService(@Named("httpHeaderClient") OkHttpClient httpHeaderFetchClient) {
        httpHeaderFetchClient.newBuilder().addInterceptor(new HttpHeaderInterceptor());
        Retrofit retrofit=AppModule.buildRetrofitInstance(httpHeaderFetchClient, AppUrlUtil.INSTANCE.getCancellationRefundBaseUrl());
        return retrofit.create(CancellationRefundService.class);
    }


    @Provides
    @CancellationRefundScope
    public CancellationRefundInterface.View provideCancellationRefundView(){
        return view;
    }

    @Provides
    @CancellationRefundScope
    public TicketOrderIdService provideTicketOrderIdService(@Named("BUS_RETROFIT") Retrofit retrofit) {
        return retrofit.create(TicketOrderIdService.class);
    }
}
