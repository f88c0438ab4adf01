/*
 * Binds the cancellation_refund_activity layout: a CoordinatorLayout root with an error-message
 * RelativeLayout, a FrameLayout page container, a ProgressBar, a Toolbar and an included
 * no-internet error screen. bind resolves each child by id in turn. For the include, it wraps the
 * found view in that layout's own binding class, so callers reach the error screen through a
 * nested binding object. A missing child stops construction with a NullPointerException naming its
 * id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CancellationRefundActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout ErrorMsgLayout;

  @NonNull
  public final FrameLayout cancellationRefundPageContainer;

  @NonNull
  public final ProgressBar cancellationRefundProgress;

  /**
   * Holds the binding object built from the included layout rather than the raw view. The included
   * root is reached through this object's getRoot.
   */
  @NonNull
  public final LayoutErrorNoInternetScreenBinding includeLayoutErrorNoInternetScreen;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Expects the nested binding already built; bind creates it from the included root before
   * calling this constructor.
   */
  public CancellationRefundActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout ErrorMsgLayout,
      @NonNull FrameLayout cancellationRefundPageContainer,
      @NonNull ProgressBar cancellationRefundProgress,
      @NonNull LayoutErrorNoInternetScreenBinding includeLayoutErrorNoInternetScreen,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ErrorMsgLayout = ErrorMsgLayout;
    this.cancellationRefundPageContainer = cancellationRefundPageContainer;
    this.cancellationRefundProgress = cancellationRefundProgress;
    this.includeLayoutErrorNoInternetScreen = includeLayoutErrorNoInternetScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationRefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationRefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters without attaching. addView below attaches
    // it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cancellation_refund_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationRefundActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.ErrorMsgLayout;
      // The field and local keep the capitalised name ErrorMsgLayout, matching the id
      // R.id.ErrorMsgLayout.
      RelativeLayout ErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ErrorMsgLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_refund_page_container;
      FrameLayout cancellationRefundPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancellationRefundPageContainer == null) {
        break missingId;
      }

      id = R.id.cancellation_refund_progress;
      ProgressBar cancellationRefundProgress = ViewBindings.findChildViewById(rootView, id);
      if (cancellationRefundProgress == null) {
        break missingId;
      }

      id = R.id.include_layout_error_no_internet_screen;
      // The include's id is looked up like any other child, and the view found here is only a
      // plain View until the next line wraps it.
      View includeLayoutErrorNoInternetScreen = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutErrorNoInternetScreen == null) {
        break missingId;
      }
      // If this nested bind throws, that exception leaves this method directly. It does so before
      // toolbar is checked and without this method's missing-id message.
      LayoutErrorNoInternetScreenBinding binding_includeLayoutErrorNoInternetScreen = LayoutErrorNoInternetScreenBinding.bind(includeLayoutErrorNoInternetScreen);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. The nested binding, not the raw included view,
      // is what gets stored.
      return new CancellationRefundActivityBinding((CoordinatorLayout) rootView, ErrorMsgLayout,
          cancellationRefundPageContainer, cancellationRefundProgress,
          binding_includeLayoutErrorNoInternetScreen, toolbar);
    }
    // For example, if no view has the id R.id.toolbar, id still equals it here, and the message
    // reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
