/*
 * Pairs an empty View and Presenter interface, each only inheriting the shared common actions with
 * no members of its own.
 */
package `in`.redbus.android.hotel.custinfo.view

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface HotelCustomerInfoContract {

    interface View : CommonActions{
    }

    interface Presenter :CommonPresenterActions{
    }

}
