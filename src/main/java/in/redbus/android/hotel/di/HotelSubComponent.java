package in.redbus.android.hotel.di;

import dagger.Subcomponent;

import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationNetworkManager;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationPresenter;
import in.redbus.android.hotel.custinfo.CustomerInformationActivity;
import in.redbus.android.hotel.custinfo.HotelCustomerInfoPresenterImpl;
import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoActivity;
import in.redbus.android.hotel.data.HotelListModel;
import in.redbus.android.hotel.details.HotelAllImagePresenterImpl;
import in.redbus.android.hotel.details.PointOfInterestActivitiyNewPresenterImpl;
import in.redbus.android.hotel.details.RedHotelDetailNetworkManager;
import in.redbus.android.hotel.details.RedHotelDetailPresenterImpl;
import in.redbus.android.hotel.details.RedHotelReviewListPresenterImpl;
import in.redbus.android.hotel.details.RedHotelReviewsNetworkManager;
import in.redbus.android.hotel.fragment.PoliciesDialogFragment;
import in.redbus.android.hotel.refund.HotelRefundDetailsActivity;
import in.redbus.android.hotel.refund.HotelRefundNetworkManager;
import in.redbus.android.hotel.srp.HotelsListPresenter;
import in.redbus.android.payment.common.Payments.HotelPaymentPresenter;

@Subcomponent(
        modules = {HotelSubModule.class}
)
@HotelsScope
public interface HotelSubComponent {

    void injectHotelListModel(HotelListModel hotelListModel);

    void injectListPresenter(HotelsListPresenter hotelsListPresenter);

    void injectCustomerInformationActivity(CustomerInformationActivity customerInformationActivity);

    void injectPaymentPresenter(HotelPaymentPresenter hotelPaymentPresenterImpl);

    void injectBookingConfirmationPresenter(HotelBookingConfirmationPresenter presenter);

    // These four presenters have members injectors that reject a null instance with
    // NullPointerException. A patch consulted before that check can still see null.
    void injectAllImagePresenter(HotelAllImagePresenterImpl hotelAllImagePresenter);

    void injectPointOfInterestPresenter(PointOfInterestActivitiyNewPresenterImpl pointOfInterestActivitiyPresenter);

    void injectDetailPresenter(RedHotelDetailPresenterImpl hotelDetailPresenter);

    void injectReviewListPresenter(RedHotelReviewListPresenterImpl reviewListPresenter);

    void injectHotelCustomerInfoActivity(HotelCustomerInfoActivity hotelCustomerInfoActivity) ;

    void injectCustomerInfoPresenter(HotelCustomerInfoPresenterImpl hotelCustomerInfoPresenter);

    void injectBookingConfirmationNetworkManager(HotelBookingConfirmationNetworkManager hotelBookingConfirmationNetworkManager);

    void injectPoliciesDialogFragment(PoliciesDialogFragment policiesDialogFragment);

    // Network managers are injected here as well as being provided to presenters. Calling these
    // again refills their fields from the current bindings.
    void injectDetailNetworkManager(RedHotelDetailNetworkManager redHotelDetailNetworkManager);

    void injectReviewsNetworkManager(RedHotelReviewsNetworkManager redHotelReviewsNetworkManager);

    void injectRefundNetworkManager(HotelRefundNetworkManager hotelRefundNetworkManager);

    void injectRefundDetailsActivity(HotelRefundDetailsActivity hotelRefundDetailsActivity);
}
