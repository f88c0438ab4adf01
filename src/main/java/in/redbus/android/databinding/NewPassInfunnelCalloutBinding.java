/*
 * Holds typed references to the views of the new_pass_infunnel_callout layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind resolves each required child by ID, wraps the two included sub-layouts in their own
 * binding classes and stores everything in final fields through the constructor. If a child is
 * missing, bind throws a NullPointerException naming that ID, so a returned binding has every
 * field set. getRoot returns the same ConstraintLayout that bind received.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NewPassInfunnelCalloutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkBoxMsg;

  /**
   * Binding for the included view with ID of_callout, built by that binding's own bind call, so
   * the included layout's children are reachable through this field.
   */
  @NonNull
  public final NewInfunnelKnowMoreDesignBinding ofCallout;

  /**
   * Built the same way as ofCallout, but for the included view with ID off_callout and its own
   * binding class.
   */
  @NonNull
  public final IncludeOfferCalloutBannerBinding offCallout;

  @NonNull
  public final ConstraintLayout offerCalloutBannerNew;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final AppCompatCheckBox passCheckBox;

  @NonNull
  public final TextView passKnowMoreTxt;

  @NonNull
  public final ConstraintLayout tppSelection;

  public NewPassInfunnelCalloutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkBoxMsg, @NonNull NewInfunnelKnowMoreDesignBinding ofCallout,
      @NonNull IncludeOfferCalloutBannerBinding offCallout,
      @NonNull ConstraintLayout offerCalloutBannerNew, @NonNull ImageView offerImg,
      @NonNull TextView offerTitle, @NonNull AppCompatCheckBox passCheckBox,
      @NonNull TextView passKnowMoreTxt, @NonNull ConstraintLayout tppSelection) {
    this.rootView = rootView;
    this.checkBoxMsg = checkBoxMsg;
    this.ofCallout = ofCallout;
    this.offCallout = offCallout;
    this.offerCalloutBannerNew = offerCalloutBannerNew;
    this.offerImg = offerImg;
    this.offerTitle = offerTitle;
    this.passCheckBox = passCheckBox;
    this.passKnowMoreTxt = passKnowMoreTxt;
    this.tppSelection = tppSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPassInfunnelCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPassInfunnelCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced off still lets parent supply the root's layout
    // params. Attaching happens below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_pass_infunnel_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPassInfunnelCalloutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id naming
    // the first child that was not found. Lookups run in field order, so if
    // offer_callout_banner_new and passCheckBox are both absent, the error names
    // offer_callout_banner_new.
    missingId: {
      id = R.id.check_box_msg;
      TextView checkBoxMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMsg == null) {
        break missingId;
      }

      id = R.id.of_callout;
      View ofCallout = ViewBindings.findChildViewById(rootView, id);
      if (ofCallout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw its own
      // missing-view exception before this method reaches the later IDs.
      NewInfunnelKnowMoreDesignBinding ofCalloutBinding = NewInfunnelKnowMoreDesignBinding.bind(ofCallout);

      id = R.id.off_callout;
      View offCallout = ViewBindings.findChildViewById(rootView, id);
      if (offCallout == null) {
        break missingId;
      }
      IncludeOfferCalloutBannerBinding offCalloutBinding = IncludeOfferCalloutBannerBinding.bind(offCallout);

      id = R.id.offer_callout_banner_new;
      ConstraintLayout offerCalloutBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (offerCalloutBannerNew == null) {
        break missingId;
      }

      id = R.id.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.passCheckBox;
      AppCompatCheckBox passCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (passCheckBox == null) {
        break missingId;
      }

      id = R.id.pass_know_more_txt;
      TextView passKnowMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (passKnowMoreTxt == null) {
        break missingId;
      }

      id = R.id.tppSelection;
      ConstraintLayout tppSelection = ViewBindings.findChildViewById(rootView, id);
      if (tppSelection == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new NewPassInfunnelCalloutBinding((ConstraintLayout) rootView, checkBoxMsg,
          ofCalloutBinding, offCalloutBinding, offerCalloutBannerNew, offerImg, offerTitle,
          passCheckBox, passKnowMoreTxt, tppSelection);
    }
    // getResourceName returns the full package:type/entry form, so a missing offerTitle yields a
    // message ending in id/offerTitle.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
