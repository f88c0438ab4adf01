/*
 * Wraps a layout whose content is inflated straight into a caller-supplied parent, and the
 * binding's root is that parent itself.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class BenefitItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public BenefitItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent is rejected explicitly with
        // a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the content to parent, and parent is then bound as the
        // root.
        inflater.inflate(R.layout.benefit_item, parent);
        return bind(parent);
    }

    @NonNull
    public static BenefitItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BenefitItemBinding(rootView);
    }
}
