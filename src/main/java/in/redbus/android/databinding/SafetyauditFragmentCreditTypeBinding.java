/*
 * Binds the views of the safetyaudit_fragment_credit_type layout to typed, final fields so callers
 * reach them without their own lookups. Either inflate overload inflates that layout and hands its
 * root to bind. bind looks up sixteen child views by id in a fixed order and calls the constructor
 * only if all of them are found. The first id not found stops the lookups and surfaces as a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

public final class SafetyauditFragmentCreditTypeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and every other field
   * holds a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final FrameLayout btnContainer;

  /**
   * Found by id beneath rootView, so it is a separate object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final AppCompatRadioButton radio1;

  @NonNull
  public final LinearLayout radio1Layout;

  @NonNull
  public final AppCompatRadioButton radio2;

  @NonNull
  public final LinearLayout radio2Layout;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  /**
   * Typed as RBQuoteLoader, so the view with the id travelQuoteLoader in the layout must be of
   * that class or a subclass, or the unchecked lookup result fails at its assignment in bind with
   * a ClassCastException.
   */
  @NonNull
  public final RBQuoteLoader travelQuoteLoader;

  @NonNull
  public final TextView txtCongratsLabel;

  public SafetyauditFragmentCreditTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompleted, @NonNull FrameLayout btnContainer,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView29,
      @NonNull Guideline leftMarginGuideline, @NonNull AppCompatRadioButton radio1,
      @NonNull LinearLayout radio1Layout, @NonNull AppCompatRadioButton radio2,
      @NonNull LinearLayout radio2Layout, @NonNull Guideline rightMarginGuideline,
      @NonNull TextView textView27, @NonNull TextView textView72, @NonNull TextView textView73,
      @NonNull TextView textView74, @NonNull RBQuoteLoader travelQuoteLoader,
      @NonNull TextView txtCongratsLabel) {
    this.rootView = rootView;
    this.btnCompleted = btnCompleted;
    this.btnContainer = btnContainer;
    this.container = container;
    this.imageView29 = imageView29;
    this.leftMarginGuideline = leftMarginGuideline;
    this.radio1 = radio1;
    this.radio1Layout = radio1Layout;
    this.radio2 = radio2;
    this.radio2Layout = radio2Layout;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textView27 = textView27;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.travelQuoteLoader = travelQuoteLoader;
    this.txtCongratsLabel = txtCongratsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes get no parent to build layout
   * params from, and the root is left detached for the caller to add.
   */
  @NonNull
  public static SafetyauditFragmentCreditTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent is used only to build the root's
   * layout params; with attachToParent true the root is also added through addView, which needs a
   * non-null parent or throws a NullPointerException.
   */
  @NonNull
  public static SafetyauditFragmentCreditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root itself, because
    // inflate returns the parent instead when it attaches; the addView below does the attaching.
    View root = inflater.inflate(R.layout.safetyaudit_fragment_credit_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one from inflate; the cast to
   * ConstraintLayout at construction fails with a ClassCastException if the root is of another
   * type.
   */
  @NonNull
  public static SafetyauditFragmentCreditTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    // Setting id before every lookup is what keeps the failing id in scope after the break; moving
    // an assignment below its lookup would report the previous view's id.
    missingId: {
      id = R.id.btnCompleted;
      // findChildViewById searches only the views beneath rootView, not rootView itself, and casts
      // its result to the declared type without a check.
      Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.radio1;
      AppCompatRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio1Layout;
      LinearLayout radio1Layout = ViewBindings.findChildViewById(rootView, id);
      if (radio1Layout == null) {
        break missingId;
      }

      id = R.id.radio2;
      AppCompatRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio2Layout;
      LinearLayout radio2Layout = ViewBindings.findChildViewById(rootView, id);
      if (radio2Layout == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.travelQuoteLoader;
      RBQuoteLoader travelQuoteLoader = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoader == null) {
        break missingId;
      }

      id = R.id.txtCongratsLabel;
      TextView txtCongratsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCongratsLabel == null) {
        break missingId;
      }

      // The arguments are positional and several share a type, such as the four TextViews, so a
      // swapped pair would still compile and bind the wrong views.
      return new SafetyauditFragmentCreditTypeBinding((ConstraintLayout) rootView, btnCompleted,
          btnContainer, container, imageView29, leftMarginGuideline, radio1, radio1Layout, radio2,
          radio2Layout, rightMarginGuideline, textView27, textView72, textView73, textView74,
          travelQuoteLoader, txtCongratsLabel);
    }
    // getResourceName turns the int id back into its full name, so a missing txtCongratsLabel
    // appears in the message as the package followed by :id/txtCongratsLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
