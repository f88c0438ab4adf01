/*
 * Shows the bus pass intro screen: a collapsing header with an offer headline, a row of operator
 * images, expandable questions and a button leading to login or pass selection. onCreate sets the
 * layout, then wires listeners, sets the button label from sign-in state and fills content from
 * MemCache configs; every later step looks up views in that layout, so setContentView must come
 * first. All clicks go through onClick, which dispatches by view id. Results from the login or
 * purchase screens return through onActivityResult and may open the selection screen.
 */
package `in`.redbus.buspass.busPassInfo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.utils.data.FeatureConfig
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.buspass.R
import `in`.redbus.buspass.busPassCommon.BusPassBaseActivity
import `in`.redbus.buspass.busPassCommon.BusPassScreenNavigator
import `in`.redbus.android.busPass.R as BusPassR

/**
* Intro Page.
*/
class BusPassInfoActivity : BusPassBaseActivity(), View.OnClickListener {
    /**
     * Request code matched in onActivityResult to reset the button label to the buy text; 101 is
     * matched there separately as the login result.
     */
    private val buyPassRequestCode = 299

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_pass_info)
        setStatusBarBackground(R.color.top_section_color)
        initializeListeners()
        updateBuyButton()
        loadContent()
    }

    /**
     * Hides one answer and sets its icon to the collapsed drawable; all other questions are left
     * as they are.
     */
    private fun collapseQuestion(questionImage: ImageView, questionAnswer: TextView) {
        // collapsed-state icon
        questionImage.setImageResource(2131231529)
        questionAnswer.gone()
    }

    /**
     * Works like an accordion: the first through fifth answers are hidden and their icons reset to
     * collapsed before the chosen one is shown. So opening the third while the first is open
     * closes the first.
     */
    private fun expandQuestion(
        questionImage: ImageView,
        questionAnswer: TextView,
        question: TextView,
    ) {
        findViewById<ImageView>(R.id.img_first_toview).setImageResource(2131231529)
        findViewById<ImageView>(R.id.img_second_toview).setImageResource(2131231529)
        findViewById<ImageView>(R.id.img_third_toview).setImageResource(2131231529)
        findViewById<ImageView>(R.id.img_fourth_toview).setImageResource(2131231529)
        findViewById<ImageView>(R.id.img_fifth_toview).setImageResource(2131231529)
        findViewById<TextView>(R.id.text_first_answer).gone()
        findViewById<TextView>(R.id.text_second_answer).gone()
        findViewById<TextView>(R.id.text_third_answer).gone()
        findViewById<TextView>(R.id.text_fourth_answer).gone()
        findViewById<TextView>(R.id.text_fifth_answer).gone()
        // expanded-state icon
        questionImage.setImageResource(2131231464)
        questionAnswer.visible()
    }

    /**
     * Turns HTML in a string resource into styled text. An empty input gives an empty span; API 24
     * (N) and above pass the legacy mode flag, while older versions use the one-argument call.
     */
    private fun getDecodedString(encodedString: String): Spanned {
        return when {
            TextUtils.isEmpty(encodedString) -> {
                SpannedString("")
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                Html.fromHtml(encodedString, Html.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                Html.fromHtml(encodedString)
            }
        }
    }

    /**
     * All six question icons, the buy button and the back arrow share this activity as click
     * listener, and onClick tells them apart by id.
     */
    private fun initializeListeners() {
        findViewById<TextView>(R.id.buy_pass_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.bus_pass_img_back).setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.appBarBusPassIntroActivity).addOnOffsetChangedListener(offsetListener)
        findViewById<ImageView>(R.id.img_first_toview).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_second_toview).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_third_toview).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_fourth_toview).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_fifth_toview).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_sixth_toview).setOnClickListener(this)
    }

    /**
     * The offer headline is shown only when the configured percent is non-zero. For example, 15
     * becomes the argument "15%" to the title string, which is then parsed as HTML. The operator
     * strip and its caption are shown together when the common config lists operators, and both
     * are hidden otherwise.
     */
    private fun loadContent() {
        val featureConfig: FeatureConfig = MemCache.getFeatureConfig()
        val busPassOffer: Int = featureConfig.busPassOfferPercent
        if (busPassOffer != 0) {
            val passOfferPercent = "$busPassOffer%"
            findViewById<TextView>(R.id.floating_text).text =
                getDecodedString(getString(R.string.bp_landing_title_text, passOfferPercent))
        } else findViewById<TextView>(R.id.floating_text).gone()
        if (!MemCache.getCommonConfig().getBusPassEnabledOperatorList()
                .isNullOrEmpty()
        ) {
            findViewById<BusPassHorizontalImagesView>(R.id.bus_pass_operator_image).visible()
            findViewById<TextView>(R.id.bus_passtext).visible()
            findViewById<BusPassHorizontalImagesView>(R.id.bus_pass_operator_image).loadImages(
                MemCache.getCommonConfig().getBusPassEnabledOperatorList()
            )
        } else {
            findViewById<BusPassHorizontalImagesView>(R.id.bus_pass_operator_image).gone()
            findViewById<TextView>(R.id.bus_passtext).gone()
        }
    }

    /**
     * The extra's presence alone hides the button, whatever its value. Otherwise the label depends
     * on sign-in, and the landing analytics event fires here only for signed-in users.
     */
    private fun updateBuyButton() {
        if (intent.hasExtra("BUS_PASS_IN_FUNNEL_FLOW")) {
            findViewById<TextView>(R.id.buy_pass_button).gone()
        } else {
            if (AuthUtils.isUserSignedIn()) {
                RBAnalyticsEventDispatcher.getInstance().getBusPassNordaliaScreenEvents()
                    .busPassLandingScreenEvent()
                findViewById<TextView>(R.id.buy_pass_button).text =
                    getString(R.string.buy_pass_info)
            } else {
                findViewById<TextView>(R.id.buy_pass_button).text =
                    getString(R.string.login_text)
            }
        }
    }

    /**
     * Only VISIBLE and GONE are handled; an answer that is INVISIBLE is left unchanged.
     */
    private fun toggleQuestion(
        questionImage: ImageView,
        questionAnswer: TextView,
        question: TextView,
    ) {
        if (questionAnswer.visibility == View.VISIBLE) {
            collapseQuestion(questionImage, questionAnswer)
        } else if (questionAnswer.visibility == View.GONE) {
            expandQuestion(questionImage, questionAnswer, question)
        }
    }

    /**
     * Sets the color of the status bar on Lollipop and above.
     */
    private fun setStatusBarBackground(colorId: Int) {
        // From API 23 (M) the colour is resolved against the activity theme. Otherwise the older
        // call is used when Utils.isLollipopAndAbove() holds, and nothing changes when it does
        // not.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                window.statusBarColor = resources.getColor(colorId, theme)
            }
            Utils.isLollipopAndAbove() -> {
                window.statusBarColor = resources.getColor(colorId)
            }
        }
    }

    /**
     * Swaps the floating headline for the toolbar title when the header is fully collapsed.
     * scrollRange is cached from the first callback. verticalOffset runs from 0 when expanded down
     * to minus the range, so with a range of 300 an offset of -300 sums to 0 and shows the title.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        var scrollRange = -1
        var show = false
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }
            if (scrollRange + verticalOffset == 0) {
                show = true
                findViewById<TextView>(R.id.toolBarTitle).visible()
                findViewById<TextView>(R.id.floating_text).gone()
            } else {
                // show keeps the reverse swap from running on every offset change; it happens
                // once, on the first callback after leaving the collapsed state.
                if (show) {
                    show = false
                    findViewById<TextView>(R.id.toolBarTitle).gone()
                    findViewById<TextView>(R.id.floating_text).visible()
                }
            }
        }
    }

    /**
     * Code 101 is handled as the login result. On success, or on cancel while the user is still
     * signed in, the landing event is logged and the selection screen opens. A successful
     * buyPassRequestCode result only relabels the button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                RBAnalyticsEventDispatcher.getInstance().getBusPassNordaliaScreenEvents()
                    .busPassLandingScreenEvent()
                BusPassScreenNavigator.navigateToBusPassSelectionScreen(this)
            } else if (requestCode == buyPassRequestCode) {
                findViewById<TextView>(R.id.buy_pass_button).text =
                    getString(R.string.buy_pass_info)
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            //user cancelled login
            if (AuthUtils.isUserSignedIn()) {
                RBAnalyticsEventDispatcher.getInstance().getBusPassNordaliaScreenEvents()
                    .busPassLandingScreenEvent()
                BusPassScreenNavigator.navigateToBusPassSelectionScreen(this)
            }
        }
        // The superclass is called on every path, after this screen has reacted to the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The buy button opens pass selection for signed-in users and login otherwise, the back arrow
     * finishes the activity, and each question icon toggles its own answer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            BusPassR.id.buy_pass_button -> {
                if (AuthUtils.isUserSignedIn()) {
                    BusPassScreenNavigator.navigateToBusPassSelectionScreen(this)
                } else {
                    BusPassScreenNavigator.navigateToLoginScreen(this)
                }
            }
            BusPassR.id.bus_pass_img_back -> finish()
            BusPassR.id.img_first_toview -> toggleQuestion(
                findViewById(R.id.img_first_toview),
                findViewById(R.id.text_first_answer),
                findViewById(R.id.text_first_question)
            )
            BusPassR.id.img_second_toview -> toggleQuestion(
                findViewById(R.id.img_second_toview),
                findViewById(R.id.text_second_answer),
                findViewById(R.id.text_second_question)
            )
            BusPassR.id.img_third_toview -> toggleQuestion(
                findViewById(R.id.img_third_toview),
                findViewById(R.id.text_third_answer),
                findViewById(R.id.text_third_question)
            )
            BusPassR.id.img_fourth_toview -> toggleQuestion(
                findViewById(R.id.img_fourth_toview),
                findViewById(R.id.text_fourth_answer),
                findViewById(R.id.text_fourth_question)
            )
            BusPassR.id.img_fifth_toview -> toggleQuestion(
                findViewById(R.id.img_fifth_toview),
                findViewById(R.id.text_fifth_answer),
                findViewById(R.id.text_fifth_question)
            )
            BusPassR.id.img_sixth_toview -> toggleQuestion(
                findViewById(R.id.img_sixth_toview),
                findViewById(R.id.text_sixth_answer),
                findViewById(R.id.text_sixth_question)
            )
        }
    }
}
