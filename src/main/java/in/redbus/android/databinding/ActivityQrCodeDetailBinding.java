/*
 * Binds the QR code detail screen under a CoordinatorLayout root. bind finds the tab layout,
 * toolbar and title. It also turns the included QR code layout into its own LayoutQrCodeBinding,
 * so callers reach that section through a nested binding rather than through raw views. inflate
 * produces the tree and delegates to bind, which throws a NullPointerException naming the first
 * missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class ActivityQrCodeDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included layout; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutQrCodeBinding layoutQRCode;

  @NonNull
  public final TabLayout tabLayoutQRCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityQrCodeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutQrCodeBinding layoutQRCode, @NonNull TabLayout tabLayoutQRCode,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutQRCode = layoutQRCode;
    this.tabLayoutQRCode = tabLayoutQRCode;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it when asked, so true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutQRCode;
      // The include is fetched as a plain View and checked for null before being wrapped by the
      // nested binding.
      View layoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCode == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding is built before this
      // screen's remaining views are looked up.
      LayoutQrCodeBinding binding_layoutQRCode = LayoutQrCodeBinding.bind(layoutQRCode);

      id = R.id.tabLayoutQRCode;
      TabLayout tabLayoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutQRCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityQrCodeDetailBinding((CoordinatorLayout) rootView,
      binding_layoutQRCode, tabLayoutQRCode, toolbar, tvTitle);
    }
    // Reached only through a break, with id naming the first missing view; for example,
    // R.id.toolbar if the include and the tabs were found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
