/*
 * Shows a referral screen built from a parcelled referrer-details object passed in the launch
 * intent, and lets the user copy the referral link or code, or send a share message to a chosen
 * app. onCreate reads the details, builds the offer description and share text, lists installed
 * apps that accept plain-text sends, orders them with preferred apps first, and binds up to three
 * of them to share icons whose tags hold their app entries. onResume attaches this activity as
 * click listener, and onClick dispatches by view id to clipboard copies, targeted share intents, a
 * bottom sheet with the ordered list, or dialogs. Back navigation opens the home screen when the
 * launch intent marks a deep-link start.
 */
package `in`.redbus.android.referral.latam

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.databinding.RbReferandearnscreenBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import android.content.pm.ResolveInfo
import java.util.Locale

class ReferAndEarnDetailActivity : BaseActivityK(), View.OnClickListener {

    /**
     * Bundle key under which the offer description is handed to the how-it-works dialog.
     */
    private val descKey = "desc"
    private lateinit var binding: RbReferandearnscreenBinding
    /**
     * Ordered share targets, filled in onCreate through the alias relevantOSpecificApps: preferred
     * apps first, then every other app; the icons and the bottom sheet read it.
     */
    private val topShareItems = ArrayList<Items>()
    private var resolvedApps: List<ResolveInfo> = ArrayList()
    /**
     * Apps whose labels match none of the preferred names, kept in resolve order and appended to
     * topShareItems at the end of onCreate.
     */
    private val otherShareItems = ArrayList<Items>()
    /**
     * Set in onCreate; onClick and shareToPackage read it, so they can only run after onCreate has
     * assigned it.
     */
    lateinit var referrerDetails: RbReferrerDetails
    lateinit var offerDesc: String
    /**
     * Share template with the referral code filled in, followed by a space and the share URL;
     * shareToPackage appends two path segments to it.
     */
    lateinit var shareContent: String

