/*
 * Binds the three views of the personalized_header_layout resource: a button and two labels under
 * a ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind. The
 * other three bindings here that include a header call bind directly on their included header
 * view. bind either returns a binding with every reference filled or throws naming the first
 * missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSeeAll;

  @NonNull
  public final TextView textHeadingLabel;

  @NonNull
  public final TextView textSubTitleLabel;

  public PersonalizedHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSeeAll, @NonNull TextView textHeadingLabel,
      @NonNull TextView textSubTitleLabel) {
    this.rootView = rootView;
    this.buttonSeeAll = buttonSeeAll;
    this.textHeadingLabel = textHeadingLabel;
    this.textSubTitleLabel = textSubTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params, and attaching happens below when requested. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.personalized_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if button_seeAll is present but text_headingLabel is not, the message
    // names text_headingLabel.
    missingId: {
      id = R.id.button_seeAll;
      AppCompatButton buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeAll == null) {
        break missingId;
      }

      id = R.id.text_headingLabel;
      TextView textHeadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHeadingLabel == null) {
        break missingId;
      }

      id = R.id.text_subTitleLabel;
      TextView textSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitleLabel == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. An including layout whose
      // header root is another type fails here with ClassCastException rather than with the
      // missing-view message.
      return new PersonalizedHeaderLayoutBinding((ConstraintLayout) rootView, buttonSeeAll,
          textHeadingLabel, textSubTitleLabel);
    }
    // Converts the failing int id to its resource name so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
