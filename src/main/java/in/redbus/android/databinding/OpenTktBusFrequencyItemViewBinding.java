/*
 * Holds typed references to one open_tkt_bus_frequency_item_view tree: a ConstraintLayout root, an
 * SVGImageView from the AndroidSVG library and two TextViews. Both inflate overloads funnel into
 * bind. bind resolves img_day_time, tv_time and txt_bus_count in that order. It builds the
 * instance only when all three are present and otherwise throws naming the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class OpenTktBusFrequencyItemViewBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGImageView imgDayTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtBusCount;

  public OpenTktBusFrequencyItemViewBinding(ConstraintLayout rootView,
      SVGImageView imgDayTime, TextView tvTime, TextView txtBusCount) {
    this.rootView = rootView;
    this.imgDayTime = imgDayTime;
    this.tvTime = tvTime;
    this.txtBusCount = txtBusCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktBusFrequencyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktBusFrequencyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, then added only when attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_bus_frequency_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktBusFrequencyItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break always carries the id of the view that was not found.
    missingId: {
      id = R.id.img_day_time;
      // A plain ImageView with this id would fail here with ClassCastException, since the target
      // type is SVGImageView.
      SVGImageView imgDayTime = ViewBindings.findChildViewById(rootView, id);
      if (imgDayTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_bus_count;
      TextView txtBusCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBusCount == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast.
      return new OpenTktBusFrequencyItemViewBinding((ConstraintLayout) rootView, imgDayTime, tvTime,
          txtBusCount);
    }
    // If img_day_time is missing, the later lookups never run and the message names img_day_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
