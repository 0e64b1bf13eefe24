/*
 * Holds typed references to the item_group_filter layout's root and its single text view, the
 * group filter item label. Views come either from an inflate call that builds the layout and then
 * binds it, or from bind on a view inflated elsewhere. bind checks the one required child and
 * throws if it is missing.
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

public final class ItemGroupFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupFilterItem;

  private ItemGroupFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupFilterItem) {
    this.rootView = rootView;
    this.tvGroupFilterItem = tvGroupFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still hands parent to the inflater for layout parameters. The
    // optional addView below does the actual attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_group_filter_item;
      TextView tvGroupFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFilterItem == null) {
        break missingId;
      }

      // The cast requires that the passed root really is a LinearLayout.
      return new ItemGroupFilterBinding((LinearLayout) rootView, tvGroupFilterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
