/*
 * Sends the account-deactivation request through the injected NetworkAssistant and returns its
 * typed response, keeping no caching or state of its own.
 */
package `in`.redbus.android.accountdeletion.repo

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.accountdeletion.model.AccountDeletionModel
import `in`.redbus.networkmodule.HTTPRequestMethod

class AccountDeletionRepository(private val networkAssistant: NetworkAssistant) {

  suspend fun initiateAccountDeletion(
    map: HashMap<String, String>
  ): NetworkResponse<AccountDeletionModel, ErrorResponse> {

    // The caller's map is passed with a POST to the deactivation path, and the result is typed as
    // AccountDeletionModel for success or ErrorResponse for failure.
    return networkAssistant.getNetworkResponse(
      AccountDeletionModel::class.java,
      HTTPRequestMethod.POST,
      "User/v1/DeactivateUser",
      map,
      null,
      ErrorResponse::class.java,
    )
  }
}
