package `in`.redbus.android

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * What a device's print service does with a print request (PrintManager.print) and Robolectric leaves out (it has no
 * print spooler): it takes the job, its name and the app's document adapter. The system's print dialog, which would then
 * have the adapter lay out and write the pages, is not here. Registered for every run in robolectric.properties.
 */
@Implements(PrintManager::class)
class ShadowPrintSpooler {

    class Request(val name: String, val adapter: PrintDocumentAdapter)

    companion object {
        /** The print requests taken in this run, oldest first. */
        @JvmField
        val requests = mutableListOf<Request>()

        @JvmStatic
        @Resetter
        fun reset() = requests.clear()
    }

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        requests.add(Request(printJobName, documentAdapter))
        return null
    }
}
