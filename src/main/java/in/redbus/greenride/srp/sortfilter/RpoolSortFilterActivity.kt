/*
 * Builds the sort radio group and one horizontal list per filter from the options passed in. It
 * starts from a copy of the current choice and edits that copy as the user taps. Radio changes set
 * sortBy directly, while filter taps arrive through onFilterClick. Nothing reaches the caller
 * until apply returns the edited copy; back and clear discard it.
 */
package `in`.redbus.greenride.srp.sortfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R

/**
 * Sort and filter of the rides SRP ("SORT_FILTER_DATA": the options, "SELECTED_SORT_FILTER": the current
 * choice). Apply returns the choice under "BUNDLE_FILTER_MAP"; clear returns result code 9908, as the SRP
 * reads them.
 */
class RpoolSortFilterActivity : SplitBaseActivity(), SRPFillterAdapter.OnFilterClickListener {

    /**
     * Working copy of the choice, set in onCreate before any listener can fire.
     */
    private lateinit var selected: SortfilterData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolSortFilterActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_sort_filter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without options there is nothing to show, so the screen closes at once with no result
        // set.
        val sortFilterResponse = intent.getParcelableExtra<SortFilterResponse>("SORT_FILTER_DATA") ?: return finish()
        val current = intent.getParcelableExtra<SortfilterData>("SELECTED_SORT_FILTER")
        // The filter map is copied, so edits here never reach the caller's map. With no current
        // choice, the copy starts at sort key 0 with no filters.
        selected = SortfilterData(current?.sortBy ?: 0, HashMap(current?.filterByMap ?: hashMapOf()))

        val sortGroup = findViewById<RadioGroup>(R.id.rg_sort)
        for (sortOption in sortFilterResponse.sortOptions) {
            val radioButton = RadioButton(this)
            radioButton.text = sortOption.text
            // The option key doubles as the view id, which lets check and the change listener work
            // with keys directly.
            radioButton.id = sortOption.key
            sortGroup.addView(radioButton)
        }
        sortGroup.check(selected.sortBy)
        sortGroup.setOnCheckedChangeListener { _, checkedId -> selected.sortBy = checkedId }

        val filters = findViewById<LinearLayout>(R.id.ll_filters)
        for (filterOption in sortFilterResponse.filterOptions) {
            val header = TextView(this)
            header.text = filterOption.text
            filters.addView(header)
            val recyclerView = RecyclerView(this)
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Position of the possible value that matches the stored choice for this filter key,
            // or -1 when there is none, for example a filter never chosen.
            val selectedIndex = filterOption.possibleValues.indexOfFirst { it.key == selected.filterByMap[filterOption.key] }
            recyclerView.adapter = SRPFillterAdapter(filterOption, this, selectedIndex)
            filters.addView(recyclerView)
        }

        findViewById<Button>(R.id.btn_apply).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("BUNDLE_FILTER_MAP", selected))
            finish()
        }
        findViewById<Button>(R.id.btn_clear).setOnClickListener {
            setResult(9908)
            finish()
        }
    }

    override fun onFilterClick(requestParam: RequestParam) {
        // Overwrites the value stored under that filter key, so each filter keeps only one value
        // at a time.
        selected.filterByMap[requestParam.key] = requestParam.value
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
