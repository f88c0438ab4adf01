/*
 * Provides a full-screen dialog that lists a destination state's travel guidelines. newInstance
 * packs the state name and the parcelable response into the arguments. Once the view exists,
 * handleIntent reads them back and initUi builds the screen. Each guide entry becomes an inflated
 * section with its title and a RecyclerView over its description strings, appended to
 * guidelineViewLL in list order.
 */
package `in`.redbus.greenride.intercity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse

class InterCityGuidelineFragment : DialogFragment() {

    /**
     * Both lateinit fields are set only in handleIntent, so reading either one earlier throws.
     */
    private lateinit var desState: String
    private lateinit var guideLinesList: StateTravelGuidelinesResponse

    /**
     * With no arguments nothing is built and only the bare layout shows. If arguments exist but a
     * key is missing, the !! throws.
     */
    private fun handleIntent() {
        arguments?.let { bundle ->
            this.desState = bundle.getString(DEST_STATE)!!
            this.guideLinesList = bundle.getParcelable(TRAVEL_GUIDELINES)!!
            initUi(guideLinesList)
        }
    }

    /**
     * Uses view!!, so it must run after onCreateView. A null guide list simply adds no sections.
     */
    private fun initUi(data: StateTravelGuidelinesResponse) {

        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.travel_guideline_state, desState)

        data.guide?.forEach { items ->
            val layoutInflater = LayoutInflater.from(context)
            // A fresh section is inflated for each entry, so every guide gets its own title view
            // and RecyclerView.
            val layout = layoutInflater.inflate(R.layout.view_travel_guideline_layout, null)
            val titleText = layout.findViewById<AppCompatTextView>(R.id.guideline_TitleText)
            titleText.text = items.title
            val layoutRecycler = layout.findViewById<RecyclerView>(R.id.recycler_guideline_view)
            layoutRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Each section gets its own adapter over that entry's description list.
            layout.findViewById<RecyclerView>(R.id.recycler_guideline_view).adapter = InterCityGuidelineAdapter(requireContext(), items.description)
            view!!.findViewById<LinearLayout>(R.id.guidelineViewLL).addView(layout)
        }

        view!!.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * onActivityCreated runs after onCreateView, which guarantees the view that initUi
     * dereferences exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handleIntent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_guidelines, container, false)
    }

    companion object {
        const val DEST_STATE: String =  "DEST_STATE"
        const val TRAVEL_GUIDELINES: String = "TRAVEL_GUIDELINESS"
        /**
         * newInstance stores its data under the same constants that handleIntent reads, so both
         * sides stay in step.
         */
        @JvmStatic
        fun newInstance(destState: String, travelGuidelines: StateTravelGuidelinesResponse): InterCityGuidelineFragment {
            val args = Bundle()
            args.putString(DEST_STATE, destState)
            args.putParcelable(TRAVEL_GUIDELINES, travelGuidelines)
            val fragment = InterCityGuidelineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
