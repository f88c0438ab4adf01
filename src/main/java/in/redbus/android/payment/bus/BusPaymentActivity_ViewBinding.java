/*
 * Connects a BusPaymentActivity to its views. The constructor looks up the banner layout, close
 * icon and app bar by id, stores them in the activity's fields and wires the close icon to
 * detachOTG; unbind later clears those fields and the click listener. A binding may be unbound
 * only once.
 */
package in.redbus.android.payment.bus;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public class BusPaymentActivity_ViewBinding implements Unbinder {
  private BusPaymentActivity target;

  private View imgCloseView;

  @UiThread
  public BusPaymentActivity_ViewBinding(BusPaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusPaymentActivity_ViewBinding(final BusPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.otg_banner, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'detachOTG'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Debounced listener, so a quick double tap on the close icon triggers detachOTG once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.detachOTG();
      }
    });
    target.customerAppBarLayout = Utils.findRequiredViewAsType(source, R.id.customAppBarLayout, "field 'customerAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the exception above.
    this.target = null;

    target.mConstraintLayout = null;
    target.imgClose = null;
    target.customerAppBarLayout = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
