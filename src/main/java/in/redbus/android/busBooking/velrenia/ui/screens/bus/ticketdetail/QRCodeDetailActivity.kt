/*
 * Shows a ticket's QR codes one passenger at a time, with a tab per code kind above a snapping
 * list of codes. onCreate parses the passenger list from a JSON intent extra and adds a bus tab
 * and a terminal tab based on what the first passenger carries. It then builds that passenger's
 * code list and hands it to the RecyclerView through a lazily created adapter. Tabs and list
 * follow each other: selecting a tab scrolls the list, and when a scroll settles the scroll
 * listener selects the tab at the same index. With more than one passenger, a row of radio buttons
 * switches passenger, which rebuilds the list and returns to the first tab and position.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.PassengerQRCodeInfo
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.srp.search.LayOverData

import `in`.redbus.android.R
import `in`.redbus.android.addonsVariantB.ui.setPaddingVertical
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityQrCodeDetailBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx

@StabilityInferred(parameters = 0)
class QRCodeDetailActivity :
    BaseActivityVB<ActivityQrCodeDetailBinding>(ActivityQrCodeDetailBinding::inflate),
    TabLayout.OnTabSelectedListener {

    internal lateinit var source: String
    internal lateinit var destination: String
    lateinit var passengerDetails: List<TicketDetailPoko.PassengerDetailPoko>
    /**
     * Built on first read from whatever multiplePassengerQRCodeList holds at that moment, so the
     * list must be assigned before adapter.value is touched; onCreate assigns it just before
     * attaching the adapter.
     */
    val adapter = lazyAndroid { QrCodeViewAdapter(multiplePassengerQRCodeList) }

    /**
     * Gives a tab its unselected look: full width, centered, charcoal grey, regular Montserrat at
     * 16 (sp, the TextView default unit). The three tab callbacks cast customView to TextView and
     * swap colour and font on it, so every tab has to be built here.
     */
    private fun createTabView(tabTitle: String): TextView {
        val textView = TextView(this).apply {
            id = View.generateViewId()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams = params
            this.setTextColor(resources.getColor(R.color.charcoal_grey))
            textSize = TEXTSIZE
            text = tabTitle
            gravity = Gravity.CENTER
            val typeface = ResourcesCompat.getFont(context, R.font.montserrat)
            this.typeface = typeface
        }
        return textView
    }

    /**
     * Fires when the already selected tab is selected again; it applies the selected style but,
     * unlike onTabSelected, does not scroll. The scroll listener relies on this to restyle a tab
     * without moving the list.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView as TextView
        tabTextView.apply {
            setTextColor(resources.getColor(R.color.brand_color))
            typeface = ResourcesCompat.getFont(tabTextView.context, R.font.montserrat_bold)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView as TextView
        tabTextView.apply {
            setTextColor(resources.getColor(R.color.brand_color))
            typeface = ResourcesCompat.getFont(tabTextView.context, R.font.montserrat_bold)
        }
        // Tab i maps to adapter position i, with or without connecting services. The scroll
        // listener maps a position back to the tab with the same index.
        binding.layoutQRCode.recyclerViewQRCode.scrollToPosition(tab?.position!!)
    }

    /**
     * Restores the style createTabView gave the tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView as TextView
        tabTextView.apply {
            setTextColor(resources.getColor(R.color.charcoal_grey))
            typeface = ResourcesCompat.getFont(tabTextView.context, R.font.montserrat)
        }
    }

    /**
     * Codes for the passenger now on screen, at most two entries, bus before terminal. It is
     * replaced on each passenger switch.
     */
    private lateinit var multiplePassengerQRCodeList: ArrayList<PassengerQRCodeInfo>

    private val onScrollListener by lazyAndroid {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // This is -1 when no item is fully visible; getTabAt returns null for an
                        // out-of-range index, so no tab is selected then.
                        val position =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        // This checks only the first passenger's connecting services to pick how
                        // the tab is selected.
                        if (passengerDetails.first().connectingServiceQrList.isNullOrEmpty()) {
                            // Selecting fires onTabSelected, which scrolls to this same position
                            // again.
                            binding.tabLayoutQRCode.getTabAt(position)?.select()
                        } else {
                            if (position >= 0) {
                                // The listener is detached so the select() below changes the tab
                                // without onTabSelected scrolling the list. onTabUnselected won't
                                // fire for the old tab, so it is restyled by hand.
                                binding.tabLayoutQRCode.removeOnTabSelectedListener(this@QRCodeDetailActivity)
                                onTabUnselected(binding.tabLayoutQRCode.getTabAt(binding.tabLayoutQRCode.selectedTabPosition))
                                binding.tabLayoutQRCode.getTabAt(position)?.select()
                                binding.tabLayoutQRCode.addOnTabSelectedListener(this@QRCodeDetailActivity)
                                // A second select() on the now-selected tab, with the listener
                                // back, fires onTabReselected, which applies the selected style
                                // without scrolling.
                                binding.tabLayoutQRCode.getTabAt(position)?.select()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns zero, one or two entries for the passenger at position: a bus entry if busQRCodeURL
     * is non-empty, then a terminal entry if terminalQRCodeURL is non-empty. A missing age or
     * gender becomes an empty string. For example, a passenger with only a terminal URL yields one
     * entry, at adapter position 0. position must be a valid index, or the list lookup throws.
     */
    internal fun buildQrCodeInfoList(
        passengerDetailPokoList: List<TicketDetailPoko.PassengerDetailPoko>,
        position: Int
    ): ArrayList<PassengerQRCodeInfo> {
        val array = arrayListOf<PassengerQRCodeInfo>()
        with(passengerDetailPokoList[position]) {
            if (!busQRCodeURL.isNullOrEmpty()) {
                array.add(
                    PassengerQRCodeInfo(
                        name = name,
                        age = age ?: "",
                        gender = gender ?: "",
                        seatName = seatNumber,
                        qrCodeURL = busQRCodeURL!!,
                        qrCodeTitle = getString(R.string.bus_qr)
                    )
                )
            }
        }
        with(passengerDetailPokoList[position]) {
            if (!terminalQRCodeURL.isNullOrEmpty()) {
                array.add(
                    PassengerQRCodeInfo(
                        name = name,
                        age = age ?: "",
                        gender = gender ?: "",
                        seatName = seatNumber,
                        qrCodeURL = terminalQRCodeURL!!,
                        qrCodeTitle = getString(R.string.terminal_qr)
                    )
                )
            }
        }
        return array
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Gson needs a Type to keep the List's element type, and the anonymous TypeToken subclass
        // captures it.
        val passengerDetailsPokoListType = object : TypeToken<List<TicketDetailPoko.PassengerDetailPoko?>?>() {}.type
        val layOverListType = object : TypeToken<LayOverData?>() {}.type
        val gson = Gson()
        // The code below reads passengerDetails.first(), so the extra must hold at least one
        // passenger.
        passengerDetails = gson.fromJson(intent?.getStringExtra(INTENT_PASSENGER_DETAIL), passengerDetailsPokoListType)
        intent?.getStringExtra(STRING_LAYOVER_ITEMS_LIST)?.let {
            Gson().fromJson<LayOverData>(it, layOverListType)
        }
        source = intent?.getStringExtra(STRING_INTENT_KEY_SOURCE) ?: ""
        destination = intent?.getStringExtra(STRING_INTENT_KEY_DESTINATION) ?: ""
        // The bus tab is added when the first passenger has a bus URL, or when their first
        // connecting service has one. No other passenger is checked, so the set of tabs stays
        // fixed for the screen.
        if (!passengerDetails.first().busQRCodeURL.isNullOrEmpty() ||
            (!passengerDetails.first().connectingServiceQrList.isNullOrEmpty() &&
                !passengerDetails.first().connectingServiceQrList!!.first().qrCodeUrl.isNullOrEmpty())
        ) {
            binding.tabLayoutQRCode.addTab(
                binding.tabLayoutQRCode.newTab()
                    .setCustomView(createTabView(getString(R.string.bus_qr)))
            )
        }

        // The same test is made for the terminal tab. When both tabs exist, bus is index 0 and
        // terminal index 1, the same order in which buildQrCodeInfoList adds entries.
        if (!passengerDetails.first().terminalQRCodeURL.isNullOrEmpty() ||
            (!passengerDetails.first().connectingServiceQrList.isNullOrEmpty() &&
                !passengerDetails.first().connectingServiceQrList!!.first().terminalQrCodeUrl.isNullOrEmpty())
        ) {
            binding.tabLayoutQRCode.addTab(
                binding.tabLayoutQRCode.newTab()
                    .setCustomView(createTabView(getString(R.string.terminal_qr)))
            )
        }

        // With connecting services the list loses its top margin, keeping its start, end and
        // bottom margins, and gets 24dp of padding above and below instead.
        if (!passengerDetails.first().connectingServiceQrList.isNullOrEmpty()) {
            (binding.layoutQRCode.recyclerViewQRCode.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                (binding.layoutQRCode.recyclerViewQRCode.layoutParams as ViewGroup.MarginLayoutParams).marginStart,
                0,
                (binding.layoutQRCode.recyclerViewQRCode.layoutParams as ViewGroup.MarginLayoutParams).marginEnd,
                (binding.layoutQRCode.recyclerViewQRCode.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            )
            binding.layoutQRCode.recyclerViewQRCode.setPaddingVertical(24.toPx())
        }

        // The listener is attached before tab 0 is selected, so that tab gets the selected style
        // and the scroll call.
        binding.tabLayoutQRCode.addOnTabSelectedListener(this)
        binding.tabLayoutQRCode.getTabAt(0)?.select()
        // With at least one tab added, selectedTabPosition is 0 after the select above, so this
        // builds the first passenger's codes.
        multiplePassengerQRCodeList = buildQrCodeInfoList(
            passengerDetailPokoList = passengerDetails,
            position = binding.tabLayoutQRCode.selectedTabPosition
        )

        // reading qr codes of all passengers - start
        binding.layoutQRCode.recyclerViewQRCode.addOnScrollListener(onScrollListener)
        // This first read of adapter.value creates the adapter from the list just built.
        binding.layoutQRCode.recyclerViewQRCode.adapter = adapter.value
        LinearSnapHelper().attachToRecyclerView(binding.layoutQRCode.recyclerViewQRCode)

        // A single passenger gets no radio buttons.
        if (passengerDetails.size > 1) {
            passengerDetails.forEachIndexed { index, passengerDetailPoko ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Equal weights share the group's space evenly among the buttons.
                    weight = 1f
                    setMargins(0, 4.toPx(), 16.toPx(), 4.toPx())
                }
                val radioButton = RadioButton(this@QRCodeDetailActivity).apply {
                    layoutParams = params
                    gravity = Gravity.CENTER
                    setPadding(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx())
                    text = passengerDetailPoko.name + " " + passengerDetailPoko.seatNumber
                    setSafeTypeface(R.font.montserrat)
                    setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.selector_text_color_blue
                        )
                    )
                    // Hides the radio circle; the selector background marks the checked passenger
                    // instead.
                    setButtonDrawable(android.R.color.transparent)
                    // Ids run from 0 to n-1, so the click handler can pass view.id straight on as
                    // an index into passengerDetails.
                    id = index
                    background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.radio_button_selector_blue
                    )
                }
                binding.layoutQRCode.radioGroupPassengers.addView(radioButton)
                // the button id is the passenger index
                radioButton.setOnClickListener { view ->
                    bindQRCodesWithRecyclerView(view.id)
                }
                // This checked-change listener does nothing; switching passenger is driven only by
                // the click listener.
                radioButton.setOnCheckedChangeListener { _, _ -> }
            }
            (binding.layoutQRCode.radioGroupPassengers.getChildAt(0) as RadioButton).isChecked =
                true
        }
        // reading qr codes of all passengers - end
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon closes the screen.
            finish()
        }
    }

    /**
     * Switches to the passenger at index: it rebuilds the code list, moves to tab 0 and list
     * position 0 with the tab listener detached, then passes the list to the adapter through
     * submitList. Both branches select tab 0, and with no bus data, no terminal data and no
     * connecting services the tab stays as it was. Because the listener is off, the tab change
     * neither scrolls nor restyles the tab views, so the scroll to 0 is made explicitly.
     */
    private fun bindQRCodesWithRecyclerView(index: Int) {
        multiplePassengerQRCodeList =
            buildQrCodeInfoList(passengerDetails, index)
        binding.tabLayoutQRCode.removeOnTabSelectedListener(this@QRCodeDetailActivity)
        if (!(passengerDetails[index].busQRCodeURL.isNullOrEmpty() && passengerDetails[index].connectingServiceQrList.isNullOrEmpty())) {
            binding.tabLayoutQRCode.selectTab(binding.tabLayoutQRCode.getTabAt(0))
        } else if (!(passengerDetails[index].terminalQRCodeURL.isNullOrEmpty() && passengerDetails[index].connectingServiceQrList.isNullOrEmpty())) {
            binding.tabLayoutQRCode.selectTab(binding.tabLayoutQRCode.getTabAt(0))
        }
        binding.layoutQRCode.recyclerViewQRCode.scrollToPosition(0)
        binding.tabLayoutQRCode.addOnTabSelectedListener(this@QRCodeDetailActivity)
        adapter.value.submitList(multiplePassengerQRCodeList)
    }

    /**
     * The extra keys must match the keys the starting intent was filled with. TEXTSIZE sets the
     * tab label size used by createTabView.
     */
    companion object {
        private const val INTENT_PASSENGER_DETAIL = "passgengerData"
        private const val STRING_LAYOVER_ITEMS_LIST = "qrCodeDetails"
        private const val STRING_INTENT_KEY_SOURCE = "src"
        private const val STRING_INTENT_KEY_DESTINATION = "dest"
        private const val TEXTSIZE = 16.0f

    }
}
