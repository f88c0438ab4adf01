/*
 * Binds the safetyaudit_backpress_bottomsheet layout, a ConstraintLayout root with continueButton,
 * exitButton and an exittext TextView. Both inflate overloads end in bind, which finds the three
 * children by id in that order and only then constructs the instance, so the instance's fields are
 * never null. If a child is missing, bind throws a NullPointerException whose message carries the
 * resource name of the first id not found.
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

public final class SafetyauditBackpressBottomsheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final TextView exittext;

  public SafetyauditBackpressBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatButton exitButton,
      @NonNull TextView exittext) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.exittext = exittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditBackpressBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyauditBackpressBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the branch below, which calls
    // addView on parent and so requires parent to be non-null.
    View root = inflater.inflate(R.layout.safetyaudit_backpress_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditBackpressBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, with continueButton present and exitButton absent, id holds R.id.exitButton at
    // the break, exittext is skipped, and the message names exitButton.
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.exittext;
      TextView exittext = ViewBindings.findChildViewById(rootView, id);
      if (exittext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SafetyauditBackpressBottomsheetBinding((ConstraintLayout) rootView, continueButton,
          exitButton, exittext);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
