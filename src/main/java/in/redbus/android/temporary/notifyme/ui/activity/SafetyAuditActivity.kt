/*
 * Runs a multi-step safety audit inside one fragment container. It reads the trip and audit extras
 * from the launching intent, asks the view model for the questions, and then reacts to the view
 * model's LiveData streams. Those streams swap fragments (questions, image collection, credit
 * type, thank-you), show or hide loaders, and drive the action bar and status bar colour. Back
 * navigation is routed through one place, which asks for confirmation while the audit is
 * unfinished and the back stack is not empty.
 */
package `in`.redbus.android.temporary.notifyme.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.MPermissionListener
import `in`.redbus.android.R
import `in`.redbus.android.databinding.SafetyauditActivityBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.addFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragment
import `in`.redbus.android.kotlinExtensionFunctions.replaceFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyAuditQuestions
import `in`.redbus.android.temporary.notifyme.entities.poko.SafetyPostResponse
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditBackPressBottomSheet
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditCreditTypeFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditImageCollectionFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditQuestionFragment
import `in`.redbus.android.temporary.notifyme.ui.screen.SafetyAuditThankYouFragment
import `in`.redbus.android.temporary.notifyme.ui.viewmodel.SafetyAuditViewModel
import `in`.redbus.android.util.Utils

