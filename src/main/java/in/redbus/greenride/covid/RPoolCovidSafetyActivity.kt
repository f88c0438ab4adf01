/*
 * Fetches the covid safety questions, shows the driver set or the passenger set in
 * CovidQuesAdapter, and posts the answers before moving on to ride creation. The "INTENT_COVID"
 * extra picks the set (rideType 1 means driver) and carries the place that is passed on
 * afterwards. Continue stays disabled until the adapter reports every question ticked. The
 * adapter's continue listener stores the answered list, and the Continue click sends it. A failed
 * fetch or post shows a toast and leaves the screen open.
 */
package `in`.redbus.greenride.covid

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToRPoolRideFindOrOfferRideCreationActivity

/**
 * The safety questions the rides home asks before ride creation ("INTENT_COVID": place and ride type,
 * 1 = driver). Once every question is checked and the answers are saved, ride creation opens as the home
 * screen would have opened it.
 */
class RPoolCovidSafetyActivity : SplitBaseActivity() {

    /**
     * One interactor serves both the question fetch and the answer post.
     */
    private val interactor: CovidQuesContract.Interactor = CovidQuesInteractor()
    /**
     * The list the adapter last reported, made of DriverItem or PaxItem objects; it stays empty
     * until the adapter calls back.
     */
    private var answers: List<Any> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RPoolCovidSafetyActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_covid_safety)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without the extra there is no ride type or place to continue with, so the screen closes
        // at once.
        val covidIntentData = intent.getParcelableExtra<CovidIntentData>("INTENT_COVID") ?: return finish()
        val isDriver = covidIntentData.rideType == 1
        val continueButton = findViewById<Button>(R.id.btn_continue)
        // Stays disabled until the questions load and all of them are ticked.
        continueButton.isEnabled = false
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        interactor.getQuesData(object : ApiCommunicator<QuestionData> {
            override fun onSuccess(response: QuestionData) {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                // A response without the list for this role shows an empty list.
                val questions: List<Any> = (if (isDriver) response.driver else response.pax) ?: emptyList()
                val adapter = CovidQuesAdapter(questions, isDriver)
                // Called with whether every question is ticked, so unticking one disables Continue
                // again.
                adapter.setQuesIncompleteListener { allChecked -> continueButton.isEnabled = allChecked }
                adapter.setContinueListener { list, _ -> answers = list }
                val recyclerView = findViewById<RecyclerView>(R.id.rv_questions)
                recyclerView.layoutManager = LinearLayoutManager(this@RPoolCovidSafetyActivity)
                recyclerView.adapter = adapter
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                L.showToastAlways(this@RPoolCovidSafetyActivity, networkErrorType.getErrorMessageOrDeafult(this@RPoolCovidSafetyActivity))
            }

            override fun onInternetFailure() {
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                L.showToastAlways(this@RPoolCovidSafetyActivity, getString(R.string.no_internet))
            }
        })
        continueButton.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val questionData = if (isDriver) QuestionData(driver = answers as List<DriverItem>) else QuestionData(pax = answers as List<PaxItem>)
            interactor.postQues(questionData, object : ApiCommunicator<String> {
                override fun onSuccess(response: String?) {
                    // Opens ride creation with the ride type and coordinates from the extra. The
                    // screen then finishes, so going back does not return to the questions.
                    navigateToRPoolRideFindOrOfferRideCreationActivity(this@RPoolCovidSafetyActivity, covidIntentData.rideType, covidIntentData.lat, covidIntentData.long)
                    finish()
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    L.showToastAlways(this@RPoolCovidSafetyActivity, networkErrorType.getErrorMessageOrDeafult(this@RPoolCovidSafetyActivity))
                }

                override fun onInternetFailure() {
                    L.showToastAlways(this@RPoolCovidSafetyActivity, getString(R.string.no_internet))
                }
            })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
