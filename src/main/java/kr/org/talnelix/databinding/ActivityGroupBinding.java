/*
 * Gives typed access to the activity_group layout: a search button, a SearchView, a RecyclerView
 * of top filters and the ListView of groups, all under a LinearLayout root. inflate creates the
 * view tree, then bind resolves the four children in a fixed order and builds the binding only
 * when every one of them is found.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibGroupSearchBtn;

    @NonNull
    public final ListView lvGroupList;

    @NonNull
    public final RecyclerView rvGroupTopFilter;

    @NonNull
    public final SearchView svGroup;

    private ActivityGroupBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageButton ibGroupSearchBtn, @NonNull ListView lvGroupList,
                                 @NonNull RecyclerView rvGroupTopFilter, @NonNull SearchView svGroup) {
        this.rootView = rootView;
        this.ibGroupSearchBtn = ibGroupSearchBtn;
        this.lvGroupList = lvGroupList;
        this.rvGroupTopFilter = rvGroupTopFilter;
        this.svGroup = svGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate keeps the returned view as the layout root. Attaching is done
        // afterwards only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupBinding bind(@NonNull View rootView) {
        // Leaves the block early when a required view is missing
        int id;
        // Each lookup first assigns id and then checks the result, so a break leaves id on the
        // first missing view. For example, if lv_group_list is missing, id equals
        // R.id.lv_group_list when the block exits, and the message names it even if the filter
        // list or SearchView is also missing.
        missingId:
        {
            id = R.id.ib_group_search_btn;
            ImageButton ibGroupSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (ibGroupSearchBtn == null) {
                break missingId;
            }

            id = R.id.lv_group_list;
            ListView lvGroupList = ViewBindings.findChildViewById(rootView, id);
            if (lvGroupList == null) {
                break missingId;
            }

            id = R.id.rv_group_top_filter;
            RecyclerView rvGroupTopFilter = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupTopFilter == null) {
                break missingId;
            }

            id = R.id.sv_group;
            // This SearchView is the AppCompat widget type, so a framework SearchView declared in
            // the layout would not match this field's type.
            SearchView svGroup = ViewBindings.findChildViewById(rootView, id);
            if (svGroup == null) {
                break missingId;
            }

            // All four children are known to be non-null at this point, which matches the @NonNull
            // fields. The root is cast to LinearLayout without a check.
            return new ActivityGroupBinding((LinearLayout) rootView, ibGroupSearchBtn, lvGroupList,
                    rvGroupTopFilter, svGroup);
        }
        // Reached only through a break, with id holding the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
