package `in`.redbus.android.homeV2

import android.app.Activity
import android.content.Intent
import `in`.redbus.android.busBooking.search.SearchBuses
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.roomorama.caldroid.OTCaldroidGridAdapter
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.VelreNiaActivity
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import hirondelle.date4j.DateTime
import kotlinx.coroutines.CancellationException
import org.junit.Assert.assertEquals
import java.time.Duration

/** What the home tests share: a returning user's start up to the home screen, and tapping what it shows. */
object HomeScreenStart {

    /**
     * A returning user (country India, or [country], chosen on the country list, onboarding done): the app starts, the splash's
     * routing opens the home screen, which is launched with the intent the splash built.
     */
    @JvmOverloads
    fun returningUserHome(country: String = "IND"): Activity {
        returningUser(country)
        StartHarness.launch(StartHarness.launcherIntent())
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getHomeScreenClass().name, next?.component?.className)
        return StartHarness.launch(next!!)
    }

    /** Signed in as [account], a returning user's home once it shows its bus search ("Search bus"). */
    fun signedInHome(account: String): Activity {
        StartHarness.signIn(account)
        val home = returningUserHome()
        if (!StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) }) throw AssertionError("the home shows no \"Search bus\"")
        return home
    }

    /**
     * A returning user's device before the app starts: country India (or [country]) chosen on the country list, with its
     * served currency (INR, IDR) as the app's own choice stores it, onboarding done.
     */
    fun returningUser(country: String = "IND") {
        stopInfiniteAnimations()
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        App.setAppOnBoarding(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", country)
            .putString("pref_currency", if (country == "IDN") "IDR" else "INR").apply()
    }

    /**
     * Robolectric draws frames without waiting, so an endless Compose animation (loaders, animated headers) would
     * keep the main looper busy forever: such animations are cancelled, as Compose's own test rule does.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun stopInfiniteAnimations() {
        val noInfiniteAnimations = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("no endless animations in tests")
        }
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory { it.createLifecycleAwareWindowRecomposer(noInfiniteAnimations) })
    }

    /** Clicks the Compose element showing [text] (or its nearest clickable parent), once a swipe brings it into the window. */
    fun tap(activity: Activity, text: String) {
        // A list still filling in (the account's rows as its parts load), or a lazy list that drops the row it composed ahead,
        // may take away or move the row found before the swipe: it is scrolled to and looked up once more, after the first try's swipes
        for (attempt in 1..2) {
            if (attempt == 2) scrollTo(activity, text)
            val (view, node) = showing(listOf(activity.window.decorView), text) ?: throw AssertionError("nothing to tap shows \"$text\"")
            try {
                StartHarness.tap(view, node)
                return
            } catch (e: AssertionError) {
                if (attempt == 2) throw e
            }
        }
    }

    /**
     * Chooses [city] in the home search widget's [field] ("Starting from", "To city") as a user does: the tap opens the
     * location picker, the city is tapped in its list, and the picker's result goes back to the home that asked for it.
     */
    @JvmOverloads
    fun chooseCity(home: Activity, field: String, city: String, typed: String? = null) {
        StartHarness.idleUntil { field in StartHarness.visibleTexts(home) }
        tap(home, field)
        val pickerIntent = StartHarness.awaitNextScreen() ?: throw AssertionError("$field opens no picker")
        val picker = StartHarness.launch(pickerIntent)
        // With [typed], the letters go into the picker's search field first, as a user types them.
        if (typed != null) typeText(picker, typed)
        StartHarness.idleUntil { city in StartHarness.visibleTexts(picker) }
        tap(picker, city)
        StartHarness.idleUntil { picker.isFinishing }
        val result = org.robolectric.Shadows.shadowOf(picker)
        org.robolectric.Shadows.shadowOf(home).receiveResult(pickerIntent, result.resultCode, result.resultIntent)
        StartHarness.idleUntil { city in StartHarness.visibleTexts(home) }
    }

    /** Searches buses from [from] to [to] for tomorrow from the home widget, as a user does, and opens the results screen it starts. */
    fun searchTomorrow(home: Activity, from: String, to: String): Activity {
        chooseCity(home, "Starting from", from)
        chooseCity(home, "To city", to)
        tap(home, "Tomorrow")
        return StartHarness.launch(StartHarness.awaitNextScreen() ?: throw AssertionError("the search opens no results"))
    }

    /**
     * A returning user (in [country]) whom the stand-in serves IS_SRP_V2_ENABLED off, as a back end does for a part of its
     * users: [from] to [to] (typed as [typedTo]) tomorrow searched from the home, which opens the legacy results, SearchBuses.
     */
    fun legacyResultsTomorrow(from: String, to: String, typedTo: String? = null, country: String = "IND"): SearchBuses {
        StartHarness.server.serveConfig(country, "FeatureConfig", "IS_SRP_V2_ENABLED", false)
        val home = returningUserHome(country)
        chooseCity(home, "Starting from", from)
        chooseCity(home, "To city", to, typedTo)
        tap(home, "Tomorrow")
        val search = StartHarness.awaitNextScreen() ?: throw AssertionError("the search opens no results")
        assertEquals(SearchBuses::class.java.name, search.component?.className)
        return StartHarness.launch(search) as SearchBuses
    }

    /** Bangalore to Chennai tomorrow searched from [home]: the results screen, once it lists the served bus of Kaveri Travels. */
    fun kaveriResults(home: Activity): Activity {
        val srp = searchTomorrow(home, "Bangalore", "Chennai")
        if (!StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } }) throw AssertionError("no Kaveri Travels bus listed")
        return srp
    }

    /** A returning user's search from home, Bangalore to Chennai tomorrow, the served bus of Kaveri Travels tapped: the results screen. */
    fun tapKaveriBus(): Activity {
        val srp = kaveriResults(returningUserHome())
        tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Kaveri Travels") })
        return srp
    }

    /** The seat screen a user opens from home: Bangalore to Chennai tomorrow, the served bus of Kaveri Travels tapped. */
    fun openKaveriSeats(): Activity {
        tapKaveriBus()
        return StartHarness.launch(StartHarness.awaitNextScreen() ?: throw AssertionError("the bus opens no seat screen"))
    }

    /**
     * "More about bus" tapped on Kaveri's settled seat screen, until the sheet shows [shown]: the sheet loads the bus's
     * details only once the screen has given it its first state (on a later pass), and a tap before that leaves it
     * empty, so, as a user does, it is tapped again (back to the seats, and more about the bus once more).
     */
    fun openBusDetails(seats: Activity, shown: String) {
        val more = seats.findViewById<View>(R.id.more_abt_bus)
        if (!StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) && more.isShown }) throw AssertionError("the seats show no lower deck")
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        val sheet = BottomSheetBehavior.from(seats.findViewById<View>(R.id.info_holder))
        repeat(3) {
            StartHarness.tap(more)
            // the sheet comes up at its peek (the code collapses it): dragged up whole, as a user does
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet fills from five served calls (details, rest stops, reviews, photos, policy): a slow machine takes longer.
            if (StartHarness.idleUntil(Duration.ofSeconds(30)) { shown in StartHarness.visibleTexts(seats) }) return
            StartHarness.tap(more)
        }
        throw AssertionError("More about bus shows no \"$shown\"")
    }

    /** The tab named [name] above the bus's details on the seat screen [seats] (it scrolls the details to its section). */
    fun busDetailsTab(seats: Activity, name: String): TabLayout.Tab {
        val tabs = seats.findViewById<TabLayout>(R.id.new_bus_details_tab)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == name }
    }

    /**
     * Signed in as 81200000001 in Indonesia, the trip [tin] tapped on the home's Bookings tab (an upcoming trip in its list, a
     * past one on its Completed page): the screen the app starts for it, launched, which Indonesia's served configuration
     * (IS_RUBICON_VELRENIA_ENABLED) picks: the Compose trip screen VelreNiaActivity.
     */
    fun openTrip(tin: String): Activity {
        StartHarness.signIn("81200000001")
        val home = returningUserHome("IDN")
        tap(home, "Bookings")
        fun rows(view: View): List<View> =
            if (view.isShown && (view.parent is androidx.recyclerview.widget.RecyclerView || view.parent is android.widget.AbsListView)) listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
        var intent: Intent? = null
        // the lists fill as their trips load: each row is tapped until one starts the screen for [tin]
        StartHarness.idleUntil {
            intent = rows(home.window.decorView).firstNotNullOfOrNull { row ->
                // (past trips come below the upcoming ones: scrolled into the window, as a user does; a row none can reach is passed over)
                if (!StartHarness.scrolledIntoWindow(row)) return@firstNotNullOfOrNull null
                StartHarness.tap(row)
                StartHarness.idleUntil(Duration.ofMillis(200)) { false }
                generateSequence { StartHarness.nextStartedActivity() }.lastOrNull()?.takeIf { it.getStringExtra("ticket_id") == tin }
            }
            intent != null
        }
        assertEquals(VelreNiaActivity::class.java.name, (intent ?: throw AssertionError("no trip $tin on Bookings")).component?.className)
        return StartHarness.launch(intent!!)
    }

    /** A returning user's link [url], as a browser hands it to the app: the screen the app's link routing starts (its intent). */
    fun openLink(url: String): Intent {
        returningUser()
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
        return StartHarness.awaitNextScreen() ?: throw AssertionError("the link opens no screen")
    }

    /** A returning user's link [url] opens the home on its [vertical] tab: the screen the tab starts (its intent). */
    fun openLinkedTab(url: String, vertical: String): Intent {
        val home = openLink(url)
        assertEquals(listOf(Navigator.getHomeScreenClass().name, vertical), listOf(home.component?.className, home.getStringExtra("vertical")))
        StartHarness.launch(home)
        return StartHarness.awaitNextScreen() ?: throw AssertionError("the $vertical tab opens nothing")
    }

    /** The seat layout of Kaveri Travels (route 310001) for the booking's day, as the seat screen loads it from the server. */
    fun kaveriSeatLayout(): SeatLayoutData {
        var layout: SeatLayoutData? = null
        RbNetworkRxAdapter.getResponseAsSingle(
            SeatLayoutRequestBuilder().getSeatLayoutData(
                310001, BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(3), 15926, AppUtils.getAppCurrencyName(),
                false, false, null, null, false, "1", 122, 123
            )
        ).subscribe({ layout = it }, { throw AssertionError(it) })
        if (!StartHarness.idleUntil { layout != null }) throw AssertionError("no seat layout served")
        return layout!!
    }

    /** The app's calendar sheet (a date field's, BOTTOM_CALENDER_VIEW) once [activity] shows it, or null. */
    fun calendarSheet(activity: AppCompatActivity): DialogFragment? {
        var sheet: DialogFragment? = null
        StartHarness.idleUntil {
            sheet = activity.supportFragmentManager.findFragmentByTag("BOTTOM_CALENDER_VIEW") as DialogFragment?
            sheet?.dialog?.isShowing == true
        }
        return sheet?.takeIf { it.dialog?.isShowing == true }
    }

    /** Taps the calendar's cell for [day], as a finger on the month grid showing it does. */
    fun tapCalendarDay(calendar: View, day: DateTime) {
        val cell = calendarDay(calendar, day)
        val grid = cell.parent as GridView
        val position = grid.indexOfChild(cell)
        if (!StartHarness.settledIntoWindow(cell)) throw AssertionError("a swipe can't bring the calendar's $day into the window")
        grid.performItemClick(cell, position, grid.adapter.getItemId(position))
    }

    /** The calendar's cell for [day] in the month grid showing it. */
    fun calendarDay(calendar: View, day: DateTime): View {
        val grids = ArrayList<GridView>()
        fun collect(view: View) {
            if (view is GridView && view.adapter is OTCaldroidGridAdapter) grids.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(calendar)
        val grid = grids.first { grid -> (grid.adapter as OTCaldroidGridAdapter).datetimeList.any { it.isSameDayAs(day) } }
        return grid.getChildAt((grid.adapter as OTCaldroidGridAdapter).datetimeList.indexOfFirst { it.isSameDayAs(day) })
    }

    /** Signed in as [account], the home's My account row [row] (tapped once the tab shows [shown]) opens [screen], launched. */
    fun openAccountScreen(account: String, shown: String, row: String, screen: Class<*>): Activity {
        val intent = openAccountRow(signedInHome(account), shown, row)
        assertEquals(screen.name, intent.component?.className)
        return StartHarness.launch(intent)
    }

    /** Opens My account from the home and, once it shows [shown], taps its [row] (scrolled to): the screen the row starts. */
    fun openAccountRow(home: Activity, shown: String, row: String): Intent {
        tap(home, "My account")
        StartHarness.idleUntil { shown in StartHarness.visibleTexts(home) }
        scrollTo(home, row)
        tap(home, row)
        return StartHarness.awaitNextScreen() ?: throw AssertionError("\"$row\" opens no screen")
    }

    /** The app's windows (the screen's, a sheet's or a dialog's), the latest first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).reversed()
    }

    /** The Compose roots of the app's windows (or of [windows]), the latest window's first. */
    fun windowRoots(windows: List<View> = windows()): List<SemanticsNode> = windows.flatMap { w -> ArrayList<SemanticsNode>().also { collectRoots(w, it) } }

    /** The texts the app's windows show (a sheet is a window of its own), the latest window's first. */
    fun windowTexts(): List<String> = windowRoots().flatMap { texts(it) }

    /** The texts of [node] and of the nodes under it. */
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps [text] in the topmost of the app's windows that shows it (a sheet or dialog over the screen), as a touch would; whether the tap was taken. */
    fun tapInTopWindow(text: String): Boolean {
        val (view, node) = showing(windows(), text) ?: throw AssertionError("no window shows \"$text\"")
        // (StartHarness.tap climbs to the clickable parent; none on the way there may be disabled)
        if (generateSequence(node) { n -> n.parent.takeIf { n.config.getOrNull(SemanticsActions.OnClick) == null } }
                .any { it.config.getOrNull(SemanticsProperties.Disabled) != null }) throw AssertionError("\"$text\" is disabled")
        return StartHarness.tap(view, node)
    }

    /** Types [text] into the screen's Compose text field, as the keyboard does. */
    fun typeText(activity: Activity, text: String) {
        val roots = ArrayList<SemanticsNode>()
        collectRoots(activity.window.decorView, roots)
        // The keyboard types into the focused field (a tapped one), else the first.
        val field = roots.firstNotNullOfOrNull { editable(it, focused = true) } ?: roots.firstNotNullOfOrNull { editable(it) }
            ?: throw AssertionError("no text field to type \"$text\" into")
        field.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
    }

    /** Types [text] into the screen's [index]th Compose text field (in the order the screen shows them), as the keyboard does. */
    fun typeInto(activity: Activity, index: Int, text: String) {
        val roots = ArrayList<SemanticsNode>()
        collectRoots(activity.window.decorView, roots)
        val fields = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.SetText) != null) fields.add(node)
            node.children.forEach { collect(it) }
        }
        roots.forEach { collect(it) }
        fields[index].config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        StartHarness.idleUntil(Duration.ofMillis(500)) { false }
    }

    private fun editable(node: SemanticsNode, focused: Boolean = false): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null && (!focused || node.config.getOrNull(SemanticsProperties.Focused) == true)) node
        else node.children.firstNotNullOfOrNull { editable(it, focused) }

    /** Scrolls the screen's Compose list down, as a user's swipe does, until it shows [text]. */
    fun scrollTo(activity: Activity, text: String) {
        repeat(30) {
            val roots = ArrayList<SemanticsNode>()
            collectRoots(activity.window.decorView, roots)
            if (roots.any { find(it, text) != null }) return
            val list = roots.firstNotNullOfOrNull { scrollable(it) } ?: throw AssertionError("no list to scroll to \"$text\"")
            list.config[SemanticsActions.ScrollBy].action!!(0f, 200f)
            StartHarness.idleUntil(Duration.ofMillis(300)) { false }
        }
        throw AssertionError("scrolling shows no \"$text\"")
    }

    private fun scrollable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true &&
            node.config.getOrNull(SemanticsActions.ScrollBy) != null) node
        else node.children.firstNotNullOfOrNull { scrollable(it) }

    private fun collectRoots(view: View, roots: MutableList<SemanticsNode>) {
        roots.addAll(composeViews(view).map { it.semanticsOwner.unmergedRootSemanticsNode })
    }

    /** The Compose roots (their views) within [view]. */
    fun composeViews(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList<ViewRootForTest>()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) } else emptyList())

    /** The first Compose root (its view) within [views] with its node showing [text]. */
    private fun showing(views: List<View>, text: String): Pair<View, SemanticsNode>? =
        views.flatMap { composeViews(it) }.firstNotNullOfOrNull { v -> find(v.semanticsOwner.unmergedRootSemanticsNode, text)?.let { v.view to it } }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }
}
