/*
 * Binds the name-and-gender layout, whose root is a ConstraintLayout, to one image view and two
 * text views. The inflate overloads inflate the layout detached, attach it to the parent only when
 * asked, and then hand the root to bind. bind checks the three children in order and either builds
 * the binding or throws a NullPointerException naming the first ID it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Every field is final and non-null once constructed, because bind only calls the constructor
 * after all three lookups have succeeded.
 */
public final class LayoutNameAndGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGenderCircularBackground;

  @NonNull
  public final AppCompatTextView tvPassengerGender;

  @NonNull
  public final AppCompatTextView tvPassengerName;

  public LayoutNameAndGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGenderCircularBackground,
      @NonNull AppCompatTextView tvPassengerGender, @NonNull AppCompatTextView tvPassengerName) {
    this.rootView = rootView;
    this.ivGenderCircularBackground = ivGenderCircularBackground;
    this.tvPassengerGender = tvPassengerGender;
    this.tvPassengerName = tvPassengerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNameAndGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNameAndGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the ConstraintLayout root itself, which is what bind
    // expects. attachToParent is handled separately on the next lines.
    View root = inflater.inflate(R.layout.layout_name_and_gender, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNameAndGenderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // The lookups run in the order ivGenderCircularBackground, tvPassengerGender, tvPassengerName.
    // If the first two are missing, only ivGenderCircularBackground is reported.
    missingId: {
      id = R.id.ivGenderCircularBackground;
      AppCompatImageView ivGenderCircularBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderCircularBackground == null) {
        break missingId;
      }

      id = R.id.tvPassengerGender;
      AppCompatTextView tvPassengerGender = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerGender == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      AppCompatTextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException
      // after all the lookups have passed.
      return new LayoutNameAndGenderBinding((ConstraintLayout) rootView,
          ivGenderCircularBackground, tvPassengerGender, tvPassengerName);
    }
    // Only reached by a break, so id is the ID of the missing child. getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
