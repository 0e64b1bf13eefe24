/*
 * Binds the filter region layout's LinearLayout root and its three buttons to final fields.
 * inflate builds the view tree and delegates to bind, which looks up the buttons in order 1, 2, 3
 * and builds the instance only when every one is present. A missing button stops the lookups at
 * that point and raises a NullPointerException naming its id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMappingFilterRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterRegion1;

  @NonNull
  public final Button btnFilterRegion2;

  @NonNull
  public final Button btnFilterRegion3;

  private LayoutMappingFilterRegionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterRegion1, @NonNull Button btnFilterRegion2,
      @NonNull Button btnFilterRegion3) {
    this.rootView = rootView;
    this.btnFilterRegion1 = btnFilterRegion1;
    this.btnFilterRegion2 = btnFilterRegion2;
    this.btnFilterRegion3 = btnFilterRegion3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value even when a parent is given, and the
    // parent only contributes layout params; attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_mapping_filter_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterRegionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before each lookup, a break leaves it on the failed button: if
    // btn_filter_region2 is missing, the message names it and btn_filter_region3 is never
    // searched.
    missingId: {
      id = R.id.btn_filter_region1;
      Button btnFilterRegion1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRegion1 == null) {
        break missingId;
      }

      id = R.id.btn_filter_region2;
      Button btnFilterRegion2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRegion2 == null) {
        break missingId;
      }

      id = R.id.btn_filter_region3;
      Button btnFilterRegion3 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRegion3 == null) {
        break missingId;
      }

      return new LayoutMappingFilterRegionBinding((LinearLayout) rootView, btnFilterRegion1,
          btnFilterRegion2, btnFilterRegion3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
