/*
 * Dagger subcomponent built from HotelSubModule and annotated with HotelsScope. It exposes
 * seventeen inject overloads that fill the injected members of hotel screens, presenters, models
 * and network managers. Callers pass an existing object, and Java picks the overload from the
 * argument's static type at compile time.
 */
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

    // Dagger injects only the members of the declared parameter type and its supertypes, so a
    // subclass passed here keeps its own injected fields unset.
    void inject(HotelListModel hotelListModel);

    void inject(HotelsListPresenter hotelsListPresenter);

    void inject(CustomerInformationActivity customerInformationActivity);

    // The parameter is typed HotelPaymentPresenter, so injection follows that type's members,
    // whatever the parameter name suggests.
    void inject(HotelPaymentPresenter hotelPaymentPresenterImpl);

    void inject(HotelBookingConfirmationPresenter presenter);

    // For these four detail presenters, the matching _MembersInjector classes in the details
    // package assign their network-manager fields from providers.
    void inject(HotelAllImagePresenterImpl hotelAllImagePresenter);

    void inject(PointOfInterestActivitiyNewPresenterImpl pointOfInterestActivitiyPresenter);

    void inject(RedHotelDetailPresenterImpl hotelDetailPresenter);

    void inject(RedHotelReviewListPresenterImpl reviewListPresenter);

    void inject(HotelCustomerInfoActivity hotelCustomerInfoActivity) ;

    void inject(HotelCustomerInfoPresenterImpl hotelCustomerInfoPresenter);

    void inject(HotelBookingConfirmationNetworkManager hotelBookingConfirmationNetworkManager);

    void inject(PoliciesDialogFragment policiesDialogFragment);

    // The detail and reviews network managers have their own injection methods, in addition to
    // being supplied to the presenters through providers.
    void inject(RedHotelDetailNetworkManager redHotelDetailNetworkManager);

    void inject(RedHotelReviewsNetworkManager redHotelReviewsNetworkManager);

    void inject(HotelRefundNetworkManager hotelRefundNetworkManager);

    void inject(HotelRefundDetailsActivity hotelRefundDetailsActivity);
}
