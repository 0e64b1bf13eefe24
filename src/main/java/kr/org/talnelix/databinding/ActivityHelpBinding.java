/*
 * Binds the activity_help layout, which exposes only its LinearLayout root. There are no child
 * views to look up, so bind just checks the root and wraps it.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.org.talnelix.R;

public final class ActivityHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityHelpBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root is returned. The parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check turns a null root into
        // an exception that names the argument instead of returning a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The unchecked cast requires the help layout's root to be a LinearLayout.
        return new ActivityHelpBinding((LinearLayout) rootView);
    }
}
