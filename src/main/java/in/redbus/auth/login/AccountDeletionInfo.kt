/*
 * Shows a screen saying the account is set for deletion, filled from the deletion date, days
 * remaining and login response that newInstance puts in the arguments. The hosting activity must
 * implement AccDelCallbacks, which onAttach checks. The two buttons get
 * AccountDeletionClickListener with codes 0 and 1. When the view model reports a reactivation
 * result, a success first passes the saved login response to
 * LoginNetworkManager.updatePassengerData, and then every result goes to the host.
 */
package `in`.redbus.auth.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import `in`.redbus.auth.login.R

import `in`.redbus.android.App
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel

import my.com.prilaria.databinding.FragmentAccountDeletionInfoBinding

@StabilityInferred(parameters = 0)
class AccountDeletionInfo : Fragment() {

  private var daysRemaining: String? = null
  private var deletionDate: String? = null
  private var loginResponse: RBLoginResponse? = null

  /**
   * Built straight from the application factory rather than through this fragment's
   * ViewModelProvider, so each fragment object makes its own view model and none is kept across
   * configuration changes.
   */
  internal val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
    App.getInstance()
  )
    .create(ContextualLoginViewModel::class.java)

  /**
   * Set only between onCreateView and onDestroyView; the !! uses below depend on that.
   */
  private var binding: FragmentAccountDeletionInfoBinding? = null
  private var callbacks: AccDelCallbacks? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is AccDelCallbacks) {
      callbacks = context
    } else {
      throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      daysRemaining = it.getString(ARG_PARAM1)
      deletionDate = it.getString(ARG_PARAM2)
      loginResponse = it.getParcelable("LoginResp")

    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentAccountDeletionInfoBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Hides an image view in the activity before the header is filled in; nothing happens if there
    // is no activity or no such view.
    activity?.findViewById<ImageView>(-2096955296)?.gone()
    // The date comes first and the day count second; either can be null if the arguments lacked
    // it.
    binding!!.deletionInfoTextHeader.text =
      getString(R.string.acc_del_info_1, deletionDate, daysRemaining)

    binding!!.protectAcc.setOnClickListener(AccountDeletionClickListener(this, 0))
    binding!!.stayLogout.setOnClickListener(AccountDeletionClickListener(this, 1))

    viewModel.reactivateSuccess.observe(viewLifecycleOwner, {
      if (it) {
        //Account Recovered here.
        LoginNetworkManager.updatePassengerData(loginResponse, "", false, false)
      }
      callbacks?.reactivateCallBack(it)
    })
  }

  interface AccDelCallbacks {
    fun reactivateCallBack(success: Boolean)
    fun closeIconVisibility()
  }

  companion object {

    private const val ARG_PARAM1 = "days_remaining"
    private const val ARG_PARAM2 = "deletion_date"

    @JvmStatic
    fun newInstance(
      resp: RBLoginResponse,
      param1: String,
      param2: String
    ) =
      AccountDeletionInfo().apply {
        arguments = Bundle().apply {
          putString(ARG_PARAM1, param1)
          putString(ARG_PARAM2, param2)
          putParcelable("LoginResp", resp)
        }
      }
  }

}
