/*
 * Shows the screen after a referral conversion. It reads a referral response passed as JSON in the
 * "referralResponse" extra and fills in the currency, the friend amount and a coloured, bold "earn
 * more" amount. Its message texts differ depending on the "fromHomePage" extra. After setting up
 * the toolbar, it gives itself to the injected presenter and asks for the wallet balance. That
 * result later comes back through showWalletBalance, or through hideWalletBalanceDetails on a
 * network error.
 */
package `in`.redbus.android.referral

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.data.objects.personalisation.ReferralResponse
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.databinding.ReferralConversionActivityBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.PriceFormatter

import javax.inject.Inject

class ReferralConversionActivity : BaseActivityVB<ReferralConversionActivityBinding>(
    ReferralConversionActivityBinding::inflate
), ReferralConversionContract.ReferralConversionView {

    @Inject
    lateinit var presenterImpl: ReferralConversionActivityPresenterImpl

    internal lateinit var referralDetails: ReferralResponse
    private var fromHomePage = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before presenterImpl is used at the end of onCreate.
        App.getAppComponent().inject(this)
        val intent = intent
        if (intent != null) {
            val referral = intent.getStringExtra("referralResponse")
            // The JSON string is parsed with Gson into ReferralResponse. referralDetails is read
            // unconditionally below.
            referralDetails = Gson().fromJson(referral, ReferralResponse::class.java)
            fromHomePage = intent.getBooleanExtra("fromHomePage", false)
        }

        // When the campaign currency matches the app's currency name, the app's currency symbol is
        // shown. Otherwise the campaign's raw currency value is displayed.
        binding.currency.setText(
            if (referralDetails.campaignConfigData.currency.contentEquals(AppUtils.getAppCurrencyName()))
                App.getAppCurrencyUnicode() else referralDetails.campaignConfigData.currency
        )
        binding.referralAmountTv.setText(PriceFormatter.getInstance().getFormattedFare(
            referralDetails.campaignConfigData.friendCampaignAmount,
            App.getCountryFeatures().isCurrencyPointEnabled
        ))
        // The extra amount is maximumRewardAmount minus friendCampaignAmount, with a leading
        // space. For example, a maximum of 500 and a friend amount of 100 give 400, shown as "
        // 400". The leading space is part of the text that the spans search for.
        val maximumRewardAmountstr = " ${referralDetails.campaignConfigData.maximumRewardAmount - referralDetails.campaignConfigData.friendCampaignAmount}"
        val text = String.format(
            resources.getString(R.string.refer_friends_earn_money), maximumRewardAmountstr
        )
        // Both spans cover the same range, found with indexOf, which is the first occurrence of
        // the amount text in the formatted string. The amount gets the brand colour and bold
        // style.
        val spannableMoreEarned = SpannableString(text)
        spannableMoreEarned.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.brand_color
                )
            ),
            spannableMoreEarned.indexOf(maximumRewardAmountstr),
            spannableMoreEarned.indexOf(maximumRewardAmountstr) + maximumRewardAmountstr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableMoreEarned.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableMoreEarned.indexOf(maximumRewardAmountstr),
            spannableMoreEarned.indexOf(maximumRewardAmountstr) + maximumRewardAmountstr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.referMore.setText(spannableMoreEarned, TextView.BufferType.SPANNABLE)

        // Each button gets its own listener instance with a distinct integer, 0 or 1, so the
        // listener can tell the two actions apart.
        binding.earnWithReferral.setOnClickListener(ReferralConversionClickListener(this, 0))
        binding.shareWithFriends.setOnClickListener(ReferralConversionClickListener(this, 1))
        // Coming from the home page, the message changes and the pending line shows how many
        // referrals are left. Otherwise the message text is set but then hidden, and the pending
        // line keeps its layout visibility.
        if (fromHomePage) {
            binding.referralMessage.setText(getString(R.string.for_referring_friend))
            binding.referralPending.setText(
                String.format(
                    getString(R.string.referral_remaining), referralDetails.getReferralLeft()
                )
            )
            binding.referralPending.setVisibility(View.VISIBLE)
        } else {
            binding.referralMessage.setText(getString(R.string.this_amount_will_be_credited_to_your_wallet_rne))
            binding.referralMessage.setVisibility(View.GONE)
        }
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setHomeButtonEnabled(true)
        // The view must be attached before the balance request, because the presenter's callbacks
        // call methods on it.
        presenterImpl?.setView(this)
        presenterImpl?.getWalletBalance()
    }

    /**
     * The wallet line is the currency symbol, a space and totalBalance inserted into the string
     * template. Only the first occurrence of that amount text is bolded, and then the line is made
     * visible.
     */
    override fun showWalletBalance(response: WalletModel) {
        val walletMessage =
            App.getAppCurrencyUnicode() + " " + response.totalBalance
        val stringText = String.format(
            resources.getString(
                R.string.new_wallet_balance
            ), walletMessage
        )
        val spannableString = SpannableString(stringText)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableString.indexOf(walletMessage),
            spannableString.indexOf(walletMessage) + walletMessage.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.walletMessage.setText(spannableString)
        binding.walletMessage.setVisibility(View.VISIBLE)
    }

    override fun hideWalletBalanceDetails() {
        binding.walletMessage.setVisibility(View.GONE)
    }

    /**
     * Home/up starts the home screen and finishes this activity instead of simply popping back.
     * The item is still passed to super, whose return value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            startActivity(Intent(this, Navigator.getHomeScreenClass()))
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
