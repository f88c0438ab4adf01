/*
 * Wraps one inflated insurance_layout tree, whose root must be an InsuranceView, and holds final
 * references to its child views so callers use fields instead of repeated id lookups. Control runs
 * one way: either inflate overload inflates the resource, optionally attaches it to a parent, and
 * hands the root to bind. bind finds each required child under the root and passes them all to the
 * constructor, which only stores them. No field changes after construction, and instances share no
 * state. If any of the 46 id lookups fails, bind throws instead of returning a partly filled
 * binding, and the message names the first id, in lookup order, that was not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.insurance.InsuranceView;

/**
 * Each instance belongs to exactly one view tree, so a new tree needs a new binding from bind or
 * inflate rather than reuse of an old one.
 */
public final class InsuranceLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as insuranceParent: bind casts the one root view for both arguments, so
   * the two fields are two names for the same InsuranceView.
   */
  public final InsuranceView rootView;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final TextView detail2;

  @NonNull
  public final TextView detail3;

  @NonNull
  public final TextView detailheading1;

  @NonNull
  public final TextView detailheading2;

  @NonNull
  public final TextView detailheading3;

  @NonNull
  public final LinearLayout domesticPolicyDetailRoot;

  @NonNull
  public final ConstraintLayout element21;

  @NonNull
  public final ConstraintLayout element22;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgInValidIDProofError;

  @NonNull
  public final TextView insuranceDescriptionView;

  /**
   * Not a child lookup: bind sets this to the root view itself, because the root is not found
   * among its own descendants.
   */
  @NonNull
  public final InsuranceView insuranceParent;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final TextView insurancedetails;

  @NonNull
  public final ConstraintLayout internationalPolicyRoot;

  @NonNull
  public final LinearLayout intlPolicy1;

  @NonNull
  public final LinearLayout intlPolicy2;

  @NonNull
  public final LinearLayout intlPolicy3;

  @NonNull
  public final LinearLayout intlPolicy4;

  @NonNull
  public final TextView intldetail1;

  @NonNull
  public final TextView intldetail2;

  @NonNull
  public final TextView intldetail3;

  @NonNull
  public final TextView intldetail4;

  @NonNull
  public final TextView intldetailheading1;

  @NonNull
  public final TextView intldetailheading2;

  @NonNull
  public final TextView intldetailheading3;

  @NonNull
  public final TextView intldetailheading4;

  @NonNull
  public final ImageView intlimg1;

  @NonNull
  public final ImageView intlimg2;

  @NonNull
  public final ImageView intlimg3;

  @NonNull
  public final ImageView intlimg4;

  @NonNull
  public final ConstraintLayout layoutSelectValidId;

  @NonNull
  public final RadioButton nocheck;

  @NonNull
  public final LinearLayout noroot;

  @NonNull
  public final TextView notext;

  @NonNull
  public final LinearLayout policy1;

  @NonNull
  public final LinearLayout policy2;

  @NonNull
  public final LinearLayout policy3;

  @NonNull
  public final TextView policyDisCloserMsg;

  @NonNull
  public final TextView textInsuranceError;

  @NonNull
  public final TextView tvSelectDiffIDProof;

  @NonNull
  public final RadioButton yescheck;

  @NonNull
  public final ConstraintLayout yesroot;

  @NonNull
  public final TextView yestext;

  /**
   * Stores the given references as they are and does no checking of its own, so callers other than
   * bind must supply views from one consistent tree in this parameter order. The order matches the
   * field declarations and the argument list bind builds.
   */
  public InsuranceLayoutBinding(@NonNull InsuranceView rootView, @NonNull TextView detail1,
      @NonNull TextView detail2, @NonNull TextView detail3, @NonNull TextView detailheading1,
      @NonNull TextView detailheading2, @NonNull TextView detailheading3,
      @NonNull LinearLayout domesticPolicyDetailRoot, @NonNull ConstraintLayout element21,
      @NonNull ConstraintLayout element22, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView imgInValidIDProofError,
      @NonNull TextView insuranceDescriptionView, @NonNull InsuranceView insuranceParent,
      @NonNull TextView insuranceTitle, @NonNull TextView insurancedetails,
      @NonNull ConstraintLayout internationalPolicyRoot, @NonNull LinearLayout intlPolicy1,
      @NonNull LinearLayout intlPolicy2, @NonNull LinearLayout intlPolicy3,
      @NonNull LinearLayout intlPolicy4, @NonNull TextView intldetail1,
      @NonNull TextView intldetail2, @NonNull TextView intldetail3, @NonNull TextView intldetail4,
      @NonNull TextView intldetailheading1, @NonNull TextView intldetailheading2,
      @NonNull TextView intldetailheading3, @NonNull TextView intldetailheading4,
      @NonNull ImageView intlimg1, @NonNull ImageView intlimg2, @NonNull ImageView intlimg3,
      @NonNull ImageView intlimg4, @NonNull ConstraintLayout layoutSelectValidId,
      @NonNull RadioButton nocheck, @NonNull LinearLayout noroot, @NonNull TextView notext,
      @NonNull LinearLayout policy1, @NonNull LinearLayout policy2, @NonNull LinearLayout policy3,
      @NonNull TextView policyDisCloserMsg, @NonNull TextView textInsuranceError,
      @NonNull TextView tvSelectDiffIDProof, @NonNull RadioButton yescheck,
      @NonNull ConstraintLayout yesroot, @NonNull TextView yestext) {
    this.rootView = rootView;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
    this.detailheading1 = detailheading1;
    this.detailheading2 = detailheading2;
    this.detailheading3 = detailheading3;
    this.domesticPolicyDetailRoot = domesticPolicyDetailRoot;
    this.element21 = element21;
    this.element22 = element22;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgInValidIDProofError = imgInValidIDProofError;
    this.insuranceDescriptionView = insuranceDescriptionView;
    this.insuranceParent = insuranceParent;
    this.insuranceTitle = insuranceTitle;
    this.insurancedetails = insurancedetails;
    this.internationalPolicyRoot = internationalPolicyRoot;
    this.intlPolicy1 = intlPolicy1;
    this.intlPolicy2 = intlPolicy2;
    this.intlPolicy3 = intlPolicy3;
    this.intlPolicy4 = intlPolicy4;
    this.intldetail1 = intldetail1;
    this.intldetail2 = intldetail2;
    this.intldetail3 = intldetail3;
    this.intldetail4 = intldetail4;
    this.intldetailheading1 = intldetailheading1;
    this.intldetailheading2 = intldetailheading2;
    this.intldetailheading3 = intldetailheading3;
    this.intldetailheading4 = intldetailheading4;
    this.intlimg1 = intlimg1;
    this.intlimg2 = intlimg2;
    this.intlimg3 = intlimg3;
    this.intlimg4 = intlimg4;
    this.layoutSelectValidId = layoutSelectValidId;
    this.nocheck = nocheck;
    this.noroot = noroot;
    this.notext = notext;
    this.policy1 = policy1;
    this.policy2 = policy2;
    this.policy3 = policy3;
    this.policyDisCloserMsg = policyDisCloserMsg;
    this.textInsuranceError = textInsuranceError;
    this.tvSelectDiffIDProof = tvSelectDiffIDProof;
    this.yescheck = yescheck;
    this.yesroot = yesroot;
    this.yestext = yestext;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to InsuranceView, so callers get the
   * custom root type without a cast.
   */
  @Override
  @NonNull
  public InsuranceView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view with no parent yet; the caller adds getRoot() to a hierarchy
   * later.
   */
  @NonNull
  public static InsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params, so the
    // root's layout_width and layout_height attributes are not turned into params until some
    // parent adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. A non-null parent lets the inflater build matching layout
   * params for the root even when it is not attached.
   */
  @NonNull
  public static InsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is false whatever attachToParent says. With true, inflate would return
    // the parent instead of the inflated root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.insurance_layout, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    // The view is added only after full inflation and before binding, so a lookup failure in bind
    // still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, for example one inflated by a caller or found in a
   * larger layout. The root must be an InsuranceView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static InsuranceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each success path returns from inside the block. Falling out through a break is the only way
    // to reach the error code after it, and the last value stored in id tells which view was
    // missing.
    missingId: {
      // Every step stores its id before the lookup, so at a break id already names the failed
      // view. For example, if detail1 and detail2 are found but detail3 is absent, the block is
      // left with id equal to R.id.detail3.
      id = R.id.detail1;
      // ViewBindings.findChildViewById looks through the children of the root and their
      // descendants, not the root itself. It returns null when nothing matches or the root is not
      // a ViewGroup.
      TextView detail1 = ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

      id = R.id.detail2;
      TextView detail2 = ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

      id = R.id.detail3;
      TextView detail3 = ViewBindings.findChildViewById(rootView, id);
      if (detail3 == null) {
        break missingId;
      }

      id = R.id.detailheading1;
      TextView detailheading1 = ViewBindings.findChildViewById(rootView, id);
      if (detailheading1 == null) {
        break missingId;
      }

      id = R.id.detailheading2;
      TextView detailheading2 = ViewBindings.findChildViewById(rootView, id);
      if (detailheading2 == null) {
        break missingId;
      }

      id = R.id.detailheading3;
      TextView detailheading3 = ViewBindings.findChildViewById(rootView, id);
      if (detailheading3 == null) {
        break missingId;
      }

      // A container of a different type than the TextView lookups above. The declared local type
      // drives the generic return of findChildViewById, so a view with this id but another class
      // fails with ClassCastException, not with a null.
      id = R.id.domestic_policy_detail_root;
      LinearLayout domesticPolicyDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (domesticPolicyDetailRoot == null) {
        break missingId;
      }

      id = R.id.element21;
      ConstraintLayout element21 = ViewBindings.findChildViewById(rootView, id);
      if (element21 == null) {
        break missingId;
      }

      id = R.id.element22;
      ConstraintLayout element22 = ViewBindings.findChildViewById(rootView, id);
      if (element22 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.imgInValidIDProofError;
      ImageView imgInValidIDProofError = ViewBindings.findChildViewById(rootView, id);
      if (imgInValidIDProofError == null) {
        break missingId;
      }

      id = R.id.insurance_description_view;
      TextView insuranceDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDescriptionView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById never matches the root
      // itself. This cast comes before the remaining lookups, so a wrong root type fails here
      // before any later missing id is reported.
      InsuranceView insuranceParent = (InsuranceView) rootView;

      id = R.id.insuranceTitle;
      TextView insuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTitle == null) {
        break missingId;
      }

      id = R.id.insurancedetails;
      TextView insurancedetails = ViewBindings.findChildViewById(rootView, id);
      if (insurancedetails == null) {
        break missingId;
      }

      // The order of these lookups matters only for the error message. The first absent id stops
      // the search, so later missing views go unreported until that one is present.
      id = R.id.international_policy_root;
      ConstraintLayout internationalPolicyRoot = ViewBindings.findChildViewById(rootView, id);
      if (internationalPolicyRoot == null) {
        break missingId;
      }

      id = R.id.intl_policy1;
      LinearLayout intlPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (intlPolicy1 == null) {
        break missingId;
      }

      id = R.id.intl_policy2;
      LinearLayout intlPolicy2 = ViewBindings.findChildViewById(rootView, id);
      if (intlPolicy2 == null) {
        break missingId;
      }

      id = R.id.intl_policy3;
      LinearLayout intlPolicy3 = ViewBindings.findChildViewById(rootView, id);
      if (intlPolicy3 == null) {
        break missingId;
      }

      id = R.id.intl_policy4;
      LinearLayout intlPolicy4 = ViewBindings.findChildViewById(rootView, id);
      if (intlPolicy4 == null) {
        break missingId;
      }

      id = R.id.intldetail1;
      TextView intldetail1 = ViewBindings.findChildViewById(rootView, id);
      if (intldetail1 == null) {
        break missingId;
      }

      id = R.id.intldetail2;
      TextView intldetail2 = ViewBindings.findChildViewById(rootView, id);
      if (intldetail2 == null) {
        break missingId;
      }

      id = R.id.intldetail3;
      TextView intldetail3 = ViewBindings.findChildViewById(rootView, id);
      if (intldetail3 == null) {
        break missingId;
      }

      id = R.id.intldetail4;
      TextView intldetail4 = ViewBindings.findChildViewById(rootView, id);
      if (intldetail4 == null) {
        break missingId;
      }

      id = R.id.intldetailheading1;
      TextView intldetailheading1 = ViewBindings.findChildViewById(rootView, id);
      if (intldetailheading1 == null) {
        break missingId;
      }

      id = R.id.intldetailheading2;
      TextView intldetailheading2 = ViewBindings.findChildViewById(rootView, id);
      if (intldetailheading2 == null) {
        break missingId;
      }

      id = R.id.intldetailheading3;
      TextView intldetailheading3 = ViewBindings.findChildViewById(rootView, id);
      if (intldetailheading3 == null) {
        break missingId;
      }

      id = R.id.intldetailheading4;
      TextView intldetailheading4 = ViewBindings.findChildViewById(rootView, id);
      if (intldetailheading4 == null) {
        break missingId;
      }

      id = R.id.intlimg1;
      ImageView intlimg1 = ViewBindings.findChildViewById(rootView, id);
      if (intlimg1 == null) {
        break missingId;
      }

      id = R.id.intlimg2;
      ImageView intlimg2 = ViewBindings.findChildViewById(rootView, id);
      if (intlimg2 == null) {
        break missingId;
      }

      id = R.id.intlimg3;
      ImageView intlimg3 = ViewBindings.findChildViewById(rootView, id);
      if (intlimg3 == null) {
        break missingId;
      }

      id = R.id.intlimg4;
      ImageView intlimg4 = ViewBindings.findChildViewById(rootView, id);
      if (intlimg4 == null) {
        break missingId;
      }

      id = R.id.layoutSelectValidId;
      ConstraintLayout layoutSelectValidId = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectValidId == null) {
        break missingId;
      }

      // The radio buttons and their containers are all required, like every other view here. A
      // layout variant lacking any one of them makes bind throw rather than leave a field null.
      id = R.id.nocheck;
      RadioButton nocheck = ViewBindings.findChildViewById(rootView, id);
      if (nocheck == null) {
        break missingId;
      }

      id = R.id.noroot;
      LinearLayout noroot = ViewBindings.findChildViewById(rootView, id);
      if (noroot == null) {
        break missingId;
      }

      id = R.id.notext;
      TextView notext = ViewBindings.findChildViewById(rootView, id);
      if (notext == null) {
        break missingId;
      }

      id = R.id.policy1;
      LinearLayout policy1 = ViewBindings.findChildViewById(rootView, id);
      if (policy1 == null) {
        break missingId;
      }

      id = R.id.policy2;
      LinearLayout policy2 = ViewBindings.findChildViewById(rootView, id);
      if (policy2 == null) {
        break missingId;
      }

      id = R.id.policy3;
      LinearLayout policy3 = ViewBindings.findChildViewById(rootView, id);
      if (policy3 == null) {
        break missingId;
      }

      id = R.id.policyDisCloserMsg;
      TextView policyDisCloserMsg = ViewBindings.findChildViewById(rootView, id);
      if (policyDisCloserMsg == null) {
        break missingId;
      }

      id = R.id.text_insurance_error;
      TextView textInsuranceError = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceError == null) {
        break missingId;
      }

      id = R.id.tvSelectDiffIDProof;
      TextView tvSelectDiffIDProof = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDiffIDProof == null) {
        break missingId;
      }

      id = R.id.yescheck;
      RadioButton yescheck = ViewBindings.findChildViewById(rootView, id);
      if (yescheck == null) {
        break missingId;
      }

      id = R.id.yesroot;
      ConstraintLayout yesroot = ViewBindings.findChildViewById(rootView, id);
      if (yesroot == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all 46 searched views were
      // found.
      id = R.id.yestext;
      TextView yestext = ViewBindings.findChildViewById(rootView, id);
      if (yestext == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView field; it is the same object passed as
      // insuranceParent.
      return new InsuranceLayoutBinding((InsuranceView) rootView, detail1, detail2, detail3,
          detailheading1, detailheading2, detailheading3, domesticPolicyDetailRoot, element21,
          element22, img1, img2, img3, imgInValidIDProofError, insuranceDescriptionView,
          insuranceParent, insuranceTitle, insurancedetails, internationalPolicyRoot, intlPolicy1,
          intlPolicy2, intlPolicy3, intlPolicy4, intldetail1, intldetail2, intldetail3, intldetail4,
          intldetailheading1, intldetailheading2, intldetailheading3, intldetailheading4, intlimg1,
          intlimg2, intlimg3, intlimg4, layoutSelectValidId, nocheck, noroot, notext, policy1,
          policy2, policy3, policyDisCloserMsg, textInsuranceError, tvSelectDiffIDProof, yescheck,
          yesroot, yestext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing view fails at bind time with a readable id, instead
    // of a null field failing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