    /**
     * Puts the text on the clipboard as a plain-text clip under the given label, then confirms
     * with a short toast.
     */
    private fun copyToClipboard(toCopy: String?, label: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, toCopy)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            applicationContext,
            "Copied to clipboard",
            Toast.LENGTH_SHORT
        )
            .show()
    }


    /**
     * Sends shareContent to one package; the text gets "/" plus the feature-config id for the
     * lowercased app name (or "unknown" when the map has no entry), then "/" plus the channel id
     * for "android". For app "WhatsApp" the key looked up is "whatsapp". When the share URL or
     * referral code is null, an error toast is shown and nothing is sent.
     */
    private fun shareToPackage(appname: String, packagename: String) {
        referrerDetails.run {
            if (shareUrl == null || referralCode == null) {
                Utils.showToast(
                    this@ReferAndEarnDetailActivity,
                    getString(R.string.oops_something_went_wrong)
                )
                return
            }
        }



        // Setting the package limits the send to activities of that one app rather than every app
        // that accepts plain text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            `package` = packagename
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "$shareContent/${
                    if (MemCache.getFeatureConfig().shareIntentMapId[appname.lowercase(Locale.getDefault())] != null) {
                        MemCache.getFeatureConfig().shareIntentMapId[appname.lowercase(Locale.getDefault())]
                    } else {
                        "unknown"
                    }
                }/${MemCache.getFeatureConfig().channelMapId["android"]}"
            )
        }
        startActivity(intent)
    }

    /**
     * Finishes the screen and, when the launch intent has isDeepLinkLaunch set to true, starts the
     * home screen with CLEAR_TOP, so leaving a deep-linked start lands on home.
     */
    fun goBack(v: View) {
        finish()
        if (this.intent?.getBooleanExtra("isDeepLinkLaunch", false) == true) {
            val intent = Intent(this, Navigator.getHomeScreenClass())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Same deep-link rule as goBack: the default back handling runs first, then the home
        // screen is started only for deep-link launches.
        super.onBackPressed()
        if (this.intent?.getBooleanExtra("isDeepLinkLaunch", false) == true) {
            val intent = Intent(this, Navigator.getHomeScreenClass())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }


    /**
     * The DEPRECATION suppression covers the platform fragmentManager used for the terms dialog
     * below.
     */
    @Suppress("DEPRECATION")
    override fun onClick(v: View) {
        // Each branch acts first and then reports the matching analytics event, except the two
        // dialogs, which report nothing.
        when (v.id) {
            R.id.rb_custom_share_link -> {
                copyToClipboard(referrerDetails.shareUrl, "Share Url")
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referralShareUrlClicked()
            }

            R.id.rb_refer_code_handler -> {
                copyToClipboard(referrerDetails.referralCode, "Share code")
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referralShareCodeClicked()
            }

            // The icon's tag holds the Items entry that onCreate bound to it; onCreate tags only
            // icons it leaves visible.
            R.id.shareimage1 -> {
                val items = binding.shareimage1.tag as Items
                shareToPackage(items.appname, items.packagename)
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents
                    .popularAppClicked(items.appname)
            }

            R.id.shareimage2 -> {
                val items = binding.shareimage2.tag as Items
                shareToPackage(items.appname, items.packagename)
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents
                    .popularAppClicked(items.appname)
            }

            R.id.shareimage3 -> {
                val items = binding.shareimage3.tag as Items
                shareToPackage(items.appname, items.packagename)
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents
                    .popularAppClicked(items.appname)
            }

            // The bottom sheet receives the whole ordered list, including the three apps already
            // shown as icons.
            R.id.img_showMore -> {
                val fragment = ReferNEarnBottomSheet(topShareItems, referrerDetails)
                fragment.show(supportFragmentManager, "ReferNEarnBottomSheet")
                RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.showMoreAppsCLicked()
            }


            // The dialog reads the offer description from its arguments under descKey.
            R.id.how_it_works -> {
                val fragment = HowItWorksDialogFragment()
                val bundle = Bundle()
                bundle.putString(descKey, offerDesc)
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "HowItWorks")
            }

            R.id.tandc -> {
                // Built with the terms URL from the URL config and shown through the platform
                // fragmentManager, unlike the other dialogs, which use supportFragmentManager.
                val nextFrag = ReferAndEarnTandC(
                    MemCache.getURLConfig().referAndEarnTermsNCondition,
                    this.applicationContext
                )
                fragmentManager.let {
                    nextFrag.show(it, "TermsAndCondition")
                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RbReferandearnscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launch intent must carry a parcelable under "ReferNEarnDetails"; without extras or
        // that entry, the !! throws a NullPointerException.
        val data = intent!!.extras
        referrerDetails = data?.getParcelable("ReferNEarnDetails")!!
        // With no moreDetails, the text is assembled from string resources and the friend and
        // referrer campaign amounts, each part joined by single spaces.
        offerDesc =
            if (referrerDetails.moreDetails.isNullOrEmpty())
                getString(R.string.giveyourfriend) + " " +
                        referrerDetails.campaignConfigData.friendCampaignAmount + " " + getString(
                    R.string.points
                ) + " " +
                        getString(R.string.compaign_desc) + " " +
                        referrerDetails.campaignConfigData.referrCampaignAmount + " " + getString(
                    R.string.points
                )
            else
                referrerDetails.moreDetails
        // Every "<REFCODE>" in the template is replaced by the referral code, then a space and the
        // share URL are appended; "Use <REFCODE>" with code "AB12" and URL "u" gives "Use AB12 u".
        shareContent =
            (if (referrerDetails.shareContent.contains("<REFCODE>")) referrerDetails.shareContent.replace(
                "<REFCODE>", referrerDetails.referralCode
            ) else referrerDetails.shareContent) + " ".plus(referrerDetails.shareUrl)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"

        // Flags 0 lists every activity that accepts a plain-text ACTION_SEND, so one app with
        // several such activities appears more than once.
        resolvedApps = packageManager.queryIntentActivities(sendIntent, 0)
        // Both names are aliases of the fields, not copies, so adding here fills otherShareItems
        // and topShareItems.
        val unproximalApp = otherShareItems
        val relevantOSpecificApps = topShareItems
        for (i in resolvedApps.indices) {
            // The label test uses contains, so a label such as "WhatsApp Business" joins the
            // preferred group, but the when below matches exact labels and appends it in resolve
            // order.
            if (resolvedApps[i].loadLabel(packageManager).toString()
                    .contains("WhatsApp") || resolvedApps[i].loadLabel(
                packageManager
            ).toString().contains("Facebook") || resolvedApps[i].loadLabel(
                packageManager
            ).toString().contains("Tweet") || resolvedApps[i].loadLabel(
                packageManager
            ).toString().contains("Direct") || resolvedApps[i].loadLabel(
                packageManager
            ).toString().contains("Gmail")
            ) {
                val items = Items()
                items.image = resolvedApps[i].loadIcon(packageManager)
                items.appname = resolvedApps[i].loadLabel(packageManager).toString()
                items.packagename = resolvedApps[i].activityInfo.packageName
                // Preferred apps are placed at fixed positions ahead of the rest
                when (items.appname) {
                    "WhatsApp" -> {
                        // WhatsApp moves the current first entry to the end and takes slot 0; each
                        // other preferred name takes its fixed slot only when the list is long
                        // enough for that index, else it is appended. Resolve order Gmail,
                        // Facebook, WhatsApp gives [Gmail], then [Gmail, Facebook], then
                        // [Facebook, Gmail], then [WhatsApp, Facebook, Gmail].
                        if (relevantOSpecificApps.size > 0) {
                            val item = relevantOSpecificApps.removeAt(0)
                            relevantOSpecificApps.add(relevantOSpecificApps.size, item)
                        }
                        relevantOSpecificApps.add(0, items)
                    }

                    "Facebook" -> if (relevantOSpecificApps.size > 0) relevantOSpecificApps.add(
                        1,
                        items
                    ) else relevantOSpecificApps.add(items)

                    "Tweet" -> if (relevantOSpecificApps.size > 1) relevantOSpecificApps.add(
                        2,
                        items
                    ) else relevantOSpecificApps.add(items)

                    "Direct" -> if (relevantOSpecificApps.size > 2) relevantOSpecificApps.add(
                        3,
                        items
                    ) else relevantOSpecificApps.add(items)

                    "Gmail" -> if (relevantOSpecificApps.size > 3) relevantOSpecificApps.add(
                        4,
                        items
                    ) else relevantOSpecificApps.add(items)

                    else -> relevantOSpecificApps.add(items)
                }
            } else {
                // Non-preferred apps go to the separate list, so they always end up after every
                // preferred app.
                val items = Items()
                items.packagename = resolvedApps[i].activityInfo.packageName
                items.image = resolvedApps[i].loadIcon(packageManager)
                items.appname = resolvedApps[i].loadLabel(packageManager).toString()
                unproximalApp.add(items)
            }
        }
        relevantOSpecificApps.addAll(unproximalApp)
        // The branch depends on the count of apps in the merged list, from which icons are read,
        // so indices 0 to 2 exist whenever they are read.
        when (relevantOSpecificApps.size) {
            // No share target at all: the no-apps message is shown and every icon and the
            // show-more button are hidden.
            0 -> {
                val noApp = findViewById<TextView>(R.id.rb_no_social_installed)
                noApp.visibility = View.VISIBLE
                noApp.text = getString(R.string.no_apps_found)
                binding.shareimage1.visibility = View.GONE
                binding.shareimage2.visibility = View.GONE
                binding.shareimage3.visibility = View.GONE
                binding.imgShowMore.visibility = View.GONE
            }

            // With one or two apps, only those icons get images and tags; the rest and the
            // show-more button are hidden.
            1 -> {
                binding.shareimage1.setImageDrawable(relevantOSpecificApps[0].image)
                binding.shareimage1.tag = relevantOSpecificApps[0]
                binding.shareimage2.visibility = View.GONE
                binding.shareimage3.visibility = View.GONE
                binding.imgShowMore.visibility = View.GONE

            }

            2 -> {
                binding.shareimage1.setImageDrawable(relevantOSpecificApps[0].image)
                binding.shareimage1.tag = relevantOSpecificApps[0]
                binding.shareimage2.setImageDrawable(relevantOSpecificApps[1].image)
                binding.shareimage2.tag = relevantOSpecificApps[1]
                binding.shareimage3.visibility = View.GONE
                binding.imgShowMore.visibility = View.GONE
            }

            else -> {
                // Three or more apps: the first three fill the icons, and the show-more button
                // keeps its layout visibility to open the full list.
                binding.shareimage1.setImageDrawable(relevantOSpecificApps[0].image)
                binding.shareimage1.tag = relevantOSpecificApps[0]
                binding.shareimage2.setImageDrawable(relevantOSpecificApps[1].image)
                binding.shareimage2.tag = relevantOSpecificApps[1]
                binding.shareimage3.setImageDrawable(relevantOSpecificApps[2].image)
                binding.shareimage3.tag = relevantOSpecificApps[2]
            }
        }
        // The earnings line appears only when totalEarnings is non-empty, prefixed with the
        // earnings label.
        binding.rbEarnings.run {
            if (!referrerDetails.totalEarnings.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text =
                    this@ReferAndEarnDetailActivity.resources.getString(R.string.earnings) + " " + referrerDetails.totalEarnings
            } else {
                visibility = View.GONE
            }
        }
        // A missing title falls back to the earn-up-to text with the maximum reward amount and the
        // points label.
        binding.rbRneTitle.text = (if (referrerDetails.referAndEarnTitle.isNullOrEmpty())
            getString(R.string.Earn_upto) + " " +
                    referrerDetails.campaignConfigData.maximumRewardAmount + " " + getString(R.string.points)
        else
            referrerDetails.referAndEarnTitle)
        binding.rbRneDesc.text = offerDesc
        binding.rbShareCode.text = referrerDetails.referralCode
        binding.rbShareLink.text = referrerDetails.shareUrl

    }

    override fun onResume() {
        super.onResume()
        // Listeners are set on every resume; assigning the same listener again replaces the
        // previous one, so repeated resumes add no duplicates.
        binding.rbCustomShareLink!!.setOnClickListener(this)
        binding.rbReferCodeHandler!!.setOnClickListener(this)
        binding.tandc!!.setOnClickListener(this)
        binding.howItWorks?.setOnClickListener(this)
        binding.imgShowMore?.setOnClickListener(this)
        binding.shareimage1?.setOnClickListener(this)
        binding.shareimage2?.setOnClickListener(this)
        binding.shareimage3?.setOnClickListener(this)
    }

}
