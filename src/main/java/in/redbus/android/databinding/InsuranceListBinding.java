/*
 * Wraps one inflated insurance_list tree, whose root must be an InsuranceList, holding its two
 * required child views. Either inflate overload inflates the resource without attaching, adds it
 * to the parent if asked, and passes the root to bind. bind looks up both children, then
 * constructs the binding, or throws naming the first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.insurance.InsuranceList;
import in.redbus.android.payment.bus.customerDetails.LinearListView;

public final class InsuranceListBinding implements ViewBinding {
  public final InsuranceList rootView;

  @NonNull
  public final LinearListView insuranceList;

  @NonNull
  public final TextView travelInsuranceText;

  public InsuranceListBinding(@NonNull InsuranceList rootView,
      @NonNull LinearListView insuranceList, @NonNull TextView travelInsuranceText) {
    this.rootView = rootView;
    this.insuranceList = insuranceList;
    this.travelInsuranceText = travelInsuranceText;
  }

  @Override
  @NonNull
  public InsuranceList getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the new root rather than the parent. Attaching happens in
    // the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.insurance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the view that was missing.
      id = R.id.insurance_list;
      LinearListView insuranceList = ViewBindings.findChildViewById(rootView, id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.travel_insurance_text;
      TextView travelInsuranceText = ViewBindings.findChildViewById(rootView, id);
      if (travelInsuranceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an InsuranceList, even when both
      // children were found.
      return new InsuranceListBinding((InsuranceList) rootView, insuranceList, travelInsuranceText);
    }
    // Reached only by a break. It turns the missing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
