/*
 * Holds typed references into the activity_base layout: its LinearLayout root and the included
 * content view, wrapped in its own LayoutContentBinding. Inflation always goes through bind, which
 * looks up the required child by id and throws at once if it is absent.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutContentBinding content;

    private ActivityBaseBinding(@NonNull LinearLayout rootView,
                                @NonNull LayoutContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, because attaching in inflate would make it
        // return the parent instead of the new root. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // Leaves the block early when a required view is missing
        int id;
        // The labeled block lets a failed lookup break out with id still holding the missing
        // view's id, so one error path after the block can report it by name.
        missingId:
        {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            LayoutContentBinding binding_content = LayoutContentBinding.bind(content);

            // This cast assumes the layout's root element is a LinearLayout; any other root type
            // makes it throw ClassCastException.
            return new ActivityBaseBinding((LinearLayout) rootView, binding_content);
        }
        // getResourceName turns the int id into its full resource name, so the message names the
        // view that is missing, for example the content view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
