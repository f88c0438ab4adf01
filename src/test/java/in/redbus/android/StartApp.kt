package `in`.redbus.android

import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command: `mvn -B test -Dtest=StartApp -DstartApp=true` (skipped in the normal test
 * run). The stand-in API server starts and the app's URL tables point at it; Robolectric creates
 * the manifest's application (App) and launches the launcher activity; then, screen by screen, the
 * app's own routing picks the next one, which is launched in turn. For each screen reached, what
 * it shows is printed and written, with a PNG of it, under target/screens/ (screens.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private const val MAX_SCREENS = 6

        @BeforeClass
        @JvmStatic
        fun startServer() {
            assumeTrue("the start command runs with -DstartApp=true", java.lang.Boolean.getBoolean("startApp"))
            StartHarness.server
            StartHarness.platformClockToNow()
        }
    }

    @Test
    fun start() {
        val outDir = File("target/screens")
        outDir.mkdirs()
        val report = StringBuilder("Stand-in API server: ${StartHarness.server.baseUrl}\n")
        var intent = StartHarness.launcherIntent()
        for (index in 1..MAX_SCREENS) {
            val activity = try {
                StartHarness.launch(intent)
            } catch (e: Exception) {
                report.append("\nScreen $index: ${intent.component?.className} does not open: $e\n")
                break
            }
            // Let the screen load what it loads before it is read (and before its routing moves on).
            StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
            val name = activity.javaClass.simpleName
            val png = File(outDir, "%02d-%s.png".format(index, name))
            StartHarness.savePng(activity, png)
            report.append("\nScreen $index: ${activity.javaClass.name}\n")
            StartHarness.visibleTexts(activity).forEach { report.append("  | ").append(it).append('\n') }
            report.append("  image: ${png.path}\n")
            val next = StartHarness.awaitNextScreen() ?: break
            report.append("  -> starts ${next.component?.className}\n")
            intent = next
        }
        File(outDir, "screens.txt").writeText(report.toString())
        println(report)
    }
}
