/*
 * Binds the insurance_item layout, one selectable insurance option made of a RelativeLayout with
 * three text views and a checkbox. inflate creates the tree and passes its root to bind, which
 * resolves the four children in declaration order and builds the holder. Callers then read or
 * update the texts and the checkbox through the final fields; the class keeps no other state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class InsuranceItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView insuranceLongDescription;

  @NonNull
  public final TextView insuranceShortDetails;

  @NonNull
  public final TextView policyBenefits;

  @NonNull
  public final CheckBox selectInsuranceCheckBox;

  public InsuranceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView insuranceLongDescription, @NonNull TextView insuranceShortDetails,
      @NonNull TextView policyBenefits,
      @NonNull CheckBox selectInsuranceCheckBox) {
    this.rootView = rootView;
    this.insuranceLongDescription = insuranceLongDescription;
    this.insuranceShortDetails = insuranceShortDetails;
    this.policyBenefits = policyBenefits;
    this.selectInsuranceCheckBox = selectInsuranceCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params without attaching it; addView attaches it
    // only when asked, so a null parent is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.insurance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id, which ends up in the exception.
    int id;
    // Lookups stop at the first absent child: if insurance_long_description exists but
    // insurance_short_details does not, id still holds R.id.insurance_short_details at the break,
    // and the exception names that id while policy_benefits and the checkbox are never searched.
    missingId: {
      id = R.id.insurance_long_description;
      TextView insuranceLongDescription = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLongDescription == null) {
        break missingId;
      }

      id = R.id.insurance_short_details;
      TextView insuranceShortDetails = ViewBindings.findChildViewById(rootView, id);
      if (insuranceShortDetails == null) {
        break missingId;
      }

      id = R.id.policy_benefits;
      TextView policyBenefits = ViewBindings.findChildViewById(rootView, id);
      if (policyBenefits == null) {
        break missingId;
      }

      id = R.id.select_insurance_check_box;
      CheckBox selectInsuranceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectInsuranceCheckBox == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; the four children are passed in the constructor's
      // parameter order.
      return new InsuranceItemBinding((RelativeLayout) rootView, insuranceLongDescription,
          insuranceShortDetails, policyBenefits, selectInsuranceCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
