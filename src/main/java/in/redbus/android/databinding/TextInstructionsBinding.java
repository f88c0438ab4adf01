/*
 * Binds the text_instructions layout, a RelativeLayout holding an index text and an instruction
 * text. Both inflate overloads route through bind. bind returns a binding only when both views are
 * found and otherwise throws with the missing id's resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TextInstructionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView textInstructions;

  public TextInstructionsBinding(@NonNull RelativeLayout rootView, @NonNull TextView textIndex,
      @NonNull TextView textInstructions) {
    this.rootView = rootView;
    this.textIndex = textIndex;
    this.textInstructions = textInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent right after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.text_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that was not found, and
      // the error message then names that id.
      id = R.id.textIndex;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.textInstructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TextInstructionsBinding((RelativeLayout) rootView, textIndex, textInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
