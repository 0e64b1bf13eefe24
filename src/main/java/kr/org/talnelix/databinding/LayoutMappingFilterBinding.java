/*
 * Binds the mapping filter layout, whose LinearLayout root holds an ImageButton and a
 * RecyclerView, to final typed fields. Both inflate overloads funnel into bind, which finds each
 * child by id, first the button and then the list, and either builds the instance or throws a
 * NullPointerException naming the first id it did not find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMappingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibMappingTopSearch;

  @NonNull
  public final RecyclerView rvMappingTopFilter;

  private LayoutMappingFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibMappingTopSearch, @NonNull RecyclerView rvMappingTopFilter) {
    this.rootView = rootView;
    this.ibMappingTopSearch = ibMappingTopSearch;
    this.rvMappingTopFilter = rvMappingTopFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs, while a given parent still shapes the layout params; addView then attaches it, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mapping_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each search so that, after a break, it names the missing view:
    // with no ib_mapping_top_search, the RecyclerView is never looked up.
    missingId: {
      id = R.id.ib_mapping_top_search;
      ImageButton ibMappingTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibMappingTopSearch == null) {
        break missingId;
      }

      id = R.id.rv_mapping_top_filter;
      RecyclerView rvMappingTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvMappingTopFilter == null) {
        break missingId;
      }

      return new LayoutMappingFilterBinding((LinearLayout) rootView, ibMappingTopSearch,
          rvMappingTopFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
