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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A class representing the bindings of a savedcard_group.xml layout file. Instances of this class
 * should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SavedcardGroupBinding implements ViewBinding {

  /**
   * Top-level view of the layout. bind sets it to the view it was given, cast to LinearLayout, and
   * getRoot returns it.
   */
  public final LinearLayout root;

  /** The view with the ID cardBrand. */
  @NonNull
  public final TextView cardBrand;

  /** The view with the ID cardIcon. */
  @NonNull
  public final ImageView cardIcon;

  /** The view with the ID cardNumber. */
  @NonNull
  public final TextView cardNumber;

  /** The view with the ID groupDivider. */
  @NonNull
  public final View groupDivider;

  /** The view with the ID radio. */
  @NonNull
  public final RadioButton radio;

  /**
   * Inflates a new instance of {@link SavedcardGroupBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link SavedcardGroupBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SavedcardGroupBinding inflate(@NonNull LayoutInflater inflater ) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SavedcardGroupBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link SavedcardGroupBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SavedcardGroupBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and added separately. This way parent still
    // supplies layout params, but the returned view is the layout's own root rather than parent.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.savedcard_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  public SavedcardGroupBinding(
      LinearLayout rootView,
      TextView cardBrand,
      ImageView cardIcon,
      TextView cardNumber,
      View groupDivider,
      RadioButton radio) {
    this.root = rootView;
    this.cardBrand = cardBrand;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.groupDivider = groupDivider;
    this.radio = radio;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SavedcardGroupBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SavedcardGroupBinding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup. After a break it therefore names the first view,
    // in this order, that was not found.
    int id;
    missingId: {
      id = R.id.cardBrand;
      TextView cardBrand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.groupDivider;
      View groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception. Each child cast above behaves the same way when the view with that
      // ID has another type.
      return new SavedcardGroupBinding((LinearLayout) rootView, cardBrand, cardIcon, cardNumber,
          groupDivider, radio);
    }
    // Reached only through a break. The resource name of the missing ID, such as
    // in.redbus.android:id/radio, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
