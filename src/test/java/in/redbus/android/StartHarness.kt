package `in`.redbus.android

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import apiserver.StandInApiServer
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * What the start command and the start tests share: the stand-in API server the app's URL tables
 * point at, launching a screen the way the app's own routing asked for it, letting the main looper
 * and the network run until the screen starts the next one, and reading what a screen shows.
 */
object StartHarness {

    /** One server per JVM: the release URL table reads "app.server.url" once. */
    val server: StandInApiServer by lazy {
        StandInApiServer.start(0).also { System.setProperty("app.server.url", it.baseUrl); System.setProperty("app.socket.url", it.socketUrl) }
    }

    private var hostedApplication: Application? = null

    /** The app's Compose roots (ComposeView, setContent), as Compose's own test rule registers them. */
    private val composeRoots = ArrayList<ViewRootForTest>()

    /** The controllers of the activities [launch] created, to pause, stop or restart them as the system does. */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /**
     * What a device does for the app that Robolectric leaves out, once per application: an Android id (the app
     * sends it as its client id; Robolectric's settings start without one), and the manifest's content providers
     * (androidx.startup's, which initializes WorkManager and the process lifecycle, among them).
     */
    fun host() {
        val application = RuntimeEnvironment.getApplication()
        if (hostedApplication === application) return
        hostedApplication = application
        composeRoots.clear()
        controllers.clear()
        ViewRootForTest.onViewCreatedCallback = { composeRoots.add(it) }
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
        // The app's default process is named for its package (WorkManager runs its work in that process only).
        application.applicationInfo.processName = application.packageName
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The device's network is up and validated (Robolectric's stand-in network reports no capabilities).
        val connectivity = application.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Play services' maps engine, which the host lacks (the map never loads here): camera moves are only described.
        com.google.android.gms.maps.CameraUpdateFactory.zza(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate::class.java)) { _, method, args ->
            if (method.name == "asBinder") null else com.google.android.gms.dynamic.ObjectWrapper.wrap(method.name + args?.toList())
        } as com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
    }

    /** The activity the manifest names for MAIN/LAUNCHER. */
    fun launcherIntent(): Intent {
        val application = RuntimeEnvironment.getApplication()
        host()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        val launcher = application.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(launcher.packageName, launcher.name)
    }

    /** A device (its Android id) with [account] signed in as the app stores a phone sign-in: the flag, the number and the AuthToken the server sent. */
    fun signIn(account: String) {
        host()
        AuthUtils.setEmailOrPhoneSignedIn()
        AuthUtils.setPhoneNumber(account)
        Utils.saveAuthToken(account)
    }

    /** Creates, starts and resumes the activity the intent names (or the one the manifest resolves it to). */
    fun launch(intent: Intent): Activity {
        host()
        val className = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(className) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, intent).also { controllers.add(it) }.create()
        // As on a device, an activity that finishes in its onCreate is destroyed at once, never started or resumed
        if (controller.get().isFinishing) return controller.destroy().get()
        return controller.start().postCreate(null).resume().visible().get().also(::showWindow)
    }

    /** The controller of an activity [launch] created (this application's). */
    fun controllerOf(activity: Activity): ActivityController<out Activity> = controllers.single { it.get() === activity }

    /**
     * A device's window manager shows a resumed activity's window; Robolectric's leaves it app-invisible, so its views
     * take their window as GONE, and what waits to be shown waits for ever (a Lottie animation, and what its end shows).
     * Their window is shown to the views alone: Robolectric's window draws no more than before.
     */
    private fun showWindow(activity: Activity) {
        val decor = activity.window.decorView
        val attachInfo = ReflectionHelpers.getField<Any?>(decor, "mAttachInfo") ?: return
        ReflectionHelpers.setField(attachInfo, "mWindowVisibility", View.VISIBLE)
        decor.dispatchWindowVisibilityChanged(View.VISIBLE)
        ReflectionHelpers.callInstanceMethod<Any>(View::class.java, decor, "dispatchVisibilityAggregated", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    /**
     * Runs the main looper (its clock moving 100 ms a step) while the network threads answer,
     * until [done] holds or [timeout] of looper time and of wall-clock time have passed. Returns whether [done] held.
     */
    fun idleUntil(timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean): Boolean {
        val mainLooper = shadowOf(Looper.getMainLooper())
        val start = System.nanoTime()
        var waited = Duration.ZERO
        // Looper time first (100 ms a step, the network threads getting 20 ms). The looper's clock runs ahead of the wall clock,
        // while the server and background threads work by the wall clock: on a slow machine, go on for the same time by the
        // wall clock, the looper's clock keeping pace with it (50 ms a step) as on a device
        while (waited < timeout || System.nanoTime() - start < timeout.toNanos()) {
            val byWallClock = waited >= timeout
            mainLooper.idleFor(Duration.ofMillis(if (byWallClock) 50 else 100))
            // A device lays a Compose root out in its next frame's draw; Robolectric draws no frames (Compose's test rule does the same)
            composeRoots.filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            // A device's frame also steps the scrolls under way (a ViewPager's page change, a smooth scroll); Robolectric draws none
            controllers.map { it.get() }.filter { !it.isDestroyed }.forEach { computeScrolls(it.window.decorView) }
            if (done()) return true
            Thread.sleep(if (byWallClock) 50 else 20)
            waited = waited.plusMillis(100)
        }
        return done()
    }

    private fun computeScrolls(view: View) {
        if (!view.isShown) return
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) computeScrolls(view.getChildAt(i))
    }

    /** The next activity the app started (from any screen), or null. */
    fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the app's routing to start a screen and returns its intent, or null. */
    fun awaitNextScreen(timeout: Duration = Duration.ofSeconds(20)): Intent? {
        var next: Intent? = null
        idleUntil(timeout) {
            next = nextStartedActivity()
            next != null
        }
        return next
    }

    /** Waits for the app to start a screen; where it started more than one at once, the one a user sees: the last started, on top. */
    fun awaitShownScreen(timeout: Duration = Duration.ofSeconds(20)): Intent? =
        awaitNextScreen(timeout)?.let { first -> generateSequence { nextStartedActivity() }.lastOrNull() ?: first }

    /**
     * Delivers a data message with the Firebase message [id] and [extras] to the app's FCMService as Play services does,
     * taps the notification it shows, and returns the intent of the screen that opens.
     */
    fun openPush(id: String, vararg extras: Pair<String, String>): Intent {
        val notifications = deliverPush(id, *extras)
        if (!idleUntil { notifications.allNotifications.isNotEmpty() }) throw AssertionError("the push shows no notification")
        notifications.allNotifications.first().contentIntent.send()
        return awaitNextScreen() ?: throw AssertionError("the notification opens no screen")
    }

    /** Delivers a data message with the Firebase message [id] and [extras] to the app's FCMService as Play services does; returns the notifications' shadow. */
    fun deliverPush(id: String, vararg extras: Pair<String, String>): org.robolectric.shadows.ShadowNotificationManager {
        Robolectric.buildService(`in`.redbus.android.notification.FCMService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234567890").putExtra("google.message_id", id)
                .apply { extras.forEach { (key, value) -> putExtra(key, value) } })
        return shadowOf(App.getContext().getSystemService(android.app.NotificationManager::class.java))
    }

    /**
     * The texts the screen shows: visible text views and the texts of Compose content; not one that lies wholly past the
     * window's left or right edge with no parent that scrolls sideways to it, which no user can see.
     */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts, false)
        return texts
    }

    private fun collectTexts(view: View, texts: MutableList<String>, sideways: Boolean) {
        if (!view.isShown) return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (!sideways && pastSide(at[0].toFloat(), view.width, view.rootView.width)) return
        if (view is TextView && !view.text.isNullOrBlank()) {
            texts.add(view.text.toString())
        }
        val scrolls = sideways || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
        if (view is ViewRootForTest) {
            collectSemanticTexts(view.semanticsOwner.unmergedRootSemanticsNode, texts, scrolls, view.rootView.width)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts, scrolls)
        }
    }

    private fun collectSemanticTexts(node: SemanticsNode, texts: MutableList<String>, sideways: Boolean, windowWidth: Int) {
        if (!sideways && pastSide(node.positionInWindow.x, node.size.width, windowWidth)) return
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) texts.add(it.text) }
        val scrolls = sideways || node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
        node.children.forEach { collectSemanticTexts(it, texts, scrolls, windowWidth) }
    }

    /** Whether what lies at [x] (px in the window), [width] wide, lies wholly past the window's left or right edge. */
    private fun pastSide(x: Float, width: Int, windowWidth: Int): Boolean =
        windowWidth > 0 && (x >= windowWidth || x + width <= 0 && (width > 0 || x < 0))

    /** Whether the view is shown whole within its window, where a user sees it without scrolling. */
    fun inWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return view.isShown && view.height > 0 && view.width > 0 && at[1] >= 0 && at[1] + view.height <= view.rootView.height &&
            at[0] >= 0 && at[0] + view.width <= view.rootView.width
    }

    /**
     * Taps [view] as a finger does: only once a swipe brings it whole into the window, and only where no other shown view that
     * takes touches lies over its centre (the view itself, a view inside it or one of its parents may take it); else the test
     * fails. Whether the tap was taken.
     */
    fun tap(view: View): Boolean {
        if (!settledIntoWindow(view)) throw AssertionError("a swipe can't bring ${describe(view)} into the window")
        coveringView(view)?.let { throw AssertionError("${describe(it)} lies over ${describe(view)}") }
        return view.performClick()
    }

    /** The shown view that takes a touch at [view]'s centre in its place (one over it), or null where the touch reaches [view]. */
    fun coveringView(view: View): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val taker = takerAt(view.rootView, at[0] + view.width / 2, at[1] + view.height / 2)
        return taker.takeIf { taker != null && generateSequence(taker) { it.parent as? View }.none { it === view } &&
            generateSequence(view) { it.parent as? View }.none { it === taker } }
    }

    /** The view a touch at ([x], [y]) in the window reaches first, as a window hands it on: the topmost shown, enabled view there that takes touches. */
    private fun takerAt(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (!view.isShown || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        val kids = if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ it.value.z }, { it.index })) else emptyList()
        return kids.asReversed().firstNotNullOfOrNull { takerAt(it.value, x, y) } ?: view.takeIf { it.isEnabled && (it.isClickable || it.isLongClickable) }
    }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return "${view.javaClass.simpleName} ${id ?: (view as? TextView)?.text ?: ""} (at ${at[0]},${at[1]}, ${view.width}x${view.height} px)"
    }

    /**
     * Taps the Compose [node] shown in [root] (a window's view) as a finger does: the node, or its nearest clickable parent, brought
     * into the window as a swipe does (its scrolling parents scrolled until it lies in their view and the window); the test fails
     * when it can't be. Whether the tap was taken.
     */
    fun tap(root: View, node: SemanticsNode): Boolean {
        var target = node
        while (target.config.getOrNull(SemanticsActions.OnClick) == null) {
            target = target.parent ?: throw AssertionError("\"${textOf(node)}\" can't be tapped")
        }
        if (!settledIntoWindow(root, target)) {
            throw AssertionError("a swipe can't bring \"${textOf(node)}\" into the window (at ${target.positionInWindow}, ${target.size}, shown ${target.boundsInWindow}, window ${root.rootView.width}x${root.rootView.height})")
        }
        // A lazy list that moves under the swipe (rows added above as the screen's parts load) may lay another row out in
        // the node's place: a finger would touch that row, so the tap fails instead
        fun now(at: SemanticsNode): SemanticsNode? = if (at.id == node.id) at else at.children.firstNotNullOfOrNull { now(it) }
        (root as? ViewRootForTest)?.let { now(it.semanticsOwner.unmergedRootSemanticsNode) }?.let {
            if (textOf(it) != textOf(node)) throw AssertionError("\"${textOf(node)}\" moved under the swipe: \"${textOf(it)}\" lies in its place")
        }
        return target.config[SemanticsActions.OnClick].action!!()
    }

    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "node ${node.id}"

    /** [node]'s scrolling parents (Compose's, then the views holding its Compose root) asked to show it whole, as a swipe does: whether it now lies in the window. */
    fun scrolledIntoWindow(root: View, node: SemanticsNode): Boolean {
        // A lazy list's row composed ahead of its scroll is not placed yet: the list is swiped on (then back) until it is
        val list = generateSequence(node.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        var forward = true
        repeat(60) {
            if (node.layoutInfo.isPlaced || list == null) return@repeat
            val vertical = list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
            val range = vertical ?: list.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) ?: return@repeat
            if (forward && range.value() >= range.maxValue()) forward = false
            val step = (if (vertical != null) list.boundsInWindow.height else list.boundsInWindow.width) * 0.6f * (if (forward) 1 else -1)
            list.config[SemanticsActions.ScrollBy].action!!(if (vertical != null) 0f else step, if (vertical != null) step else 0f)
            idleUntil(Duration.ofMillis(200)) { false }
        }
        // Where the node lies, whole (boundsInWindow is cut to what its parents show)
        fun whole() = androidx.compose.ui.geometry.Rect(node.positionInWindow, node.size.let { androidx.compose.ui.geometry.Size(it.width.toFloat(), it.height.toFloat()) })
        var parent = node.parent
        while (parent != null) {
            val scroll = parent.config.getOrNull(SemanticsActions.ScrollBy)
            if (scroll != null) {
                val port = parent.boundsInWindow
                val at = whole()
                fun delta(start: Float, end: Float, portStart: Float, portEnd: Float) =
                    if (start < portStart) start - portStart else if (end > portEnd) minOf(end - portEnd, start - portStart) else 0f
                val dx = if (parent.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null) delta(at.left, at.right, port.left, port.right) else 0f
                val dy = if (parent.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) delta(at.top, at.bottom, port.top, port.bottom) else 0f
                if (dx != 0f || dy != 0f) {
                    scroll.action!!(dx, dy)
                    idleUntil(Duration.ofMillis(300)) { false }
                }
            }
            parent = parent.parent
        }
        val inRoot = node.positionInRoot
        root.requestRectangleOnScreen(android.graphics.Rect(inRoot.x.toInt(), inRoot.y.toInt(), inRoot.x.toInt() + node.size.width, inRoot.y.toInt() + node.size.height), true)
        idleUntil(Duration.ofMillis(100)) { false }
        val at = whole()
        val shown = node.boundsInWindow
        return root.isShown && at.width > 0 && at.height > 0 && at.left >= -0.5f && at.top >= -0.5f &&
            at.right <= root.rootView.width + 0.5f && at.bottom <= root.rootView.height + 0.5f &&
            shown.width >= at.width - 1f && shown.height >= at.height - 1f
    }

    /** [view]'s scrolling parents asked to bring it whole into the window, as a swipe does: whether it now lies there. */
    fun scrolledIntoWindow(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        return inWindow(view)
    }

    /** [scrolledIntoWindow], once what moves has come to rest (a sheet still rising, a list still settling), as a finger waits for it. */
    fun settledIntoWindow(view: View): Boolean = scrolledIntoWindow(view) || idleUntil(Duration.ofSeconds(5)) { scrolledIntoWindow(view) }

    fun settledIntoWindow(root: View, node: SemanticsNode): Boolean = scrolledIntoWindow(root, node) || idleUntil(Duration.ofSeconds(5)) { scrolledIntoWindow(root, node) }

    /**
     * A payment page loads nothing here: its redirect, as the stand-in answers it for [pageUrl], is played on [web]'s
     * client, which goes on as the page's end would.
     */
    fun playRedirect(web: android.webkit.WebView, pageUrl: String) {
        val endUrl = (java.net.URL(pageUrl).openConnection() as java.net.HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
        shadowOf(web).webViewClient.onPageStarted(web, endUrl, null)
    }

    /** The platform's clock (which Robolectric starts near 1970, where the app's own reads the real time) set to now, before the app starts. */
    fun platformClockToNow() = SystemClock.setCurrentTimeMillis(System.currentTimeMillis())

    /** Draws the screen's window into a PNG. */
    fun savePng(activity: Activity, file: File) {
        savePng(activity.window, file)
    }

    /** Draws [window] (a screen's, or a sheet's over it) into a PNG; the drawing. */
    fun savePng(window: Window, file: File): Bitmap {
        val bitmap = drawWindow(window)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** The screen's window drawn as a device draws it (with GraphicsMode NATIVE), on white. */
    fun drawWindow(activity: Activity): Bitmap = drawWindow(activity.window)

    /** [window] (a screen's, or a sheet's over it) drawn as a device draws it (with GraphicsMode NATIVE), on white. */
    fun drawWindow(window: Window): Bitmap {
        val root = window.decorView
        val metrics = window.context.resources.displayMetrics
        if (root.width == 0 || root.height == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        return bitmap
    }

    /**
     * The contrast, in [window], between a pixel of [text]'s letters (the one nearest its middle row) and the nearest
     * beside it in that row that its letters alone leave blank (what is drawn there: its own background, or what is under it).
     */
    fun contrast(text: TextView, window: Bitmap): Double {
        val background = text.background.also { text.background = null }
        val alone = Bitmap.createBitmap(text.width, text.height, Bitmap.Config.ARGB_8888).also { text.draw(Canvas(it)) }
        text.background = background
        val at = IntArray(2).also(text::getLocationInWindow)
        val (x, y) = (0 until alone.height).flatMap { y -> (0 until alone.width).map { x -> x to y } }
            .filter { (x, y) -> alone.getPixel(x, y) == text.currentTextColor }.minBy { (_, y) -> Math.abs(2 * y - alone.height) }
        val blank = ((x downTo 0) + (x until alone.width)).first { alone.getPixel(it, y) == 0 }
        return ColorUtils.calculateContrast(window.getPixel(at[0] + x, at[1] + y), window.getPixel(at[0] + blank, at[1] + y))
    }
}

/** A test of a job on the stand-in server, which starts (logging its requests) before Robolectric creates the app. */
abstract class StandInServerTest {

    companion object {
        /** A crash of the app's during the test: what the device's handler reported. */
        @Volatile
        var crash: Throwable? = null

        /**
         * Before the app is created: its URL table reads the server's address once, and the platform's clock (which
         * Robolectric starts near 1970, where the app's own reads the real time) reads today, as a device's does. The
         * JVM has no handler of the platform's for an exception no thread catches (a device's logs it as fatal and ends
         * the app): the one here prints it and keeps it for the test's end, so that Crashlytics, which passes it on,
         * does not end the JVM.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.logRequests()
            StartHarness.platformClockToNow()
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
                if (crash == null) crash = e
            }
        }
    }

    /** The app did not crash while the test ran (a thread of its left an exception uncaught); the server's own values for the test end. */
    @After
    fun noCrash() {
        StartHarness.server.serveShippedConfig()
        crash?.let { throw AssertionError("the app crashed", it) }
    }
}
