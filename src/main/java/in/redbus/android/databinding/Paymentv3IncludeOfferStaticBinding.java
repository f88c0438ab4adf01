/*
 * Gathers the views of the paymentv3_include_offer_static layout into one holder. These are a
 * card, an image, a title, an expand/collapse button inside its own ConstraintLayout, and an input
 * area with an edit text, a Material button and a message line. bind resolves nine children by id
 * and takes the root ConstraintLayout for constrainLayoutOfferStatic, which makes that field and
 * rootView the same object. Either inflate overload ends in bind, so a returned holder always has
 * all ten view fields set. The holder keeps no other state and leaves expand, collapse and input
 * handling to its callers.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class Paymentv3IncludeOfferStaticBinding implements ViewBinding {
  /**
   * The root passed to bind; constrainLayoutOfferStatic refers to this same ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonOfferStaticExpandCollapse;

  @NonNull
  public final MaterialButton buttonOfferStaticInput;

  @NonNull
  public final MaterialCardView cardOfferStatic;

  /**
   * Not looked up by id: bind assigns the root here, so this field is the outer container, not a
   * child of it.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutOfferStatic;

  @NonNull
  public final ConstraintLayout constrainLayoutOfferStaticInput;

  @NonNull
  public final ConstraintLayout constraintLayoutOfferStaticExpandCollapse;

  @NonNull
  public final EditText editTextOfferStaticInput;

  @NonNull
  public final ImageView imageOfferStatic;

  @NonNull
  public final TextView textOfferStaticInputMessage;

  @NonNull
  public final TextView textOfferStaticTitle;

  /**
   * Ten views follow rootView, and bind passes rootView again as constrainLayoutOfferStatic. A
   * holder built directly matches bind's result only if it does the same.
   */
  public Paymentv3IncludeOfferStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonOfferStaticExpandCollapse,
      @NonNull MaterialButton buttonOfferStaticInput, @NonNull MaterialCardView cardOfferStatic,
      @NonNull ConstraintLayout constrainLayoutOfferStatic,
      @NonNull ConstraintLayout constrainLayoutOfferStaticInput,
      @NonNull ConstraintLayout constraintLayoutOfferStaticExpandCollapse,
      @NonNull EditText editTextOfferStaticInput, @NonNull ImageView imageOfferStatic,
      @NonNull TextView textOfferStaticInputMessage, @NonNull TextView textOfferStaticTitle) {
    this.rootView = rootView;
    this.buttonOfferStaticExpandCollapse = buttonOfferStaticExpandCollapse;
    this.buttonOfferStaticInput = buttonOfferStaticInput;
    this.cardOfferStatic = cardOfferStatic;
    this.constrainLayoutOfferStatic = constrainLayoutOfferStatic;
    this.constrainLayoutOfferStaticInput = constrainLayoutOfferStaticInput;
    this.constraintLayoutOfferStaticExpandCollapse = constraintLayoutOfferStaticExpandCollapse;
    this.editTextOfferStaticInput = editTextOfferStaticInput;
    this.imageOfferStatic = imageOfferStatic;
    this.textOfferStaticInputMessage = textOfferStaticInputMessage;
    this.textOfferStaticTitle = textOfferStaticTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3IncludeOfferStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. With false, parent only supplies layout
   * params and the root is returned unattached.
   */
  @NonNull
  public static Paymentv3IncludeOfferStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_include_offer_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3IncludeOfferStaticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonOfferStaticExpandCollapse;
      // findChildViewById is generic, so the view found for this id is cast to
      // AppCompatImageButton on assignment. A different view class under that id throws
      // ClassCastException rather than reaching the null check.
      AppCompatImageButton buttonOfferStaticExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferStaticExpandCollapse == null) {
        break missingId;
      }

      id = R.id.buttonOfferStaticInput;
      MaterialButton buttonOfferStaticInput = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferStaticInput == null) {
        break missingId;
      }

      id = R.id.cardOfferStatic;
      MaterialCardView cardOfferStatic = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferStatic == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root's children, so the root
      // cannot be found by its own id and is cast instead. A failure here is a ClassCastException,
      // never the missing-id error.
      ConstraintLayout constrainLayoutOfferStatic = (ConstraintLayout) rootView;

      id = R.id.constrainLayoutOfferStaticInput;
      ConstraintLayout constrainLayoutOfferStaticInput = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOfferStaticInput == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOfferStaticExpandCollapse;
      ConstraintLayout constraintLayoutOfferStaticExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOfferStaticExpandCollapse == null) {
        break missingId;
      }

      id = R.id.editTextOfferStaticInput;
      EditText editTextOfferStaticInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextOfferStaticInput == null) {
        break missingId;
      }

      id = R.id.imageOfferStatic;
      ImageView imageOfferStatic = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferStatic == null) {
        break missingId;
      }

      id = R.id.textOfferStaticInputMessage;
      TextView textOfferStaticInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (textOfferStaticInputMessage == null) {
        break missingId;
      }

      id = R.id.textOfferStaticTitle;
      TextView textOfferStaticTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferStaticTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches field order. The
      // root is passed twice, as rootView and as constrainLayoutOfferStatic.
      return new Paymentv3IncludeOfferStaticBinding((ConstraintLayout) rootView,
          buttonOfferStaticExpandCollapse, buttonOfferStaticInput, cardOfferStatic,
          constrainLayoutOfferStatic, constrainLayoutOfferStaticInput,
          constraintLayoutOfferStaticExpandCollapse, editTextOfferStaticInput, imageOfferStatic,
          textOfferStaticInputMessage, textOfferStaticTitle);
    }
    // Only reached by a break, with id holding the lookup that failed. For example, without
    // textOfferStaticTitle, all eight earlier lookups succeed and the message ends with
    // id/textOfferStaticTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
