/*
 * Shows the refund status of an order as a vertical timeline of steps. On create it shows a
 * spinner, starts collecting the view model's refund state, reads order and contact identifiers
 * from the launching intent, and after a five-second wait asks the view model to fetch the status
 * with them. Each emitted state toggles the spinner and shows a toast on error. When a state
 * carries data, it sends a screen analytics event and inflates one row per refund step, styled by
 * whether that step is processed, with optional NEFT account details and contact info. Both the
 * toolbar back icon and system back go to the home screen and close this activity.
 */
package `in`.redbus.android.payment.refund.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.databinding.ActivityGftRefundStatusBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.gft.ui.navigator.GFTNavigator
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.textColor
import `in`.redbus.android.payment.refund.viewmodel.PaymentRefundStatusViewModel
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefundStatusActivity :
  BaseActivityVB<ActivityGftRefundStatusBinding>(ActivityGftRefundStatusBinding::inflate) {


  /**
   * These are filled from intent extras in initBundle. Any of them stays null when its extra is
   * missing, and is passed on to the view model as is.
   */
  var orderUuid: String? = null
  var orderItemUuid: String? = null
  var email: String? = null
  var phoneCode: String? = null

  /**
   * Created on first access through a factory that takes the view model from the DI provider.
   * ViewModelProvider keeps the same instance across configuration changes.
   */
  internal val viewModel: PaymentRefundStatusViewModel by lazyAndroid {
    ViewModelProvider(
      this@RefundStatusActivity,
      BaseViewModelFactory { `in`.redbus.android.di.providers.ViewModelProvider.providePaymentRefundStatusViewModel() }
    )[PaymentRefundStatusViewModel::class.java]
  }

  /**
   * Order matters: observers are attached before the fetch is scheduled, and initBundle runs
   * before initData, so the identifiers are set by the time the delayed fetch reads them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Shown at once so the screen has feedback during the five-second wait, before any state is
    // emitted.
    binding.progressBar.visible()
    initObservers()
    initBundle()
    initData()
    initUi()
  }

  private fun initBundle() {
    // The intent extra keys differ from the field names: "orderId" fills orderUuid and
    // "onwardItemUuid" fills orderItemUuid.
    orderUuid = intent.extras?.getString("orderId")
    orderItemUuid = intent.extras?.getString("onwardItemUuid")
    email = intent.extras?.getString("email")
    phoneCode = intent.extras?.getString("phone")
  }

  private fun initData() {
    binding.refundToolbar.textBookingTitle.setText(getString(R.string.gft_refund_header))
    // Fetch the refund status after a short delay
    lifecycleScope.launch {
      // The coroutine belongs to lifecycleScope, so if the activity is destroyed within these 5000
      // ms the fetch never runs.
      delay(5000)
      fetchRefundStatus()
    }
  }

  /**
   * Reads the four identifier fields at call time, so it sends whatever initBundle stored.
   */
  fun fetchRefundStatus() {
    viewModel.getRefundStatus(orderUuid, orderItemUuid, email, phoneCode)
  }

  private fun initObservers() {
    lifecycleScope.launchWhenStarted {
      // Collection runs while the lifecycle is at least CREATED and is cancelled when the activity
      // is destroyed.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.refundStatusState.collect { uiState ->

          if (uiState.isLoading) {
            binding.progressBar.visible()
          } else {
            binding.progressBar.gone()
          }
          // Every emission with non-null data sends the analytics event and calls
          // displayRefundStatusData, which adds rows without clearing the layout first.
          uiState.data?.let {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRefundStatusScreenEvent()
            displayRefundStatusData(it)
          }
          if (uiState.isError) {
            // The toast shows a fixed generic message from resources, using the application
            // context.
            val errorMessage = uiState.errorMessage
            Toast.makeText(
              App.getContext(),
              R.string.oops_something_went_wrong_try_again,
              Toast.LENGTH_SHORT
            ).show()
          }
        }
      }
    }
  }

  private fun initUi() {
    // Matches system back: go to the home screen, then finish this activity.
    binding.refundToolbar.imgBackicon.setOnClickListener {
      GFTNavigator.navigateToHomeScreen(this)
      finish()
    }
    binding.refundToolbar.imgSelfHelp.setOnClickListener {
      openHelpScreen()
    }
  }

  private fun openHelpScreen() {
    val helpIntent = Intent(this, HomeScreen::class.java)
    // HomeScreen is started with the extra "feature_id" set to "4".
    helpIntent.putExtra("feature_id", "4")
    startActivity(helpIntent)
  }

  fun displayRefundStatusData(response: RefundStatusResponse) {
    binding.refundInfo.visible()
    response.refundStatusMessage?.let {
      binding.refundAvailMsg.text = it
    }
    // The currency symbol and amount are joined with a space, e.g. symbol S and amount 250 give "S
    // 250".
    binding.totalRefundableValue.text =
      "${App.getAppCurrencyUnicode()} ${response.refundAmount}"
    val refundStatusLayout = binding.refundStatusLayout
    val refundStatusList = response.states
    binding.refundStatusContainer.visible()
    refundStatusList.forEach {
      val layoutInflater = LayoutInflater.from(this)
      val snippetView =
        layoutInflater.inflate(
          R.layout.refund_status_item_layout,
          refundStatusLayout, false
        )
      val textStatus: AppCompatTextView =
        snippetView.findViewById(R.id.text_refund_status_msg)
      val imgStatus = snippetView.findViewById<View>(R.id.img_refund_Status)

      val textStatusTime = snippetView.findViewById<View>(R.id.text_refund_status_time)
      val textStatusSubMessage: AppCompatTextView =
        snippetView.findViewById(R.id.text_refund_status_subMessage)
      val viewHolder = snippetView.findViewById<View>(R.id.refund_status_divider)
      textStatus.text = it.msg
      (textStatusTime as AppCompatTextView).text = DateUtils.getSeatDateFormatV6(it.date)
      // When a step has no subMessage, the sub-message line is hidden instead of showing empty
      // text.
      it.subMessage?.let { subMessage ->
        textStatusSubMessage.text = subMessage
        textStatusSubMessage.visibility = View.VISIBLE
      } ?: kotlin.run {
        textStatusSubMessage.visibility = View.GONE
      }
      // Only the last step hides its divider, e.g. with three states rows 0 and 1 show it and row
      // 2 does not.
      if (response.states.indexOf(it) == response.states.size - 1) {
        viewHolder.visibility = View.GONE
      } else {
        viewHolder.visibility = View.VISIBLE
      }
      // Processed 1 gets a tick and a teal divider. Processed 0 gets pale pink text, a pink
      // divider, a pink dot in place of the icon, and no time. Any other value keeps the layout's
      // defaults.
      when (it.processed) {
        1 -> {
          (imgStatus as AppCompatImageView).setImageResource(R.drawable.ic_refund_status_tick)
          viewHolder.setBackgroundColor(
            ContextCompat.getColor(
              viewHolder.context,
              R.color.greenish_teal
            )
          )
        }

        0 -> {
          textStatus.setTextColor(
            ContextCompat.getColor(
              textStatus.context,
              R.color.color_very_light_pink
            )
          )
          textStatusSubMessage.setTextColor(
            ContextCompat.getColor(
              textStatusSubMessage.context,
              R.color.color_very_light_pink
            )
          )
          viewHolder.setBackgroundColor(
            ContextCompat.getColor(
              viewHolder.context,
              R.color.color_very_light_pink
            )
          )
          // A filled oval drawable built at runtime stands in for the tick on steps not yet
          // reached.
          val shape = GradientDrawable()
          shape.shape = GradientDrawable.OVAL
          (imgStatus as AppCompatImageView).let { imgStatus ->
            shape.setColor(
              ContextCompat.getColor(
                imgStatus.context,
                R.color.color_very_light_pink
              )
            )

            imgStatus.setImageDrawable(shape)
          }
          textStatusTime.gone()
        }
      }
      // Content is optional; rows without it keep the NEFT and contact sections in their
      // layout-defined state.
      it.content?.let { content ->
        content.NEFTAccountDetails?.let { details ->
          val neftDetails = snippetView.findViewById<LinearLayout>(R.id.refund_neftDetails_layout)
          details.forEach { neftItem ->
            val textKey = TextView(this)
            val textKeyValue = TextView(this)
            textKey.typeface = ResourcesCompat.getFont(this, R.font.montserrat)
            textKey.text = neftItem.name
            textKey.textColor(R.color.colorSteel)
            textKeyValue.text = neftItem.value
            textKeyValue.textColor(R.color.color_3E3E52)
            textKeyValue.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
            val params = LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each name/value pair except the last gets a 12-pixel bottom margin on its value,
            // since setMargins takes pixels.
            if (details.indexOf(neftItem) != details.size - 1) params.setMargins(0, 0, 0, 12)
            textKeyValue.layoutParams = params
            neftDetails.addView(textKey)
            neftDetails.addView(textKeyValue)
            // Called per item, so the NEFT section becomes visible only when the list has at least
            // one entry.
            neftDetails.visible()
          }
        }
        content.contactInfo?.let { contactInfo ->
          val contactInfoLayout =
            snippetView.findViewById<ConstraintLayout>(R.id.refund_contactInfoDetails)
          val textContactUsMsg: TextView =
            snippetView.findViewById<AppCompatTextView>(R.id.text_contactUsmsg)
          val textContactUsLink: TextView =
            snippetView.findViewById<AppCompatTextView>(R.id.text_ContactUs_link)
          textContactUsMsg.text = contactInfo.msg
          textContactUsLink.text = contactInfo.link
          contactInfoLayout.visible()
        }
      }
      binding.refundStatusLayout.addView(snippetView)
    }
  }

  /**
   * After the default back handling, the home screen is started and finish is called.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    GFTNavigator.navigateToHomeScreen(this)
    finish()
  }
}
