/*
 * Binds the activity_group_filter layout: the apply and reset buttons, a close ImageButton and a
 * ScrollView, under a LinearLayout root. Inflation always ends in bind, which resolves each child
 * in turn and stops at the first one that is missing. A binding is returned only when all four
 * children exist, so code using its fields never has to check them for null.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityGroupFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFilterApply;

    @NonNull
    public final Button btnFilterReset;

    @NonNull
    public final ImageButton ibGroupFilterCloseBtn;

    @NonNull
    public final ScrollView svGroupFilter;

    private ActivityGroupFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnFilterApply,
                                       @NonNull Button btnFilterReset,
                                       @NonNull ImageButton ibGroupFilterCloseBtn,
                                       @NonNull ScrollView svGroupFilter) {
        this.rootView = rootView;
        this.btnFilterApply = btnFilterApply;
        this.btnFilterReset = btnFilterReset;
        this.ibGroupFilterCloseBtn = ibGroupFilterCloseBtn;
        this.svGroupFilter = svGroupFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that the layout root, not the parent,
        // is returned. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_group_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupFilterBinding bind(@NonNull View rootView) {
        // Leaves the block early when a required view is missing
        int id;
        // The four lookups run in order: apply, reset, close and then scroll view. The first
        // missing one ends the block with id left on it; for example, if only the reset button is
        // missing, id is R.id.btn_filter_reset and the close button and scroll view are never
        // looked up.
        missingId:
        {
            id = R.id.btn_filter_apply;
            Button btnFilterApply = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterApply == null) {
                break missingId;
            }

            id = R.id.btn_filter_reset;
            Button btnFilterReset = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterReset == null) {
                break missingId;
            }

            id = R.id.ib_group_filter_close_btn;
            ImageButton ibGroupFilterCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (ibGroupFilterCloseBtn == null) {
                break missingId;
            }

            id = R.id.sv_group_filter;
            ScrollView svGroupFilter = ViewBindings.findChildViewById(rootView, id);
            if (svGroupFilter == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The unchecked cast requires the layout
            // root to be a LinearLayout.
            return new ActivityGroupFilterBinding((LinearLayout) rootView, btnFilterApply, btnFilterReset,
                    ibGroupFilterCloseBtn, svGroupFilter);
        }
        // The int id is turned into its resource name so that the exception message identifies
        // which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