class SafetyAuditActivity : AppCompatActivity(), MPermissionListener,
        SafetyAuditBackPressBottomSheet.UserSelectionListner {
    /**
     * Built on first access and scoped to this activity through ViewModelProviders, so the same
     * instance survives configuration changes and every caller of getViewModel gets it.
     */
    private val viewModelLazy by lazyAndroid {
        val factory = BaseViewModelFactory {
            ViewModelProvider.provideSafetyAuditViewModel()
        }
        ViewModelProviders.of(this,factory).get(SafetyAuditViewModel::class.java)
    }
    lateinit var binding: SafetyauditActivityBinding
    lateinit var actionBar: ActionBar
    /**
     * Shown behind the action bar and the status bar while the toolbar is visible; whiteColor is
     * used for the status bar when it is hidden.
     */
    val themeColor = Color.parseColor("#C13D49")
    val whiteColor = Color.parseColor("#FFFFFF")

    fun getViewModel() = viewModelLazy

    /**
     * Adds the FEEDBACK and IMAGE amounts; a null argument, a null map or a missing key each count
     * as 0. Example: FEEDBACK 20 with no IMAGE entry gives 20 + 0 = 20.
     */
    private fun getTotalCashBackAmount(questions: SafetyAuditQuestions?): Int {
        if (questions != null) {
            var amt = 0
            questions.cashBackAmountMap?.let {
                amt += it["FEEDBACK"]?.amount ?: 0
                amt += it["IMAGE"]?.amount ?: 0
            }
            return amt
        }
        return 0
    }

    /**
     * Both branches forward the same call to the fragment tagged "SafetyAuditCreditTypeFragment":
     * one when resultCode is 101, the other when the result or request code is 102. Other results
     * reach only super, and if no fragment holds that tag nothing is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101) {
            val fragment = supportFragmentManager.findFragmentByTag("SafetyAuditCreditTypeFragment")
            fragment?.apply { onActivityResult(requestCode, resultCode, data) }
        } else if (resultCode == 102 || requestCode == 102) {
            val fragment = supportFragmentManager.findFragmentByTag("SafetyAuditCreditTypeFragment")
            fragment?.apply { onActivityResult(requestCode, resultCode, data) }
        }
    }

    /**
     * A completed audit leaves without a prompt. Otherwise, a non-empty back stack opens the
     * confirmation sheet with this activity as its listener, and an empty one navigates up
     * directly.
     */
    override fun onBackPressed() {
        if (getViewModel().isAuditOperationCompleted) {
            onNavigateUp()
        } else {
            val isAnyFragmentPresent = supportFragmentManager.backStackEntryCount > 0
            if (isAnyFragmentPresent) {
                val bottomSheet = SafetyAuditBackPressBottomSheet.newInstance()
                bottomSheet.setListner(this)
                bottomSheet.show(supportFragmentManager, "backpressDialog")
            } else {
                onNavigateUp()
            }
        }
    }

    /**
     * Called from the confirmation sheet; it finishes directly and skips the checks in
     * onBackPressed.
     */
    override fun onCancelClicked() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SafetyauditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The `!!` throws if the activity's theme provides no action bar.
        actionBar = supportActionBar!!
        // setDisplayOptions replaces every display flag with home-as-up alone, so the title must
        // be enabled again two lines below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(themeColor))
        title = ""
        getViewModel().uuid = intent.getStringExtra("uuid")
        // `toString()` on a missing extra yields the text "null" rather than failing.
        getViewModel().getQuestions(intent.getStringExtra("uuid").toString())
        if (intent.hasExtra("sourceOfLandingPage"))
            getViewModel().sourceOfLandingPage = intent.getStringExtra("sourceOfLandingPage").toString()
        // When both extras are present, src_medium wins because it is assigned second.
        if (intent.hasExtra("src_medium"))
            getViewModel().sourceOfLandingPage = intent.getStringExtra("src_medium").toString()
        // Each question emission builds a new question fragment from the intent extras plus the
        // parcelled questions; a missing "date" extra becomes 0.
        getViewModel().questionLiveData.observe(this, object : Observer<SafetyAuditQuestions> {
            override fun onChanged(questions: SafetyAuditQuestions) {
                val fragment = SafetyAuditQuestionFragment()
                val bundle = Bundle()
                bundle.apply {
                    putString("Source", intent.getStringExtra("Source"))
                    putString("Destination", intent.getStringExtra("Destination"))
                    putString("uuid", intent.getStringExtra("uuid"))
                    putLong("date", intent.getLongExtra("date", 0))
                    putString("BOARDING_DATE", intent.getStringExtra("BOARDING_DATE"))
                    putParcelable("Questions", questions)
                }
                fragment.apply { arguments = bundle }
                this@SafetyAuditActivity.addFragment(fragment, R.id.safety_container)
            }
        })
        // True starts the quote loader and shows it; false stops it and hides it.
        getViewModel().progressLoaderLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (it!!){
                    binding.travelQuoteLoader.startQuotes(this@SafetyAuditActivity)
                    binding.travelQuoteLoader.visible()
                }else{
                    binding.travelQuoteLoader.stopQuotes()
                    binding.travelQuoteLoader.gone()
                }
            }
        })
        getViewModel().circularProgressLoaderLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (it!!){
                    binding.progressCircular.visible()
                }else{
                    binding.progressCircular.gone()
                }
            }
        })
        // The thank-you fragment goes on the back stack, with the pair's first value as the
        // message and the second as the highlighted part.
        getViewModel().thankYouPageLiveData.observe(this, object : Observer<Pair<String, String>> {
            override fun onChanged(it: Pair<String, String>) {
                val fragment = SafetyAuditThankYouFragment()
                val bundle = Bundle()
                bundle.putString("ThankYouMessage", it!!.first)
                bundle.putString("ThankYouMessageHighlight", it.second)
                fragment.arguments = bundle
                this@SafetyAuditActivity.replaceFragmentWithBackStack(fragment, R.id.safety_container)
            }
        })
        getViewModel().toastEvent.observe(this, object : Observer<String> {
            override fun onChanged(it: String) {
                Utils.showToast(this@SafetyAuditActivity, it)
            }
        })
        // Reuses onBackPressed, so the completion flag and the back stack decide whether the
        // confirmation sheet appears.
        getViewModel().finishDelayedLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (it!!) {
                    onBackPressed()
                }
            }
        })
        getViewModel().showBackbuttonLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                actionBar.setDisplayHomeAsUpEnabled(it!!)
            }
        })
        // The order of checks matters. Example: nextState 3 with a cashback total of 0 falls into
        // the first branch and shows the thank-you page. nextState 2 with feedbackSubmitted opens
        // image collection whatever the total. nextState 3 with a positive total and
        // feedbackSubmitted opens the credit screen. If feedbackSubmitted is false and the total
        // is positive, nothing happens.
        getViewModel().safetyPostLiveData.observe(this, object : Observer<SafetyPostResponse> {
            override fun onChanged(it: SafetyPostResponse) {
                val questionBundleModel = getViewModel().safetyAuditQuestion

                // nextState 2: image collection, 3: cashback credit
                if (it!!.nextState != 2 && getTotalCashBackAmount(questionBundleModel) <= 0) {
                    // No cashback to claim: go to the thank you page
                    val fragment = SafetyAuditThankYouFragment()
                    // The bundle is empty, so this thank-you page gets no message arguments,
                    // unlike the one built from thankYouPageLiveData; it also replaces the
                    // container without a back stack entry.
                    val bundle = Bundle()
                    fragment.apply { arguments = bundle }
                    this@SafetyAuditActivity.replaceFragment(fragment, R.id.safety_container)
                } else if (it.feedbackSubmitted && it.nextState == 2) {
                    // Set before navigating so the nextState 3 branch later knows the image step
                    // came from the API. It is set even when questionBundleModel is null and no
                    // fragment opens.
                    getViewModel().isImageStateRequiredFromAPI = true
                    if (questionBundleModel != null) {
                        val fragment = SafetyAuditImageCollectionFragment()
                        val bundle = Bundle()
                        bundle.apply {
                            putParcelable("Questions", questionBundleModel)
                        }
                        fragment.apply {
                            arguments = bundle
                        }
                        this@SafetyAuditActivity.replaceFragmentWithBackStack(fragment, R.id.safety_container)
                    }
                } else if (it.feedbackSubmitted && it.nextState == 3) {
                    val showSignInButton = it.showSignIn
                    // When no image step was required, the stored question model is marked fully
                    // answered before the credit screen reads it.
                    if (!getViewModel().isImageStateRequiredFromAPI) {
                        getViewModel().safetyAuditQuestion?.apply { isAllQuestionSelected = true }
                    }
                    questionBundleModel?.apply {
                        val fragment = SafetyAuditCreditTypeFragment()
                        val bundle = Bundle()
                        bundle.apply {
                            putParcelable("Questions", questionBundleModel)
                            // showSignIn from the response decides whether the credit screen asks
                            // for a login.
                            putBoolean("IsLoginRequired", showSignInButton)
                        }
                        fragment.apply { arguments = bundle }
                        this@SafetyAuditActivity.replaceFragmentWithBackStack(fragment, R.id.safety_container)
                    }
                }
            }
        })
        // A visible toolbar gets the theme colour on the status bar; a hidden toolbar gets white.
        getViewModel().showToolbarLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                val color = if (it!!) themeColor else whiteColor
                if (it) actionBar.show() else actionBar.hide()
                this@SafetyAuditActivity.updateStatusBarColor(color)
            }
        })
        getViewModel().toolbarHeadingLiveData.observe(this, object : Observer<String> {
            override fun onChanged(it: String) {
                actionBar.title = it!!
            }
        })
        // The heading goes through the view model, so the toolbarHeadingLiveData observer
        // registered above sets the actual title.
        getViewModel().updateHeader(getString(R.string.safety_audit_toolbar_heading))
    }

    fun updateStatusBarColor(@ColorInt color: Int) {
        val window = window
        // statusBarColor takes effect only when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Denials are ignored here and are not passed to any fragment.
     */
    override fun onDenied(permissions: MPermission.Permission?) {}
    /**
     * The grant goes to whatever fragment currently fills the container, and only if it implements
     * MPermissionListener; otherwise it is dropped.
     */
    override fun onGranted(permissions: MPermission.Permission?) {
        supportFragmentManager.findFragmentById(R.id.safety_container).apply {
            (this as? MPermissionListener)?.onGranted(permissions)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button goes through onBackPressed, so it shows the same confirmation as
        // the system back key, and the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
