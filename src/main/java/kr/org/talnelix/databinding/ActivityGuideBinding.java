/*
 * Binds the activity_guide layout, whose root is a RelativeLayout: a close ImageView, a ViewPager
 * for the guide pages and a PageIndicatorView drawn alongside it. inflate builds the view tree and
 * bind collects the three children, failing with a NullPointerException that names the first one
 * it cannot find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import kr.org.talnelix.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGuideClose;

    @NonNull
    public final PageIndicatorView pivGuideIndicator;

    @NonNull
    public final ViewPager vpGuidePager;

    private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuideClose,
                                 @NonNull PageIndicatorView pivGuideIndicator,
                                 @NonNull ViewPager vpGuidePager) {
        this.rootView = rootView;
        this.ivGuideClose = ivGuideClose;
        this.pivGuideIndicator = pivGuideIndicator;
        this.vpGuidePager = vpGuidePager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself. Attaching then happens manually, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Leaves the block early when a required view is missing
        int id;
        // Lookups run in the order close icon, indicator, pager. If the indicator is missing, for
        // instance, id stays R.id.piv_guide_indicator and the pager is never searched for.
        missingId:
        {
            id = R.id.iv_guide_close;
            ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideClose == null) {
                break missingId;
            }

            id = R.id.piv_guide_indicator;
            PageIndicatorView pivGuideIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pivGuideIndicator == null) {
                break missingId;
            }

            id = R.id.vp_guide_pager;
            ViewPager vpGuidePager = ViewBindings.findChildViewById(rootView, id);
            if (vpGuidePager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, unlike the LinearLayout roots in the other
            // bindings; a layout with any other root element throws ClassCastException here.
            return new ActivityGuideBinding((RelativeLayout) rootView, ivGuideClose, pivGuideIndicator,
                    vpGuidePager);
        }
        // Only a break from the labeled block gets here, so id always identifies a view that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
