/*
 * Wraps the view tree inflated from R.layout.piv3_dialog_saved_card and exposes each required
 * child view as a typed final field. Callers get an instance through inflate, which inflates the
 * layout, optionally attaches it and then calls bind, or through bind directly when they already
 * hold the inflated root. bind resolves every ID in a fixed order. It either passes all views to
 * the constructor or throws on the first one it cannot find, so a binding built through bind never
 * holds a missing view. All fields are final, so one binding stays tied to one inflated tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import in.redbus.android.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class Piv3DialogSavedCardBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final ConstraintLayout constrainLayoutVisaSingleClick;

  /**
   * Typed as EditText because bind assigns the lookup result to that type. If the layout's view
   * with this ID became a different widget class, bind would fail with a ClassCastException rather
   * than report a missing view.
   */
  @NonNull
  public final EditText edtCVV;

  @NonNull
  public final ImageView guideLineImage1;

  @NonNull
  public final ImageView guideLineImage2;

  @NonNull
  public final TextView guideLineText1;

  @NonNull
  public final TextView guideLineText2;

  @NonNull
  public final ImageView imageTrailing;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageVisaLogo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView knowMore;

  @NonNull
  public final TextView labelSingleClickAgreement;

  @NonNull
  public final TextView labelSingleClickTitle;

  @NonNull
  public final TextView labelSingleClickTrusted;

  @NonNull
  public final TextView labelSinglePowered;

  /**
   * A Guideline only positions siblings inside a ConstraintLayout and is not drawn, so this
   * reference is useful for reading or moving the margin, not for showing content.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final NestedScrollView nestedScrollViewContent;

  @NonNull
  public final ConstraintLayout rbiLayout;

  @NonNull
  public final TextView rbiTitle;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * SwitchMaterial extends SwitchCompat, so both switch fields can be handled through SwitchCompat
   * or CompoundButton code where the Material-specific type is not needed.
   */
  @NonNull
  public final SwitchCompat switchSaveCard;

  @NonNull
  public final SwitchMaterial switchSingleClick;

  @NonNull
  public final TextView textSingleClickNoOtp;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final ImageView triangleArrow;

  @NonNull
  public final TextView tvCvvError;

  @NonNull
  public final TextView tvSavedCardMsg;

  @NonNull
  public final TextView txtBinBasedOfferMessage;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtLabel;

  /**
   * Takes views that are already resolved. Calling it directly skips every missing-view check in
   * bind, so the caller must supply non-null views from the same tree as rootView.
   */
  public Piv3DialogSavedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull ConstraintLayout constrainLayoutVisaSingleClick,
      @NonNull EditText edtCVV, @NonNull ImageView guideLineImage1,
      @NonNull ImageView guideLineImage2, @NonNull TextView guideLineText1,
      @NonNull TextView guideLineText2, @NonNull ImageView imageTrailing,
      @NonNull ImageView imageView17, @NonNull ImageView imageVisaLogo, @NonNull ImageView imgClose,
      @NonNull ImageView imgLogo, @NonNull TextView knowMore,
      @NonNull TextView labelSingleClickAgreement, @NonNull TextView labelSingleClickTitle,
      @NonNull TextView labelSingleClickTrusted, @NonNull TextView labelSinglePowered,
      @NonNull Guideline leftMarginGuideline, @NonNull NestedScrollView nestedScrollViewContent,
      @NonNull ConstraintLayout rbiLayout, @NonNull TextView rbiTitle,
      @NonNull Guideline rightMarginGuideline, @NonNull SwitchCompat switchSaveCard,
      @NonNull SwitchMaterial switchSingleClick, @NonNull TextView textSingleClickNoOtp,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView29,
      @NonNull ImageView triangleArrow, @NonNull TextView tvCvvError,
      @NonNull TextView tvSavedCardMsg, @NonNull TextView txtBinBasedOfferMessage,
      @NonNull TextView txtCardNumber, @NonNull TextView txtLabel) {
    // Only stores references. No view is configured, re-parented or checked here.
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.constrainLayoutVisaSingleClick = constrainLayoutVisaSingleClick;
    this.edtCVV = edtCVV;
    this.guideLineImage1 = guideLineImage1;
    this.guideLineImage2 = guideLineImage2;
    this.guideLineText1 = guideLineText1;
    this.guideLineText2 = guideLineText2;
    this.imageTrailing = imageTrailing;
    this.imageView17 = imageView17;
    this.imageVisaLogo = imageVisaLogo;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.knowMore = knowMore;
    this.labelSingleClickAgreement = labelSingleClickAgreement;
    this.labelSingleClickTitle = labelSingleClickTitle;
    this.labelSingleClickTrusted = labelSingleClickTrusted;
    this.labelSinglePowered = labelSinglePowered;
    this.leftMarginGuideline = leftMarginGuideline;
    this.nestedScrollViewContent = nestedScrollViewContent;
    this.rbiLayout = rbiLayout;
    this.rbiTitle = rbiTitle;
    this.rightMarginGuideline = rightMarginGuideline;
    this.switchSaveCard = switchSaveCard;
    this.switchSingleClick = switchSingleClick;
    this.textSingleClickNoOtp = textSingleClickNoOtp;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.triangleArrow = triangleArrow;
    this.tvCvvError = tvCvvError;
    this.tvSavedCardMsg = tvSavedCardMsg;
    this.txtBinBasedOfferMessage = txtBinBasedOfferMessage;
    this.txtCardNumber = txtCardNumber;
    this.txtLabel = txtLabel;
  }

  /**
   * Returns the same rootView given to the constructor: the layout's top view produced by inflate,
   * or the view the caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the addView branch in the other overload is never taken, and the
    // root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static Piv3DialogSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own top view
    // rather than the parent. A non-null parent still supplies the layout params for that view.
    View root = inflater.inflate(R.layout.piv3_dialog_saved_card, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's top view, which bind
      // needs for its cast and its lookups.
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so the same checks apply whichever way the binding is
    // created.
    return bind(root);
  }

  /**
   * Resolves all 34 child IDs under rootView in the order written below, and treats every one as
   * required. It returns a complete binding, or throws naming the first ID that has no matching
   * view.
   */
  @NonNull
  public static Piv3DialogSavedCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A break leaves only this labeled block, skipping the constructor call. Falling out of the
    // block is the only path to the throw below.
    missingId: {
      // Example: if btnPayNow is found but no view carries R.id.constrainLayout_visa_single_click,
      // the second check breaks out. The exception then names that ID, and none of the later 32
      // IDs are looked up.
      id = R.id.btnPayNow;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself. Its
      // generic return type means a view found with this ID but of another class throws
      // ClassCastException on this assignment.
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.constrainLayout_visa_single_click;
      ConstraintLayout constrainLayoutVisaSingleClick = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutVisaSingleClick == null) {
        break missingId;
      }

      id = R.id.edtCVV;
      EditText edtCVV = ViewBindings.findChildViewById(rootView, id);
      if (edtCVV == null) {
        break missingId;
      }

      id = R.id.guideLineImage1;
      ImageView guideLineImage1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineImage1 == null) {
        break missingId;
      }

      id = R.id.guideLineImage2;
      ImageView guideLineImage2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineImage2 == null) {
        break missingId;
      }

      id = R.id.guideLineText1;
      TextView guideLineText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineText1 == null) {
        break missingId;
      }

      id = R.id.guideLineText2;
      TextView guideLineText2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineText2 == null) {
        break missingId;
      }

      id = R.id.image_trailing;
      ImageView imageTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imageTrailing == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.image_visa_logo;
      ImageView imageVisaLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageVisaLogo == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.knowMore;
      TextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.label_single_click_agreement;
      TextView labelSingleClickAgreement = ViewBindings.findChildViewById(rootView, id);
      if (labelSingleClickAgreement == null) {
        break missingId;
      }

      id = R.id.label_single_click_title;
      TextView labelSingleClickTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSingleClickTitle == null) {
        break missingId;
      }

      id = R.id.label_single_click_trusted;
      TextView labelSingleClickTrusted = ViewBindings.findChildViewById(rootView, id);
      if (labelSingleClickTrusted == null) {
        break missingId;
      }

      id = R.id.label_single_powered;
      TextView labelSinglePowered = ViewBindings.findChildViewById(rootView, id);
      if (labelSinglePowered == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      // Because each child's whole subtree is searched, views nested inside this scroll container
      // or inside rbiLayout are still found directly from rootView.
      id = R.id.nestedScrollView_content;
      NestedScrollView nestedScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewContent == null) {
        break missingId;
      }

      id = R.id.rbiLayout;
      ConstraintLayout rbiLayout = ViewBindings.findChildViewById(rootView, id);
      if (rbiLayout == null) {
        break missingId;
      }

      id = R.id.rbiTitle;
      TextView rbiTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbiTitle == null) {
        break missingId;
      }

      // The guideline IDs are shared with the other dialog bindings, because R.id values are
      // app-wide. Each lookup only searches the tree passed in, so they do not interfere.
      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.switchSaveCard;
      SwitchCompat switchSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveCard == null) {
        break missingId;
      }

      id = R.id.switch_single_click;
      SwitchMaterial switchSingleClick = ViewBindings.findChildViewById(rootView, id);
      if (switchSingleClick == null) {
        break missingId;
      }

      id = R.id.text_single_click_no_otp;
      TextView textSingleClickNoOtp = ViewBindings.findChildViewById(rootView, id);
      if (textSingleClickNoOtp == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.triangleArrow;
      ImageView triangleArrow = ViewBindings.findChildViewById(rootView, id);
      if (triangleArrow == null) {
        break missingId;
      }

      id = R.id.tvCvvError;
      TextView tvCvvError = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvError == null) {
        break missingId;
      }

      id = R.id.tvSavedCardMsg;
      TextView tvSavedCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCardMsg == null) {
        break missingId;
      }

      id = R.id.txtBinBasedOfferMessage;
      TextView txtBinBasedOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtBinBasedOfferMessage == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly: many neighbouring parameters share a type such as TextView or
      // ImageView, so a swap would still compile and silently bind the wrong view.
      return new Piv3DialogSavedCardBinding((ConstraintLayout) rootView, btnPayNow,
          constrainLayoutVisaSingleClick, edtCVV, guideLineImage1, guideLineImage2, guideLineText1,
          guideLineText2, imageTrailing, imageView17, imageVisaLogo, imgClose, imgLogo, knowMore,
          labelSingleClickAgreement, labelSingleClickTitle, labelSingleClickTrusted,
          labelSinglePowered, leftMarginGuideline, nestedScrollViewContent, rbiLayout, rbiTitle,
          rightMarginGuideline, switchSaveCard, switchSingleClick, textSingleClickNoOtp, textView26,
          textView28, textView29, triangleArrow, tvCvvError, tvSavedCardMsg,
          txtBinBasedOfferMessage, txtCardNumber, txtLabel);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // which layout ID is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately at bind time, so callers never receive a partly filled binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
