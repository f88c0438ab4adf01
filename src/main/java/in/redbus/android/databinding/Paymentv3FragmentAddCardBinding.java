/*
 * Binds the views of the paymentv3_fragment_add_card layout to typed final fields, so the
 * card-entry screen can reach each widget without its own lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves every required child by id in a fixed order
 * and builds an instance only when all of them are found. The first id it cannot find stops the
 * search and is reported by resource name in a NullPointerException. The included pay-now block is
 * wrapped in its own nested binding, and the card container field holds the root view itself
 * rather than a child.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import in.redbus.android.R;
import in.redbus.android.customviews.PaymentV3TextInput;
import in.redbus.android.payment.paymentv3.ui.PaymentAdditionalFieldView;

/**
 * Holds one reference per required view, all final and assigned once by the constructor, so an
 * instance always describes the tree it was bound to; a freshly inflated tree needs a new instance
 * from inflate or bind.
 */
public final class Paymentv3FragmentAddCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView addCardNestedScrollView;

  @NonNull
  public final PaymentAdditionalFieldView additionalField;

  /**
   * The same object as rootView, because bind fills it from the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout clCardContainer;

  @NonNull
  public final ConstraintLayout clCardFieldsContainer;

  @NonNull
  public final ConstraintLayout clCardTypeContainer;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etExpiry;

  @NonNull
  public final ImageView guideLineImage1;

  @NonNull
  public final ImageView guideLineImage2;

  @NonNull
  public final TextView guideLineText1;

  @NonNull
  public final TextView guideLineText2;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivClearCardNumber;

  @NonNull
  public final ImageView ivTrustMarker1;

  @NonNull
  public final ImageView ivTrustMarker2;

  @NonNull
  public final ImageView ivTrustMarker3;

  @NonNull
  public final ImageView ivTrustMarker4;

  @NonNull
  public final TextView knowMore;

  /**
   * Holds the nested binding for the included pay-now layout, not the include's view itself.
   */
  @NonNull
  public final Paymentv3PaynowBinding layoutPayNow;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final LinearLayout linearAlertContainer;

  @NonNull
  public final LinearLayout linearLayoutUpdatedFare;

  @NonNull
  public final MaterialRadioButton radio1;

  @NonNull
  public final MaterialRadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout rbiLayout;

  @NonNull
  public final TextView rbiTitle;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final SwitchCompat switchSaveCard;

  @NonNull
  public final PaymentV3TextInput textInputCardHolderName;

  @NonNull
  public final PaymentV3TextInput textInputCvvOrTuyaKey;

  @NonNull
  public final TextView textInvalidCardError;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final ImageView triangleArrow;

  @NonNull
  public final TextView tvCardTypeLabel;

  @NonNull
  public final TextView tvDiscountAmountMessage;

  @NonNull
  public final TextView tvSavedCardMsg;

  @NonNull
  public final TextView txtErrorCardNumber;

  @NonNull
  public final TextView txtErrorExpiryLabel;

  @NonNull
  public final TextView txtWhatIsCvv;

  /**
   * Stores the references without checking them. Only bind guarantees that every argument is
   * non-null and comes from one inflated tree, so a direct caller must keep those rules.
   */
  public Paymentv3FragmentAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView addCardNestedScrollView,
      @NonNull PaymentAdditionalFieldView additionalField,
      @NonNull ConstraintLayout clCardContainer, @NonNull ConstraintLayout clCardFieldsContainer,
      @NonNull ConstraintLayout clCardTypeContainer, @NonNull EditText etCardNumber,
      @NonNull EditText etExpiry, @NonNull ImageView guideLineImage1,
      @NonNull ImageView guideLineImage2, @NonNull TextView guideLineText1,
      @NonNull TextView guideLineText2, @NonNull ImageView ivCardIcon,
      @NonNull ImageView ivClearCardNumber, @NonNull ImageView ivTrustMarker1,
      @NonNull ImageView ivTrustMarker2, @NonNull ImageView ivTrustMarker3,
      @NonNull ImageView ivTrustMarker4, @NonNull TextView knowMore,
      @NonNull Paymentv3PaynowBinding layoutPayNow, @NonNull Guideline leftMarginGuideline,
      @NonNull LinearLayout linearAlertContainer, @NonNull LinearLayout linearLayoutUpdatedFare,
      @NonNull MaterialRadioButton radio1, @NonNull MaterialRadioButton radio2,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout rbiLayout,
      @NonNull TextView rbiTitle, @NonNull Guideline rightMarginGuideline,
      @NonNull SwitchCompat switchSaveCard,
      @NonNull PaymentV3TextInput textInputCardHolderName,
      @NonNull PaymentV3TextInput textInputCvvOrTuyaKey, @NonNull TextView textInvalidCardError,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull ImageView triangleArrow,
      @NonNull TextView tvCardTypeLabel, @NonNull TextView tvDiscountAmountMessage,
      @NonNull TextView tvSavedCardMsg, @NonNull TextView txtErrorCardNumber,
      @NonNull TextView txtErrorExpiryLabel, @NonNull TextView txtWhatIsCvv) {
    this.rootView = rootView;
    this.addCardNestedScrollView = addCardNestedScrollView;
    this.additionalField = additionalField;
    this.clCardContainer = clCardContainer;
    this.clCardFieldsContainer = clCardFieldsContainer;
    this.clCardTypeContainer = clCardTypeContainer;
    this.etCardNumber = etCardNumber;
    this.etExpiry = etExpiry;
    this.guideLineImage1 = guideLineImage1;
    this.guideLineImage2 = guideLineImage2;
    this.guideLineText1 = guideLineText1;
    this.guideLineText2 = guideLineText2;
    this.ivCardIcon = ivCardIcon;
    this.ivClearCardNumber = ivClearCardNumber;
    this.ivTrustMarker1 = ivTrustMarker1;
    this.ivTrustMarker2 = ivTrustMarker2;
    this.ivTrustMarker3 = ivTrustMarker3;
    this.ivTrustMarker4 = ivTrustMarker4;
    this.knowMore = knowMore;
    this.layoutPayNow = layoutPayNow;
    this.leftMarginGuideline = leftMarginGuideline;
    this.linearAlertContainer = linearAlertContainer;
    this.linearLayoutUpdatedFare = linearLayoutUpdatedFare;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.rbiLayout = rbiLayout;
    this.rbiTitle = rbiTitle;
    this.rightMarginGuideline = rightMarginGuideline;
    this.switchSaveCard = switchSaveCard;
    this.textInputCardHolderName = textInputCardHolderName;
    this.textInputCvvOrTuyaKey = textInputCvvOrTuyaKey;
    this.textInvalidCardError = textInvalidCardError;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.triangleArrow = triangleArrow;
    this.tvCardTypeLabel = tvCardTypeLabel;
    this.tvDiscountAmountMessage = tvDiscountAmountMessage;
    this.tvSavedCardMsg = tvSavedCardMsg;
    this.txtErrorCardNumber = txtErrorCardNumber;
    this.txtErrorExpiryLabel = txtErrorExpiryLabel;
    this.txtWhatIsCvv = txtWhatIsCvv;
  }

  /**
   * Returns the ConstraintLayout given as rootView, which is also the object in clCardContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into LayoutParams until some caller adds the view to a container.
   */
  @NonNull
  public static Paymentv3FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that match it, but attachToRoot
    // stays false. With true, the inflater would return the parent and bind would search the wrong
    // tree. Attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.paymentv3_fragment_add_card, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. An attached root whose lookups
    // fail therefore stays inside the parent while the exception propagates.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed sequence and reports only the first one absent. For
   * example, if both et_Expiry and knowMore are absent, the exception names et_Expiry, because its
   * check comes first and the labelled block is left at once.
   */
  @NonNull
  public static Paymentv3FragmentAddCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives a break and identifies
    // the view that could not be found.
    int id;
    // Every lookup below follows one pattern: set id, search the tree, break on null. Nothing
    // after a break runs, so later views are never searched.
    missingId: {
      // id is updated before each search, not after it, so that at the moment of a break it
      // already holds the id being looked for.
      id = R.id.addCardNestedScrollView;
      // findChildViewById returns null when no descendant has this id. If a view with the id
      // exists but has another class, the assignment throws ClassCastException instead, and that
      // exception bypasses the missing-id message.
      NestedScrollView addCardNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addCardNestedScrollView == null) {
        break missingId;
      }

      id = R.id.additionalField;
      PaymentAdditionalFieldView additionalField = ViewBindings.findChildViewById(rootView, id);
      if (additionalField == null) {
        break missingId;
      }

      // No search is made here: the root itself serves as the card container. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, before any of the
      // following ids are checked.
      ConstraintLayout clCardContainer = (ConstraintLayout) rootView;

      id = R.id.clCardFieldsContainer;
      ConstraintLayout clCardFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardFieldsContainer == null) {
        break missingId;
      }

      id = R.id.clCardTypeContainer;
      ConstraintLayout clCardTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardTypeContainer == null) {
        break missingId;
      }

      id = R.id.et_CardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_Expiry;
      EditText etExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etExpiry == null) {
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

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.ivClearCardNumber;
      ImageView ivClearCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCardNumber == null) {
        break missingId;
      }

      id = R.id.ivTrustMarker1;
      ImageView ivTrustMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustMarker1 == null) {
        break missingId;
      }

      id = R.id.ivTrustMarker2;
      ImageView ivTrustMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustMarker2 == null) {
        break missingId;
      }

      id = R.id.ivTrustMarker3;
      ImageView ivTrustMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustMarker3 == null) {
        break missingId;
      }

      id = R.id.ivTrustMarker4;
      ImageView ivTrustMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTrustMarker4 == null) {
        break missingId;
      }

      id = R.id.knowMore;
      TextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.layoutPayNow;
      // Looked up as a plain View because the include is represented by its own binding class. An
      // absent include root takes the same missing-id exit as any other view.
      View layoutPayNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayNow == null) {
        break missingId;
      }
      // The include's root goes to Paymentv3PaynowBinding.bind, and the resulting binding is what
      // gets stored. Any exception that call throws leaves this method unchanged, since nothing
      // here catches it.
      Paymentv3PaynowBinding binding_layoutPayNow = Paymentv3PaynowBinding.bind(layoutPayNow);

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.linearAlertContainer;
      LinearLayout linearAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearAlertContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutUpdatedFare;
      LinearLayout linearLayoutUpdatedFare = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUpdatedFare == null) {
        break missingId;
      }

      // radio1 and radio2 are searched for across the whole tree, not through radioGroup. The
      // binding therefore does not depend on them being that group's direct children.
      id = R.id.radio1;
      MaterialRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      MaterialRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.textInputCardHolderName;
      PaymentV3TextInput textInputCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (textInputCardHolderName == null) {
        break missingId;
      }

      id = R.id.textInputCvvOrTuyaKey;
      PaymentV3TextInput textInputCvvOrTuyaKey = ViewBindings.findChildViewById(rootView, id);
      if (textInputCvvOrTuyaKey == null) {
        break missingId;
      }

      id = R.id.textInvalidCardError;
      TextView textInvalidCardError = ViewBindings.findChildViewById(rootView, id);
      if (textInvalidCardError == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.triangleArrow;
      ImageView triangleArrow = ViewBindings.findChildViewById(rootView, id);
      if (triangleArrow == null) {
        break missingId;
      }

      id = R.id.tvCardTypeLabel;
      TextView tvCardTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountMessage;
      TextView tvDiscountAmountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmountMessage == null) {
        break missingId;
      }

      id = R.id.tvSavedCardMsg;
      TextView tvSavedCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCardMsg == null) {
        break missingId;
      }

      id = R.id.txtErrorCardNumber;
      TextView txtErrorCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorCardNumber == null) {
        break missingId;
      }

      id = R.id.txtErrorExpiryLabel;
      TextView txtErrorExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorExpiryLabel == null) {
        break missingId;
      }

      id = R.id.txtWhatIsCvv;
      TextView txtWhatIsCvv = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatIsCvv == null) {
        break missingId;
      }

      // Reached only after every search has succeeded. Casting rootView again cannot fail, because
      // the same cast already passed for clCardContainer.
      return new Paymentv3FragmentAddCardBinding((ConstraintLayout) rootView,
          addCardNestedScrollView, additionalField, clCardContainer, clCardFieldsContainer,
          clCardTypeContainer, etCardNumber, etExpiry, guideLineImage1, guideLineImage2,
          guideLineText1, guideLineText2, ivCardIcon, ivClearCardNumber, ivTrustMarker1,
          ivTrustMarker2, ivTrustMarker3, ivTrustMarker4, knowMore, binding_layoutPayNow,
          leftMarginGuideline, linearAlertContainer, linearLayoutUpdatedFare, radio1, radio2,
          radioGroup, rbiLayout, rbiTitle, rightMarginGuideline, switchSaveCard,
          textInputCardHolderName, textInputCvvOrTuyaKey, textInvalidCardError, textView40,
          textView41, triangleArrow, tvCardTypeLabel, tvDiscountAmountMessage, tvSavedCardMsg,
          txtErrorCardNumber, txtErrorExpiryLabel, txtWhatIsCvv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, keeps the @NonNull return promise of bind and of both
    // inflate methods, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
