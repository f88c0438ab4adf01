/*
 * Gives typed access to a rest-stop display screen whose ConstraintLayout root holds a progress
 * bar, a RecyclerView list and two TextViews. The inflate overloads create the tree and pass its
 * root to bind, which can also be called on a view inflated elsewhere. bind does no lookup for
 * constrainLayoutReststop: it is the root itself, so that field and rootView are the same object.
 * The other four children are found by id, and the first one absent stops the binding with an
 * exception that names its resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestStopsDislpayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root by a cast and not found as a child.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutReststop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRestStopList;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvNoRestStop;

  public RestStopsDislpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutReststop, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvRestStopList, @NonNull TextView tvErrorText,
      @NonNull TextView tvNoRestStop) {
    this.rootView = rootView;
    this.constrainLayoutReststop = constrainLayoutReststop;
    this.progressBar = progressBar;
    this.rvRestStopList = rvRestStopList;
    this.tvErrorText = tvErrorText;
    this.tvNoRestStop = tvNoRestStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopsDislpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopsDislpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, never by the inflater, so the root is added at most once.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rest_stops_dislpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopsDislpayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child could be reported.
      ConstraintLayout constrainLayoutReststop = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. If both progress_bar and
      // tv_error_text are absent, only progress_bar is named.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_rest_stop_list;
      RecyclerView rvRestStopList = ViewBindings.findChildViewById(rootView, id);
      if (rvRestStopList == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_no_rest_stop;
      TextView tvNoRestStop = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRestStop == null) {
        break missingId;
      }

      return new RestStopsDislpayBinding((ConstraintLayout) rootView, constrainLayoutReststop,
          progressBar, rvRestStopList, tvErrorText, tvNoRestStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
