/*
 * Holds a lateinit navigation controller that subclasses must assign before any use.
 */
package `in`.redbus.busHire

import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.busHire.utils.NavigationController

open class BusHireBaseActivity : RedbusActionBarActivity() {
    lateinit var navigationController: NavigationController
}
