/*
 * Hosts one banner page in a fragment and ends it by cancelling or proceeding. show schedules the
 * fragment into a container and stores the campaign id. When the view is built, onCreateView
 * creates a PageView from the bundled page, form and theme, and onViewCreated counts a campaign
 * view. cancel broadcasts the form's feedback and proceed runs the action from setContinueAction;
 * both then remove the fragment with its exit animation.
 */
package com.lorrovia.sdk.ubform.sdk.banner

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.sdk.banner.presenter.BannerPresenter
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.form.IntentCloserFactory
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import com.lorrovia.sdk.ubform.sdk.page.view.PageView
import com.lorrovia.sdk.ubform.utils.LoggingUtils

internal abstract class BaseBannerFragment : Fragment(), BannerInterface {

    protected abstract val layoutResource: Int

    protected abstract val animResourceEnter: Int

    protected abstract val animResourceExit: Int

    /**
     * Receives the fragment manager and the name of the page to jump to.
     */
    private var continueAction: ((FragmentManager, String) -> Unit)? = null

    private var campaignId: String? = null

    private var formModel: FormModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so continueAction, campaignId and
        // formModel, which are not in the bundle, survive.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(layoutResource, container, false)
        arguments?.let {
            val pageModel: PageModel? = it.getParcelable("PAGE_MODEL")
            formModel = it.getParcelable("FORM_MODEL")
            val theme = it.getParcelable<LorroviaTheme>("ARG_THEME")
            // This throws if the bundle lacks PAGE_MODEL; createArguments always puts all three
            // keys.
            val pagePresenter = BannerPresenter(pageModel!!, theme, this)
            val pageView = PageView(context, pagePresenter, false)
            // A clickable view consumes touches, so they don't fall through to views under the
            // banner.
            pageView.isClickable = true
            val pagePlaceHolderView: LinearLayout = view.findViewById(R.id.banner_container)
            val background = pagePlaceHolderView.background
            // Only a layered background is tinted. SRC_ATOP recolours just the custom_background
            // layer with the theme's background colour, keeping that layer's shape and leaving the
            // other layers untouched.
            if (background is LayerDrawable) {
                val customBackground = background.findDrawableByLayerId(R.id.custom_background)
                val mode = PorterDuff.Mode.SRC_ATOP
                customBackground.setColorFilter(theme.colors.background, mode)
            }
            pagePlaceHolderView.addView(pageView)
        }
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counts a view only on a fresh creation, not when the view is restored from saved state.
        if (savedInstanceState == null) {
            campaignId?.apply { CampaignManager.incrementCampaignViews(context, this) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun removeBanner() {
        // Uses only an exit animation.
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(0, animResourceExit)
                .remove(this)
                .commit()
    }

    override fun cancel() {
        // Feedback is generated before feedbackResultsAndFlush reads it for the broadcast. Without
        // a form model, the banner is still removed.
        formModel?.let {
            it.generateFeedbackResultFromBanner(true)
            val intent = IntentCloserFactory.buildIntent(it.getFormType(), it.feedbackResultsAndFlush)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        removeBanner()
    }

    override fun proceed(namePageToJumpTo: String) {
        // Runs the continue action before the removal. If none was set, proceed only removes the
        // banner.
        continueAction?.invoke(activity.supportFragmentManager, namePageToJumpTo)
        removeBanner()
    }

    fun setContinueAction(continueAction: (FragmentManager, String) -> Unit) {
        this.continueAction = continueAction
    }

    fun show(fragmentManager: FragmentManager, containerViewId: Int, campaignId: String?) {
        // Replaces whatever the container holds and animates only the entry.
        val transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(animResourceEnter, 0)
                .replace(containerViewId, this)
        try {
            // Allowing state loss avoids a throw when showing after the activity has saved its
            // state. Because the commit runs later, campaignId below is set before onViewCreated
            // reads it.
            transaction.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            // Failures are only logged, and the campaign id is still stored.
            LoggingUtils.logErrorPublic("Fragment transaction threw ${ex.localizedMessage}")
        }
        this.campaignId = campaignId
    }

    companion object {
        /**
         * These keys must match the ones that onCreateView reads.
         */
        fun createArguments(pageModel: PageModel, formModel: FormModel, theme: LorroviaTheme) = Bundle()
                .apply {
                    putParcelable("PAGE_MODEL", pageModel)
                    putParcelable("FORM_MODEL", formModel)
                    putParcelable("ARG_THEME", theme)
                }
    }
}
