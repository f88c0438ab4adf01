/*
 * Gives typed access to the views of the customer information layout, including two custom layout
 * classes and an included insurance list layout. The inflate overloads create the view tree and
 * pass it to bind. Bind resolves each child ID in a fixed order and builds the binding through the
 * constructor. A missing child stops bind with an exception naming that ID, so a binding returned
 * by bind has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.passengerview.ContactsLayout;
import in.redbus.android.busBooking.passengerview.PassengersLayout;

public final class ActivityPfCustInfoBinding implements ViewBinding {
  /**
   * Layout root; bind casts the passed view to RelativeLayout, so the layout's root element must
   * be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Custom view type from the passenger view package; the view found under co_traveller_container
   * must be of this class, or bind fails with a cast error.
   */
  @NonNull
  public final PassengersLayout coTravellerContainer;

  @NonNull
  public final TextView contactInfoTAndC;

  @NonNull
  public final ContactsLayout contentView;

  @NonNull
  public final Button continueButton;

  /**
   * Nested binding for the included insurance list layout, not a view itself.
   */
  @NonNull
  public final InsuranceListBinding insuranceListView;

  @NonNull
  public final LinearLayout policyBenefits;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout refundPromoLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView tvTermsConditionsView;

  /**
   * Stores the references as given; nothing here checks them, so direct callers must pass views
   * from one tree.
   */
  public ActivityPfCustInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PassengersLayout coTravellerContainer, @NonNull TextView contactInfoTAndC,
      @NonNull ContactsLayout contentView, @NonNull Button continueButton,
      @NonNull InsuranceListBinding insuranceListView, @NonNull LinearLayout policyBenefits,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout refundPromoLayout,
      @NonNull ScrollView scrollview, @NonNull LinearLayout termsLayout,
      @NonNull TextView tvTermsConditionsView) {
    this.rootView = rootView;
    this.coTravellerContainer = coTravellerContainer;
    this.contactInfoTAndC = contactInfoTAndC;
    this.contentView = contentView;
    this.continueButton = continueButton;
    this.insuranceListView = insuranceListView;
    this.policyBenefits = policyBenefits;
    this.progressBar = progressBar;
    this.refundPromoLayout = refundPromoLayout;
    this.scrollview = scrollview;
    this.termsLayout = termsLayout;
    this.tvTermsConditionsView = tvTermsConditionsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPfCustInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPfCustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; adding to it happens below so that
    // inflate returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_pf_cust_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPfCustInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.co_traveller_container;
      // Assignment to PassengersLayout casts the found view; a view of another class under this ID
      // throws ClassCastException instead of the missing-view error.
      PassengersLayout coTravellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (coTravellerContainer == null) {
        break missingId;
      }

      id = R.id.contact_info_t_and_c;
      TextView contactInfoTAndC = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTAndC == null) {
        break missingId;
      }

      id = R.id.contentView;
      ContactsLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.insurance_list_view;
      // Found as a plain View because it is the root of an included layout, which is wrapped in
      // InsuranceListBinding next.
      View insuranceListView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceListView == null) {
        break missingId;
      }
      // Errors raised inside InsuranceListBinding.bind surface here, before policy_benefits and
      // the later IDs are looked up.
      InsuranceListBinding binding_insuranceListView = InsuranceListBinding.bind(insuranceListView);

      id = R.id.policy_benefits;
      LinearLayout policyBenefits = ViewBindings.findChildViewById(rootView, id);
      if (policyBenefits == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refund_promo_layout;
      LinearLayout refundPromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundPromoLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions_view;
      TextView tvTermsConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditionsView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the RelativeLayout cast then fails if the
      // layout's root has another type.
      return new ActivityPfCustInfoBinding((RelativeLayout) rootView, coTravellerContainer,
          contactInfoTAndC, contentView, continueButton, binding_insuranceListView, policyBenefits,
          progressBar, refundPromoLayout, scrollview, termsLayout, tvTermsConditionsView);
    }
    // e.g. if scrollview is absent, id still holds R.id.scrollview and the message ends with the
    // full resource name ending in id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
