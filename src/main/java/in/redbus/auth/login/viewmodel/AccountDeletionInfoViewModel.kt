/*
 * Declares a view model that holds no state or behavior of its own.
 */
package `in`.redbus.auth.login.viewmodel

import androidx.lifecycle.ViewModel

class AccountDeletionInfoViewModel : ViewModel()
