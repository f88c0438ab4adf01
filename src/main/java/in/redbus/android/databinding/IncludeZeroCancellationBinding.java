/*
 * Binds a LinearLayout root with six children: five TextViews and one ProgressBar. Callers inflate
 * the layout, optionally into a parent, or bind an existing root. bind looks up each child by id
 * and either constructs the binding with all six or throws naming the first absent id. Fields are
 * final, so a binding stays tied to its view tree; inflating again gives a new tree and a new
 * binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeZeroCancellationBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancTimeTill;

  @NonNull
  public final TextView extraDetail;

  @NonNull
  public final TextView knowLessMessage;

  @NonNull
  public final TextView knowMoreMessage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as a TextView. bind assigns the view found under this id to a TextView, so a view of
   * another class there throws ClassCastException.
   */
  @NonNull
  public final TextView zcafeImage;

  public IncludeZeroCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancTimeTill, @NonNull TextView extraDetail,
      @NonNull TextView knowLessMessage, @NonNull TextView knowMoreMessage,
      @NonNull ProgressBar progressBar, @NonNull TextView zcafeImage) {
    this.rootView = rootView;
    this.cancTimeTill = cancTimeTill;
    this.extraDetail = extraDetail;
    this.knowLessMessage = knowLessMessage;
    this.knowMoreMessage = knowMoreMessage;
    this.progressBar = progressBar;
    this.zcafeImage = zcafeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeZeroCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeZeroCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_zero_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeZeroCancellationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups go in this order: canc_time_till, extra_detail, know_less_message,
      // know_more_message, progress_bar, zcafeImage. If the first three exist but
      // know_more_message does not, the error names know_more_message.
      id = R.id.canc_time_till;
      TextView cancTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (cancTimeTill == null) {
        break missingId;
      }

      id = R.id.extra_detail;
      TextView extraDetail = ViewBindings.findChildViewById(rootView, id);
      if (extraDetail == null) {
        break missingId;
      }

      id = R.id.know_less_message;
      TextView knowLessMessage = ViewBindings.findChildViewById(rootView, id);
      if (knowLessMessage == null) {
        break missingId;
      }

      id = R.id.know_more_message;
      TextView knowMoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zcafeImage;
      TextView zcafeImage = ViewBindings.findChildViewById(rootView, id);
      if (zcafeImage == null) {
        break missingId;
      }

      // Reached only after all six children were found. The root cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new IncludeZeroCancellationBinding((LinearLayout) rootView, cancTimeTill, extraDetail,
          knowLessMessage, knowMoreMessage, progressBar, zcafeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
