/*
 * Holds typed references to a video layout: a ConstraintLayout root with close and mute image
 * buttons and a ResizableVideoView. Both inflate overloads finish in bind, which looks up the
 * three children by id and throws NullPointerException naming the first one absent, so it never
 * returns a partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.videoview.ResizableVideoView;

public final class VideoviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatImageButton buttonMute;

  /**
   * Typed as ResizableVideoView, so the view under this id must be that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ResizableVideoView videoView;

  public VideoviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatImageButton buttonMute,
      @NonNull ResizableVideoView videoView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonMute = buttonMute;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is close, mute, video; with both buttons absent the message names button_close.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_mute;
      AppCompatImageButton buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.videoView;
      ResizableVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoviewBinding((ConstraintLayout) rootView, buttonClose, buttonMute, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
