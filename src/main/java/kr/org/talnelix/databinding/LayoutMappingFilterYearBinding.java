/*
 * Binds the filter year layout, a LinearLayout root holding one RecyclerView that is kept in a
 * final field once found. inflate inflates the layout, adds it to the parent when asked, and ends
 * in bind, which throws a NullPointerException naming rv_filter_theme_year if that view is not
 * under the root.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMappingFilterYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterThemeYear;

  private LayoutMappingFilterYearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterThemeYear) {
    this.rootView = rootView;
    this.rvFilterThemeYear = rvFilterThemeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes the call return the inflated root rather than the parent; with
    // attachToParent true, addView attaches it, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_mapping_filter_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_filter_theme_year;
      RecyclerView rvFilterThemeYear = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterThemeYear == null) {
        break missingId;
      }

      return new LayoutMappingFilterYearBinding((LinearLayout) rootView, rvFilterThemeYear);
    }
    // id still equals rv_filter_theme_year here, since that is the only lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
