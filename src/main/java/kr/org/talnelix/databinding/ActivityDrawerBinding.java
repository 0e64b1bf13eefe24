/*
 * Wraps the activity_drawer layout: a LinearLayout root and one required ListView for the menu.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the id when the
 * list is absent.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityDrawerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvMenuList;

    private ActivityDrawerBinding(@NonNull LinearLayout rootView, @NonNull ListView lvMenuList) {
        this.rootView = rootView;
        this.lvMenuList = lvMenuList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout's own root is returned, then added by hand. A null
        // parent combined with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrawerBinding bind(@NonNull View rootView) {
        // Leaves the block early when a required view is missing
        int id;
        // There is only one lookup, so when the block is left early, id always refers to
        // lv_menu_list.
        missingId:
        {
            id = R.id.lv_menu_list;
            ListView lvMenuList = ViewBindings.findChildViewById(rootView, id);
            if (lvMenuList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a different root type in the
            // layout throws ClassCastException here.
            return new ActivityDrawerBinding((LinearLayout) rootView, lvMenuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
