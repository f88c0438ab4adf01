package `in`.redbus.android.busBooking.home.busPersonalization

import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.PersonalizedBusCategoryHomeFragmentBinding

/**
 * The bus home screen (screen id 0 in Constants), shown from its layout. Its body is not in the
 * tree; the R8 pieces in this package name members it should get.
 */
class PersonalizedBusCategoryHomeFragment :
    BaseFragmentVB<PersonalizedBusCategoryHomeFragmentBinding>(PersonalizedBusCategoryHomeFragmentBinding::inflate)
