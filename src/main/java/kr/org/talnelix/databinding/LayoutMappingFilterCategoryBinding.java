/*
 * Gives typed access to the two buttons of the filter category layout under its LinearLayout root.
 * inflate inflates the layout and hands its root to bind. bind resolves btn_filter_category1 and
 * then btn_filter_category2, and builds the instance only when both exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class LayoutMappingFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterCategory1;

  @NonNull
  public final Button btnFilterCategory2;

  private LayoutMappingFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterCategory1, @NonNull Button btnFilterCategory2) {
    this.rootView = rootView;
    this.btnFilterCategory1 = btnFilterCategory1;
    this.btnFilterCategory2 = btnFilterCategory2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the return value the inflated root instead of the parent; when
    // attachToParent is true the root is added explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_mapping_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_filter_category1;
      Button btnFilterCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCategory1 == null) {
        break missingId;
      }

      id = R.id.btn_filter_category2;
      Button btnFilterCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCategory2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutMappingFilterCategoryBinding((LinearLayout) rootView, btnFilterCategory1,
          btnFilterCategory2);
    }
    // id still holds the value set just before the failed lookup, so the message names the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
