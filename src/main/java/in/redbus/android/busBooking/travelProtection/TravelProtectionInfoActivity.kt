/*
 * Shows a travel protection info screen and fills its texts from one of two sets of string
 * resources, chosen by whether the feature config in MemCache has a coverGeniusDetail. onCreate
 * inflates the view binding, sets the button label from an intent extra and registers this
 * activity as the single click listener for every tappable view. onClick then routes by view id:
 * the back arrow and main button close the screen, the FAQ arrows drive an accordion through
 * toggleFaqAnswer, and the message texts open a terms web page. Every handler reads the shared
 * binding, so it must be assigned in onCreate before any click can arrive.
 */
package `in`.redbus.android.busBooking.travelProtection

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.databinding.ActivityTravelProtectionInfoBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class TravelProtectionInfoActivity : AppCompatActivity(), View.OnClickListener {
    init {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTextSpanClick()
            }
        }
    }
    /**
     * Assigned in onCreate before anything else reads it; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTravelProtectionInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravelProtectionInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the presence of the "booknowtpp" key matters, not its value; any caller that adds
        // the key gets the continue-booking label.
        if (intent.extras != null && intent.hasExtra("booknowtpp"))
            binding.tppButton.text = getString(R.string.travel_plan_continue_booking)
        else
            binding.tppButton.text = getString(R.string.travel_plan_book_a_ticket)
        // Each view registered here is handled in onClick by its id, so a view only works if its
        // layout id matches one of the when branches there.
        binding.tppAppBarLayout.tppImgBack.setOnClickListener(this)
        binding.tppButton.setOnClickListener(this)
        binding.busPassFaqLayout.imgFirstToview.setOnClickListener(this)
        binding.busPassFaqLayout.imgSecondToview.setOnClickListener(this)
        binding.busPassFaqLayout.imgThirdToview.setOnClickListener(this)
        binding.busPassFaqLayout.imgFourthToview.setOnClickListener(this)
        binding.busPassFaqLayout.imgFifthToview.setOnClickListener(this)
        binding.tppHowItWorksSection.textBpDesc1.setOnClickListener(this)
        binding.tppAppBarLayout.tppMsg.setOnClickListener(this)
//        adding link color for tnc
        binding.tppAppBarLayout.tppMsg.setLinkTextColor(Color.WHITE)
        // Makes links inside the first how-it-works description stand out in the brand color,
        // while the two app bar texts above use white links.
        binding.tppHowItWorksSection.textBpDesc1.setLinkTextColor(resources.getColor(R.color.brand_color))

        // The same dark_ttp color is used for the separator views in the star row below, so the
        // status bar and the rating block share one tone.
        window.statusBarColor = resources.getColor(R.color.dark_ttp, theme)
        // A non-null detail selects the rating block, the cover genius strings and the fifth FAQ;
        // null selects the travel protection strings and hides the fifth FAQ and the extra terms
        // link.
        val coverGeniusDetail = MemCache.getFeatureConfig().coverGeniusDetail
        if (coverGeniusDetail != null) {
            binding.tppAppBarLayout.trustPilotInfo.root.visible()
            binding.tppAppBarLayout.msgSectionCg.visible()
            binding.tppAppBarLayout.divider.visible()
            // With a max of 100, progress is the rating as a percentage of five stars, e.g. a
            // rating of 4 gives 100 * 4 / 5 = 80; multiplying before dividing keeps whole-number
            // ratings from dropping to 0.
            binding.tppAppBarLayout.trustPilotInfo.progressBarView.max = 100
            binding.tppAppBarLayout.trustPilotInfo.progressBarView.progress =
                (100 * coverGeniusDetail.ratingStars / 5).toInt()
            binding.tppAppBarLayout.trustPilotInfo.ratingTitle.text = coverGeniusDetail.ratingTitle
            binding.tppAppBarLayout.trustPilotInfo.ratingSubtitle.text = coverGeniusDetail.ratingSubTitle
            binding.tppAppBarLayout.trustPilotInfo.ratingTitle.setTextColor(resources.getColor(R.color.white))
            binding.tppAppBarLayout.trustPilotInfo.ratingSubtitle.setTextColor(resources.getColor(R.color.white))
            binding.tppAppBarLayout.trustPilotInfo.starLayout.view1.setBackgroundColor(resources.getColor(R.color.dark_ttp))
            binding.tppAppBarLayout.trustPilotInfo.starLayout.view2.setBackgroundColor(resources.getColor(R.color.dark_ttp))
            binding.tppAppBarLayout.trustPilotInfo.starLayout.view3.setBackgroundColor(resources.getColor(R.color.dark_ttp))
            binding.tppAppBarLayout.trustPilotInfo.starLayout.view4.setBackgroundColor(resources.getColor(R.color.dark_ttp))

            // Each call writes a string resource into a TextView; this branch fills the same
            // title, subtitle, how-it-works and purchase views as the else branch, plus all five
            // FAQ question and answer pairs.
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cover_genius_txt,binding.tppAppBarLayout.textTppTitle)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_plan_txt_sub_title,binding.tppAppBarLayout.tppMsg)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_textTitle2,binding.tppHowItWorksSection.textBusPasst2)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_landing_text1,binding.tppHowItWorksSection.textBpDesc1)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_landing_text11,binding.tppHowItWorksSection.textBpDesc2)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_textTitle3,binding.tppHowItWorksSection.textBusPasst3)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_landing_text12,binding.tppHowItWorksSection.textBpDesc3)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_hdi_pur,binding.tppRadioSelectionSection.purchaseTxt)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ques1,binding.busPassFaqLayout.textFirstQuestion)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ans1,binding.busPassFaqLayout.textFirstAnswer)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ques2,binding.busPassFaqLayout.textSecondQuestion)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ans2,binding.busPassFaqLayout.textSecondAnswer)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ques3,binding.busPassFaqLayout.textThirdQuestion)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ans3,binding.busPassFaqLayout.textThirdAnswer)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ques4,binding.busPassFaqLayout.textFourthQuestion)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ans4,binding.busPassFaqLayout.textFourthAnswer)

            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ques5,binding.busPassFaqLayout.textFifthQuestion)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.cg_ans5,binding.busPassFaqLayout.textFifthAnswer)

            // The fifth question and its arrow are shown, but its answer is left as the layout has
            // it, so it stays closed until the arrow toggles it.
            binding.busPassFaqLayout.textFifthQuestion.visible()
            binding.tppAppBarLayout.tncCgMsg.visible()
            binding.busPassFaqLayout.imgFifthToview.visible()
            // This link is the only view whose listener is set inside the branch; in the else
            // branch it is hidden and gets no listener.
            binding.tppAppBarLayout.tncCgMsg.setOnClickListener(this@TravelProtectionInfoActivity)
            binding.tppAppBarLayout.tncCgMsg.setLinkTextColor(Color.WHITE)
        } else {
            // Hides the fifth question, its answer and the extra terms link; the fifth arrow is
            // not touched here and keeps the visibility the layout gives it.
            binding.busPassFaqLayout.textFifthQuestion.gone()
            binding.busPassFaqLayout.textFifthAnswer.gone()
            binding.tppAppBarLayout.tncCgMsg.gone()
            // This branch sets no FAQ texts, so questions and answers one to four keep whatever
            // text the layout provides.
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.travel_protection_txt,binding.tppAppBarLayout.textTppTitle)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.travel_plan_txt_sub_title,binding.tppAppBarLayout.tppMsg)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_textTitle2,binding.tppHowItWorksSection.textBusPasst2)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_landing_text1,binding.tppHowItWorksSection.textBpDesc1)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_landing_text11,binding.tppHowItWorksSection.textBpDesc2)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_landing_text12,binding.tppHowItWorksSection.textBpDesc3)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_textTitle3,binding.tppHowItWorksSection.textBusPasst3)
            ActivityDetailsUtils.setTextFromActivityResource(this@TravelProtectionInfoActivity,R.string.tpp_hdi_pur,binding.tppRadioSelectionSection.purchaseTxt)
        }
    }

    // Collapses every FAQ answer before expanding the one tied to this arrow
    fun ImageView.toggleFaqAnswer(view: TextView) {
        // An open answer is closed on its own and its arrow goes back to the expand icon; an
        // answer that is INVISIBLE matches neither branch and the tap does nothing.
        if (view.getVisibility() == View.VISIBLE) {
            setImageResource(R.drawable.ic_expand)
            view.gone()
        } else if (view.getVisibility() == View.GONE) {
            // Every arrow and answer is reset first, including the tapped one, and only then is
            // the receiver given the collapse icon and its answer shown; in the reverse order the
            // reset would undo it, so at most one answer is open at a time.
            binding.busPassFaqLayout.imgFirstToview.setImageResource(R.drawable.ic_expand)
            binding.busPassFaqLayout.imgSecondToview.setImageResource(R.drawable.ic_expand)
            binding.busPassFaqLayout.imgThirdToview.setImageResource(R.drawable.ic_expand)
            binding.busPassFaqLayout.imgFourthToview.setImageResource(R.drawable.ic_expand)
            binding.busPassFaqLayout.imgFifthToview.setImageResource(R.drawable.ic_expand)
            binding.busPassFaqLayout.textFirstAnswer.gone()
            binding.busPassFaqLayout.textSecondAnswer.gone()
            binding.busPassFaqLayout.textThirdAnswer.gone()
            binding.busPassFaqLayout.textFourthAnswer.gone()
            binding.busPassFaqLayout.textFifthAnswer.gone()
            setImageResource(R.drawable.ic_collapse)
            view.visible()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.tpp_img_back -> {
                onBackPressed()
            }
            // The main button runs the same back handling as the arrow, so whichever label it
            // shows, tapping it just closes this screen.
            R.id.tpp_button -> {
                onBackPressed()
            }
            R.id.img_first_toview -> {
                // Each arrow is paired with the answer below it; the arrow is the receiver whose
                // icon flips, and the answer is the view that is shown or hidden.
                binding.busPassFaqLayout.imgFirstToview.toggleFaqAnswer(binding.busPassFaqLayout.textFirstAnswer)
            }
            R.id.img_second_toview -> {
                binding.busPassFaqLayout.imgSecondToview.toggleFaqAnswer(binding.busPassFaqLayout.textSecondAnswer)
            }
            R.id.img_third_toview -> {
                binding.busPassFaqLayout.imgThirdToview.toggleFaqAnswer(binding.busPassFaqLayout.textThirdAnswer)
            }
            R.id.img_fourth_toview -> {
                binding.busPassFaqLayout.imgFourthToview.toggleFaqAnswer(binding.busPassFaqLayout.textFourthAnswer)
            }
            R.id.img_fifth_toview -> {
                binding.busPassFaqLayout.imgFifthToview.toggleFaqAnswer(binding.busPassFaqLayout.textFifthAnswer)
            }
            // The subtitle, the first how-it-works description and the cover genius terms text all
            // open the same terms page.
            R.id.tpp_msg, R.id.textBpDesc1, R.id.tnc_cg_msg -> {
                onTextSpanClick()
            }
        }
    }

    fun onTextSpanClick() {
        // Opens the page only when the config exists and its terms URL is non-empty; otherwise the
        // tap does nothing and no message is shown.
        if (MemCache.getFeatureConfig() != null && !MemCache.getFeatureConfig().getTppTncUrl().isNullOrEmpty()) {
            val intent = Intent(this@TravelProtectionInfoActivity, WebViewV2Activity::class.java)
            // The URL is read from the config again here, and is sent with a fixed English title
            // and a true applyExternalSettings flag as extras under these keys.
            intent.putExtra("contentUrl", MemCache.getFeatureConfig().getTppTncUrl())
            intent.putExtra("title", "Terms and Conditions")
            intent.putExtra("applyExternalSettings", true)
            startActivity(intent)
            // Plays the slide animations for the move into the web view instead of the default
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
