/*
 * Binds a scrolling referral page holding two instances of one details layout, a how-it-works
 * section, an FAQ card and two guidelines. inflate builds the tree from R.layout.layout_referer.
 * bind finds each included view by id and wraps it in that layout's own binding, so callers reach
 * nested children through busReferral, rPoolReferral and howItWorksSection rather than through
 * fields of this class.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutRefererBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * busReferral and rPoolReferral share one binding type: the same layout appears twice, told
   * apart only by the id of each include.
   */
  @NonNull
  public final LayoutRefererDetailsBinding busReferral;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ReferHowItWorkFragmentBinding howItWorksSection;

  @NonNull
  public final LayoutRefererDetailsBinding rPoolReferral;

  @NonNull
  public final CardView viewFaq;

  /**
   * Stores views and nested bindings unchecked; bind ensures each was found under this root.
   */
  public LayoutRefererBinding(@NonNull ScrollView rootView,
      @NonNull LayoutRefererDetailsBinding busReferral, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ReferHowItWorkFragmentBinding howItWorksSection,
      @NonNull LayoutRefererDetailsBinding rPoolReferral, @NonNull CardView viewFaq) {
    this.rootView = rootView;
    this.busReferral = busReferral;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.howItWorksSection = howItWorksSection;
    this.rPoolReferral = rPoolReferral;
    this.viewFaq = viewFaq;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below, so the returned view is the
    // ScrollView root.
    View root = inflater.inflate(R.layout.layout_referer, parent, false);
    // With this flag true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefererBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bus_referral;
      View busReferral = ViewBindings.findChildViewById(rootView, id);
      if (busReferral == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the later ids are checked. If
      // a later lookup fails, this nested binding is simply discarded.
      LayoutRefererDetailsBinding binding_busReferral = LayoutRefererDetailsBinding.bind(busReferral);

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.how_it_works_section;
      View howItWorksSection = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksSection == null) {
        break missingId;
      }
      ReferHowItWorkFragmentBinding binding_howItWorksSection = ReferHowItWorkFragmentBinding.bind(howItWorksSection);

      id = R.id.rPool_referral;
      View rPoolReferral = ViewBindings.findChildViewById(rootView, id);
      if (rPoolReferral == null) {
        break missingId;
      }
      LayoutRefererDetailsBinding binding_rPoolReferral = LayoutRefererDetailsBinding.bind(rPoolReferral);

      id = R.id.view_faq;
      CardView viewFaq = ViewBindings.findChildViewById(rootView, id);
      if (viewFaq == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException for any other type, but only
      // after every lookup has succeeded.
      return new LayoutRefererBinding((ScrollView) rootView, binding_busReferral, guidelineBegin,
          guidelineEnd, binding_howItWorksSection, binding_rPoolReferral, viewFaq);
    }
    // id is the first absent include or child. For example, a layout without view_faq passes all
    // earlier lookups, and the message names view_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
