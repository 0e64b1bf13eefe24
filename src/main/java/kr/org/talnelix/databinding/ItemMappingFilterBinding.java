/*
 * Holds the item_mapping_filter layout's LinearLayout root and its one text view for a mapping
 * filter entry. inflate creates the layout and calls bind. bind looks up the text view and returns
 * a binding, or throws naming the missing id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * Same shape as ItemGroupFilterBinding, differing only in layout and id.
 */
public final class ItemMappingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMappingFilterItem;

  private ItemMappingFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMappingFilterItem) {
    this.rootView = rootView;
    this.tvMappingFilterItem = tvMappingFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMappingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMappingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies layout parameters here and is only attached to by
    // the addView step.
    View root = inflater.inflate(R.layout.item_mapping_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMappingFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_mapping_filter_item;
      TextView tvMappingFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingFilterItem == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout, or the cast fails.
      return new ItemMappingFilterBinding((LinearLayout) rootView, tvMappingFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
