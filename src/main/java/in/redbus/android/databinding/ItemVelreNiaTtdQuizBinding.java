/*
 * Binds the item_bus_buddy_ttd_quiz layout, which is a single ImageView with no children. With
 * nothing to look up, bind only checks the root for null and exposes it through two fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

/**
 * A view binding class for the 'item_bus_buddy_ttd_quiz.xml' layout file.
 */
public final class ItemVelreNiaTtdQuizBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final ImageView ttdQuizCard;

  public ItemVelreNiaTtdQuizBinding(@NonNull ImageView rootView, @NonNull ImageView ttdQuizCard) {
    this.rootView = rootView;
    this.ttdQuizCard = ttdQuizCard;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTtdQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTtdQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bus_buddy_ttd_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTtdQuizBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would hold null in fields
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the quiz card.
    ImageView ttdQuizCard = (ImageView) rootView;

    // Throws ClassCastException if the root is not an ImageView.
    return new ItemVelreNiaTtdQuizBinding((ImageView) rootView, ttdQuizCard);
  }
}
