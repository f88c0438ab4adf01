/*
 * Binds the rest_stop_feedback_tag layout: a ConstraintLayout root with a LinearLayout option
 * container and two TextView children for emoji and text. The inflate overloads create the tree
 * and call bind. bind returns a binding only when all three children are found by id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RestStopFeedbackTagBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * throws a ClassCastException there.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView optionEmoji;

  @NonNull
  public final TextView optionText;

  public RestStopFeedbackTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout optionContainer, @NonNull TextView optionEmoji,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.optionEmoji = optionEmoji;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestStopFeedbackTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestStopFeedbackTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rest_stop_feedback_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestStopFeedbackTagBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every child is checked in turn, and a null result breaks out with id still set to that
    // child's id. For example, id stays R.id.option_emoji when the container exists but the emoji
    // view does not.
    missingId: {
      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_emoji;
      TextView optionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (optionEmoji == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null.
      return new RestStopFeedbackTagBinding((ConstraintLayout) rootView, optionContainer,
          optionEmoji, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
