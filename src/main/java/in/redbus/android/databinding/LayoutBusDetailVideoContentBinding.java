/*
 * Binds the layout_bus_detail_video_content tree, a ConstraintLayout root wrapping a single
 * YouTubePlayerView from the androidyoutubeplayer library. inflate builds the tree and delegates
 * to bind. bind finds the player by id and throws if it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import in.redbus.android.R;

public final class LayoutBusDetailVideoContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final YouTubePlayerView playerView;

    /**
     * Holds references only. Setting up or releasing the player view is left to the code using
     * this binding.
     */
    public LayoutBusDetailVideoContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull YouTubePlayerView playerView) {
        this.root = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBusDetailVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailVideoContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so its layout params apply. The root is attached separately
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bus_detail_video_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailVideoContentBinding bind(@NonNull View rootView) {
        // With a single lookup, id is always R.id.playerView when the error path runs.
        int id;
        missingId: {
            id = R.id.playerView;
            YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LayoutBusDetailVideoContentBinding((ConstraintLayout) rootView, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
