/*
 * Wraps the views of the item_call_phone_number layout so callers reach its call icon and two text
 * views through fields instead of repeated lookups. Both inflate overloads build the view tree and
 * hand its root to bind, which finds each required child and throws if one is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemCallPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself to ConstraintLayout and
   * passes it for both.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutCallPhoneNumber;

  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhoneNumber;

  /**
   * The parameter order differs from the field order: the icon and the two texts come first and
   * the root comes twice at the end, so direct callers must follow it.
   */
  public ItemCallPhoneNumberBinding(@NonNull ImageView iconCall, @NonNull TextView textName,
      @NonNull TextView textPhoneNumber, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutCallPhoneNumber) {
    this.rootView = rootView;
    this.constrainLayoutCallPhoneNumber = constrainLayoutCallPhoneNumber;
    this.iconCall = iconCall;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root takes layout parameters from it, but attaching is always
    // false here and is done by addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_call_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing child view can be reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout,
      // before any child lookup runs.
      ConstraintLayout constrainLayoutCallPhoneNumber = (ConstraintLayout) rootView;

      id = R.id.icon_call;
      ImageView iconCall = ViewBindings.findChildViewById(rootView, id);
      if (iconCall == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      return new ItemCallPhoneNumberBinding(iconCall, textName, textPhoneNumber,
          constrainLayoutCallPhoneNumber, constrainLayoutCallPhoneNumber);
    }
    // Reached only through a break, so id holds the first lookup that failed; for example, if
    // text_name is absent the message names text_name and text_phone_number is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
