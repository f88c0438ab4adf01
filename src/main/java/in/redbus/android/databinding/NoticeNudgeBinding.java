/*
 * Binds the notice_nudge layout: a ConstraintLayout root containing a body container, an image and
 * a text view. inflate creates the tree and calls bind. bind resolves the three children by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NoticeNudgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final AppCompatImageView noticeImage;

  @NonNull
  public final TextView noticeText;

  /**
   * The constructor takes its arguments in the order text, image, root, body, which differs from
   * the field order. Direct callers must match this sequence, as bind does.
   */
  public NoticeNudgeBinding(@NonNull TextView noticeText, @NonNull AppCompatImageView noticeImage,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body) {
    this.rootView = rootView;
    this.body = body;
    this.noticeImage = noticeImage;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays off; it is added only when attachToParent
    // is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notice_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeNudgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body is searched among the root's descendants, so it is a separate view from the root even
      // though both are ConstraintLayouts.
      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.noticeImage;
      AppCompatImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      return new NoticeNudgeBinding(noticeText, noticeImage, (ConstraintLayout) rootView, body);
    }
    // id still holds the failed lookup's ID here, because each step assigns it before searching.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
