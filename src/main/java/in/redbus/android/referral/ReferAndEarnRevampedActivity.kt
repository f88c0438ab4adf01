/*
 * Shows a referral screen in one of three states picked once in onCreate. If the intent carries
 * referrer details, it fills in the code, earnings, pending referral count, avatars, share action
 * and copy action. With no details and no signed-in user, it shows a sign-up prompt with five
 * avatars. Otherwise it shows a toast and closes. Leaving by up or back reports result code 97
 * only while the non-logged-in feature flag is on, and tapping sign-up reports RESULT_OK.
 */
package `in`.redbus.android.referral

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.databinding.ReferAndEarnRevampedBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.PriceFormatter

class ReferAndEarnRevampedActivity : BaseActivityK(), View.OnClickListener {
    /**
     * Assigned only in the details branch of onCreate, so the click listeners that read it exist
     * only in that branch; reading it elsewhere throws UninitializedPropertyAccessException.
     */
    internal lateinit var referrerDetails: RbReferrerDetails
    private lateinit var binding: ReferAndEarnRevampedBinding
    /**
     * Built in onCreate from the template in referrerDetails, with the code substituted and the
     * share URL appended.
     */
    lateinit var shareContent: String
    /**
     * The FAQ item is consumed here and returns true. Home finishes the activity but still falls
     * through to super, so its return value comes from the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.faq -> {
                Navigator.navigateToReferFaq(this)
                RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referAndEarnFAQClickEvent()
                return true
            }
            android.R.id.home -> {
                if (MemCache.getFeatureConfig().getIsReferNEarnNonLoggedInEnabled()) {
                    // Without the flag no result is set here, so the caller gets whatever result
                    // was set earlier, or the default.
                    setResult(97)
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The result has to be set before super.onBackPressed(), because that call finishes the
     * activity and a result set later would be lost.
     */
    override fun onBackPressed() {
        if (MemCache.getFeatureConfig().getIsReferNEarnNonLoggedInEnabled())
            setResult(97)
        super.onBackPressed()
        this.finish()
    }

