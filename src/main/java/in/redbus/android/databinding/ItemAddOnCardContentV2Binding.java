/*
 * Wraps the item_add_on_card_content_v2 layout, whose root is a single ComposeView, so binding
 * needs no child lookups. rootView and layoutCardV2 both refer to that one view. inflate and bind
 * follow the same path as the other bindings.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemAddOnCardContentV2Binding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView layoutCardV2;

  public ItemAddOnCardContentV2Binding(@NonNull ComposeView rootView,
      @NonNull ComposeView layoutCardV2) {
    this.rootView = rootView;
    this.layoutCardV2 = layoutCardV2;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOnCardContentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOnCardContentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same rule applies as in the other bindings: a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_on_card_content_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOnCardContentV2Binding bind(@NonNull View rootView) {
    // This check is explicit because there is no child lookup to report a missing id; a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView; both fields then hold
    // this one object.
    ComposeView layoutCardV2 = (ComposeView) rootView;

    return new ItemAddOnCardContentV2Binding((ComposeView) rootView, layoutCardV2);
  }
}
