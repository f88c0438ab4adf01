/*
 * Base class for payment instrument view components. The root view is built lazily on first access
 * through getRootViewGroup, using the container, the instrument id and the layout. The tag and
 * viewId are read from that root, and removeComponent detaches it from the container.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState

abstract class BaseInstrumentComponent<S : PaymentInstrumentState>(@LayoutRes layoutId: Int, instrumentId: Int, val container: ViewGroup, val dispatchAction: (action: Action) -> Unit) : BaseViewComponent<S>() {
    override val root: View by lazyAndroid { getRootViewGroup(container, instrumentId, layoutId) }

    override val tag: Any
        get() = root.tag

    override val viewId: Int
        get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }
}
