/*
 * Binds the additonal_services_title_row layout, a ConstraintLayout root with a title TextView and
 * a detail TextView. It can be used on its own through inflate. AdditionalServicesRowBinding also
 * calls its bind on an already inflated child, so that row can expose it as a nested binding. bind
 * checks both children before construction and throws a NullPointerException naming the first
 * missing id.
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

import in.redbus.android.R;

public final class AdditonalServicesTitleRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalServices;

  @NonNull
  public final TextView additionalServicesDetail;

  public AdditonalServicesTitleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalServices, @NonNull TextView additionalServicesDetail) {
    this.rootView = rootView;
    this.additionalServices = additionalServices;
    this.additionalServicesDetail = additionalServicesDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditonalServicesTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the title row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditonalServicesTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and addView attaches the row when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.additonal_services_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditonalServicesTitleRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When this bind is reached from AdditionalServicesRowBinding, the exception raised below
    // names a child of the title row, not of the outer row.
    missingId: {
      id = R.id.additional_services;
      TextView additionalServices = ViewBindings.findChildViewById(rootView, id);
      if (additionalServices == null) {
        break missingId;
      }

      id = R.id.additional_services_detail;
      TextView additionalServicesDetail = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesDetail == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. When it is the included container of the outer row,
      // that container's own view type decides whether this cast succeeds.
      return new AdditonalServicesTitleRowBinding((ConstraintLayout) rootView, additionalServices,
          additionalServicesDetail);
    }
    // The name comes from whichever of the two ids was last assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
