/*
 * Wraps the filter group layout, a LinearLayout root holding one button, in a binding with a final
 * field for that button. Both inflate overloads inflate the layout and pass its root to bind,
 * which either finds btn_filter_group and builds the instance or throws a NullPointerException
 * naming that id.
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

public final class LayoutMappingFilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterGroup;

  private LayoutMappingFilterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterGroup) {
    this.rootView = rootView;
    this.btnFilterGroup = btnFilterGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; with attachToParent true
    // the root is added by addView, so parent must then be set.
    View root = inflater.inflate(R.layout.layout_mapping_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_filter_group;
      Button btnFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGroup == null) {
        break missingId;
      }

      return new LayoutMappingFilterGroupBinding((LinearLayout) rootView, btnFilterGroup);
    }
    // Reached only when btn_filter_group was not found; getResourceName converts the numeric id
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
