/*
 * Declares a subcomponent, built from CustInfoSubModule, that injects the fields of a
 * CustInfoView.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.Subcomponent;

import in.redbus.android.busBooking.custInfo.CustInfoView;

@Subcomponent(modules = CustInfoSubModule.class)
public interface CustInfoSubComponent {

    void inject(CustInfoView custInfoView);
}
