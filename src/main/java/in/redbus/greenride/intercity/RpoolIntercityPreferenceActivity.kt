/*
 * Screen where the user picks intercity ride preferences from chips and submits them. On creation
 * it builds a presenter around itself and asks it for the preference options; the presenter
 * answers through the InterCityContract.View callbacks, and a successful load builds one question
 * block per option. Chip taps reach onChipSelected, which keeps one value per key in requestMap.
 * The see-matches button sends that map through the presenter, and a successful update returns
 * RESULT_OK and closes the screen.
 */
package `in`.redbus.greenride.intercity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.snackbar.Snackbar

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.IntercityPreferenceResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import android.widget.Button
import android.widget.ImageButton

class RpoolIntercityPreferenceActivity : AppCompatActivity(),
    View.OnClickListener, PreferenceChipPrefillsAdapter.OnChipSelectionListener,
    InterCityContract.View {

    private lateinit var presenter: InterCityContract.Presenter

    /**
     * Pending answers keyed by option key; a later pick under the same key replaces the earlier
     * one, so two picks under one key and one under another leave a size of 2, the number of
     * questions answered.
     */
    private var requestMap = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.grey_offer)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); it draws dark status bar
        // icons over the light colour set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        presenter = InterCityPresenter(this)
        setContentView(R.layout.activity_rpool_intercity_preference)
        // The outcome comes back through onGetPreferenceSuccess or the progress, noInternet and
        // unableToGetData callbacks.
        presenter.getInterCityPreference(false, true)

        initializeView()
        initializeListeners()


    }

    /**
     * Builds one question block per option in response order, each with a title and a chip list
     * whose selections report back to this activity as its OnChipSelectionListener.
     */
    private fun initializeData(data: IntercityPreferenceResponse){
        data.preferenceSettingOptions.forEachIndexed { index, preferenceSettingOptionsItem ->
            val preferenceView = LayoutInflater.from(this).inflate(R.layout.view_notes_preference_qa_layout, null)
            val titleTv: TextView = preferenceView.findViewById(R.id.tv_preference_question)
            titleTv.text = preferenceSettingOptionsItem.text
            val chatAdapter = PreferenceChipPrefillsAdapter(this,
                    preferenceSettingOptionsItem.possibleValues,
                    preferenceSettingOptionsItem.key, -1,
                    preferenceSettingOptionsItem.preferenceType,
                    this)
            preferenceView.findViewById<RecyclerView>(R.id.rv_chat_prefills).adapter = chatAdapter

            // A wrapping flex row lets the chips flow onto further lines.
            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            preferenceView.findViewById<RecyclerView>(R.id.rv_chat_prefills).layoutManager = flexboxLayoutManager
            // Each call appends to preferenceLL; views already there are not removed.
            findViewById<LinearLayout>(R.id.preferenceLL).addView(preferenceView)
        }
    }

    override fun onGetPreferenceSuccess(data: IntercityPreferenceResponse) {
        initializeData(data)
    }

    override fun onGetStateTravelGuideLineSuccess(data: StateTravelGuidelinesResponse) {

    }

    private fun initializeListeners(){
        img_back.setOnClickListener(this)
        btn_see_matches.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            `in`.redbus.android.greenride.R.id.img_back -> onBackPressed()
            `in`.redbus.android.greenride.R.id.btn_see_matches -> savePreferences()
        }
    }

    /**
     * preferenceType is not used; only the key and the chosen value go into requestMap.
     */
    override fun onChipSelected(chipKey: String, selectedChipValue: Int, preferenceType: Int) {
        setRequestMap(chipKey, selectedChipValue)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(root, resources.getString(R.string.wheels_internet_error), Snackbar.LENGTH_LONG)
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun unableToGetData(msg: String) {
        RbSnackbar.displaySnackbarError(root, msg, Snackbar.LENGTH_LONG)
    }

    /**
     * Called by the presenter after addInterCityPreference succeeds, so the caller of this screen
     * receives RESULT_OK.
     */
    override fun onUpdatePreferenceSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun savePreferences(){
        // With no chip picked, nothing is sent and no analytics event fires.
        if(requestMap.isEmpty())
            return

        // The event carries the number of distinct keys answered.
        RBAnalyticsEventDispatcher.getInstance()
            .getrPoolGAEventsInstance()
            .sendEventForPreferencesFilled(
                "rPoolPreferencesFilled",
                requestMap.size
            )
        presenter.addInterCityPreference(requestMap)
    }

    /**
     * Sets up the layout for this screen: shows the interest heading instead of the preference
     * one, shows the back button, sets the title size in sp and moves referImg down by a dimension
     * resource.
     */
    private fun initializeView(){
        addYouPreferenceTv.visibility = View.GONE
        addYourInterestTv.visibility = View.VISIBLE
        img_back.visibility = View.VISIBLE
        travelBuddyTv.textSize = 16f
        val topMargin = resources.getDimensionPixelSize(R.dimen.padding_marging_intercity_pref)
        referImg.setMarginTop(topMargin)
    }

    /**
     * Only the top margin changes; the cast throws if the parent does not use margin layout
     * params, and assigning layoutParams back makes the view lay out again.
     */
    private fun View.setMarginTop(px: Int) = (layoutParams as ViewGroup.MarginLayoutParams).let {
        it.setMargins(it.leftMargin, px, it.rightMargin, it.bottomMargin)
        layoutParams = it
    }

    private fun setRequestMap(key: String, value: Any){
        requestMap[key] = value
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Gives the presenter this activity as its context.
     */
    override fun viewGetContext(): RpoolIntercityPreferenceActivity {
        return this
    }

}

// Views of activity_rpool_intercity_preference, looked up by id in place of the synthetic view properties.
private val RpoolIntercityPreferenceActivity.addYouPreferenceTv get() = findViewById<View>(R.id.addYouPreferenceTv)
/**
 * Each getter runs findViewById again on every access; no view is cached.
 */
private val RpoolIntercityPreferenceActivity.addYourInterestTv get() = findViewById<View>(R.id.addYourInterestTv)
private val RpoolIntercityPreferenceActivity.btn_see_matches get() = findViewById<Button>(R.id.btn_see_matches)
private val RpoolIntercityPreferenceActivity.img_back get() = findViewById<ImageButton>(R.id.img_back)
private val RpoolIntercityPreferenceActivity.progress get() = findViewById<View>(R.id.progress)
private val RpoolIntercityPreferenceActivity.root get() = findViewById<View>(R.id.root)
private val RpoolIntercityPreferenceActivity.travelBuddyTv get() = findViewById<TextView>(R.id.travelBuddyTv)
private val RpoolIntercityPreferenceActivity.referImg get() = findViewById<View>(R.id.referImg)