    /**
     * The inflated menu supplies the R.id.faq item that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.wallet_transaction_menu, menu)
        return true
    }

    /**
     * Only tvSignup is wired to this listener, and only in the signed-out branch of onCreate.
     * RESULT_OK tells the caller the user chose to sign up.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_signup) {
            setResult(Activity.RESULT_OK)
            RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referAndEarnScreenSignUpClicked()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferAndEarnRevampedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#f04747")))
        supportActionBar?.elevation = 0f
        // Branch order matters: the details extra wins even for a signed-out user, and the toast
        // branch runs only when details are missing and a user is signed in.
        if (intent.hasExtra("ReferNEarnDetails")) {
            // The !! throws NullPointerException if the key exists but holds no parcelable.
            referrerDetails = intent?.extras?.getParcelable("ReferNEarnDetails")!!
            if (MemCache.getFeatureConfig().getIsReferNEarnNonLoggedInEnabled()) {
                // The zoom animation is attached to the code text only when the non-logged-in flag
                // is on.
                binding.referralCodeTv.animation = AnimationUtils.loadAnimation(applicationContext, R.anim.zoom_in)
            }
            binding.referralCodeTv.text = referrerDetails.referralCode
            if (referrerDetails.totalEarnings.isNullOrEmpty().not()) {
                val totalEarning: String =
                    PriceFormatter.getInstance().getFormattedFare(
                        referrerDetails.totalEarnings.toDouble(),
                        App.getCountryFeatures().isCurrencyPointEnabled
                    )
                binding.totalEarningTv.text = Html.fromHtml(String.format(getString(R.string.total_earnings), App.getCurrencyAsPointOrUnicode(), totalEarning))
            } else {
                binding.totalEarningTv.visibility = View.GONE
            }
            // Gives the number of paid referrals the campaign allows, for example a maximum of 500
            // and a per-referral amount of 100 gives 5. A per-referral amount of zero throws
            // ArithmeticException with integer operands.
            var totalChances =
                referrerDetails.campaignConfigData.maximumRewardAmount / referrerDetails.campaignConfigData.referrCampaignAmount
            val refereEarnedChances: Int = if (referrerDetails.totalEarnings.isNullOrEmpty().not()) {
                // Earnings are truncated before dividing, for example "250.75" becomes 250, and
                // 250 / 100 gives 2 earned referrals, so 5 - 2 leaves 3 pending.
                referrerDetails.totalEarnings.toDouble().toInt() / referrerDetails.campaignConfigData.referrCampaignAmount
            } else 0
            val refereePendingChances: Int = totalChances - refereEarnedChances
            // While referrals remain, the screen shows either the campaign title or an "earn up
            // to" line with the maximum amount. Once none remain, it shows champion text and the
            // total referral count.
            if (refereePendingChances > 0) {
                binding.rbRneDesc.text =
                    if (referrerDetails.referAndEarnTitle.isNullOrEmpty()) {
                        getString(R.string.Earn_upto) + " " + App.getCurrencyAsPointOrUnicode() + " " + referrerDetails.campaignConfigData.maximumRewardAmount
                    } else {
                        referrerDetails.referAndEarnTitle
                    }
                binding.referralCountPendingTv.text = Html.fromHtml(
                    String.format(
                        getString(R.string.referrals_pending),
                        refereePendingChances.toString()
                    )
                )
            } else {
                binding.rbRneDesc.text = resources.getString(R.string.referral_champion)
                binding.earnSubtitle.text = resources.getString(R.string.spread_joy)
                binding.referralCountPendingTv.text = Html.fromHtml(
                    String.format(
                        getString(R.string.referred_people),
                        totalChances.toString()
                    )
                )
            }
           // With nothing pending, a single group icon replaces the row of avatars.
           if (refereePendingChances <=0)
           {
               val male = ImageView(this)
               male.setImageResource(R.drawable.ic_group_icon)
               male.setPadding(10, 10, 10, 10)
               binding.imageViewLayout.addView(male)
           }
            else {
            // one avatar per pending referral, at most five
            totalChances = if (refereePendingChances >= 5) {
                5
            } else {
                refereePendingChances
            }
               // Avatars alternate, with female at even indexes and male at odd ones, so 3 pending
               // gives female, male, female. totalChances is reused here as the capped count.
               for (i in 0 until totalChances) {
                   if (i % 2 == 0) {
                       val imageView = ImageView(this)
                       imageView.setImageResource(R.drawable.ic_female)
                       imageView.setPadding(10, 0, 10, 0)
                       binding.imageViewLayout.addView(imageView)
                   } else {
                       val imageView = ImageView(this)
                       imageView.setImageResource(R.drawable.ic_male)
                       imageView.setPadding(10, 0, 10, 0)
                       binding.imageViewLayout.addView(imageView)
                   }
               }
           }
            binding.howToReferTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The true argument and the apply URL come from the referrer details; this is
                    // the only path from this screen to that page.
                    Navigator.navigateToReferApply(this@ReferAndEarnRevampedActivity, true, referrerDetails.referApplyUrl)
                }
            })
            shareContent = referrerDetails.shareContent
            // Only the literal token <REFCODE> is replaced, and every occurrence of it is. A
            // template without the token is shared with the code left out.
            if (shareContent.contains("<REFCODE>")) {
                shareContent = shareContent.replace("<REFCODE>", referrerDetails.referralCode)
            }
            shareContent = "$shareContent ${referrerDetails.shareUrl}"
            // The channel id for the "android" key is appended after a fixed "/unknown/" segment.
            // It becomes part of the shared text, so the whole message is the text plus the link.
            val url = "$shareContent${"/unknown/${MemCache.getFeatureConfig().channelMapId["android"]}"}"
            binding.socialShareTv.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                // A null title lets the system chooser use its default heading.
                startActivity(Intent.createChooser(shareIntent, null))
            }
            binding.referralCodeTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the code copies only the raw referral code, not the share text,
                    // under the clip label "Referral".
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Referral", referrerDetails.referralCode)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(applicationContext, getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show()
                }
            })
            RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referAndEarnScreenOpenEvent()
        } else if (intent.hasExtra("ReferNEarnDetails").not() && !AuthUtils.isUserSignedIn()) {
            binding.referralCodeTv.visibility = View.GONE
            binding.socialShareTv.visibility = View.GONE
            binding.referralCountPendingTv.visibility = View.GONE
            binding.howToReferTv.visibility = View.GONE
            binding.referEarnBottomsheetFragment.closeSheet.visibility = View.GONE
            // When the configured maximum is null, the else block hides the earnings view instead
            // of supplying an amount.
            binding.totalEarningTv.text =
                getString(R.string.you_can_earn) + " " + (if (MemCache.getFeatureConfig().maximumRewardAmount != null) MemCache.getFeatureConfig().maximumRewardAmount else { binding.totalEarningTv.visibility = View.GONE })
            binding.totalEarningTv.textSize = 16f
            binding.totalEarningTv.typeface = Typeface.DEFAULT_BOLD
            binding.totalEarningTv.setTextColor(ContextCompat.getColor(binding.totalEarningTv.context, R.color.track_blue_dark))
            binding.referEarnBottomsheetFragment.titleTv.setPadding(0, 0, 0, 0)
            binding.referEarnBottomsheetFragment.bottomSheet.setPadding(10, 0, 10, 10)

            // Always exactly five avatars in the same female/male alternation, since no referral
            // data exists in this branch.
            repeat(5) { i ->
                if (i % 2 == 0) {
                    val imageView = ImageView(this)
                    imageView.setImageResource(R.drawable.ic_female)
                    imageView.setPadding(10, 0, 10, 0)
                    binding.imageViewLayout.addView(imageView)
                } else {
                    val imageView = ImageView(this)
                    imageView.setImageResource(R.drawable.ic_male)
                    imageView.setPadding(10, 0, 10, 0)
                    binding.imageViewLayout.addView(imageView)
                }
            }

            binding.howDoIReferLayout.visibility = View.VISIBLE
            binding.tvSignup.visibility = View.VISIBLE
            binding.tvSignup.setOnClickListener(this)
            RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referAndEarnNonLoggedInScreenOpenEvent()
        } else {
            // Reached when details are missing but a user is signed in. The screen closes right
            // after the toast, because nothing has been bound.
            Toast.makeText(this, getString(R.string.unable_to_fetch_details), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
