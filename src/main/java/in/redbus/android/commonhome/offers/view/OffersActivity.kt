/*
 * Shows offers passed in the launching intent, or else loads them through OffersViewModel. Offers
 * from the intent are shown at once and logged as a page launch. Without them, the activity
 * collects the view model's UI state and asks it to fetch. Tapping an offer opens the whole list
 * in a slider dialog at the tapped position.
 */
package `in`.redbus.android.commonhome.offers.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.home.OfferData
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.commonhome.databinding.ActivityOffersBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.offers.OffersSliderFragment

class OffersActivity : BaseActivityK(), OffersItemAdapter.OfferItemListener {

    private lateinit var binding: ActivityOffersBinding
    /**
     * The same key reads the offers from the intent and carries the JSON list to the slider
     * fragment.
     */
    val KEY_OFFERS_LIST = "offersList"
    private var offers: ArrayList<OfferData>? = null
    private val viewModel by lazyAndroid {
        ViewModelProvider(this).get(OffersViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.offerContainer.root.initializeView(false, 1, null, this, true)
        if (intent != null) {
            offers = intent.getParcelableArrayListExtra(KEY_OFFERS_LIST)
        }
        // A null or empty list from the intent falls through to the view-model path.
        if (offers != null && offers!!.isNotEmpty()) {
            binding.offerContainer.root.updateView(false, offers = offers!!)
            // The offer codes are joined with joinToString's default separator, so codes A and B
            // give "A, B".
            CLMFunnelEvent.onOfferPageLaunch(offers!!.joinToString(transform = {
                it.offerCode
            }))
        } else {
            // The collector is launched before fetchAllOffers is called, and it runs only while
            // the lifecycle is at least started.
            lifecycleScope.launchWhenStarted {
                viewModel.iOfferUiState.collect {
                    when(it){
                        is OfferUiStateF.Loading ->{ binding.offerContainer.root.updateView(true)}
                        is OfferUiStateF.Error -> {binding.offerContainer.root.updateView(false,true)}
                        is OfferUiStateF.Offers -> {
                            // A null offer list leaves the current view unchanged.
                            it.offers?.let {offerList->
                                binding.offerContainer.root.updateView(false, offers = offerList)
                            }
                        }
                    }
                }
            }
            viewModel.fetchAllOffers()
        }
    }

    override fun showOfferDetails(position: Int, offerlist: List<OfferData>, toolBarText: String?) {
        try {
            // Any exception while building or showing the dialog only prints its stack trace, and
            // no dialog appears.
            val offerString = Gson().toJson(offerlist, object : TypeToken<ArrayList<OfferData?>?>() {}.type)
            val offersSliderFragment = OffersSliderFragment()
            val bundle = Bundle()
            bundle.putString(KEY_OFFERS_LIST, offerString)
            bundle.putString("toolBarText", toolBarText)
            bundle.putInt("position", position)
            offersSliderFragment.arguments = bundle
            offersSliderFragment.show(supportFragmentManager, "Dialog Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
