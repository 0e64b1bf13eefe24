/*
 * Binds the activity_mapping_write layout: a ScrollView root holding a Button and a nested section
 * with the id layout_root. bind finds the button, then finds the nested root and wraps it in its
 * own LayoutMappingWriteBinding, so the nested section's views are reached through the layoutRoot
 * field. inflate creates the tree and calls bind.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingWriteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnWriteMap;

  @NonNull
  public final LayoutMappingWriteBinding layoutRoot;

  private ActivityMappingWriteBinding(@NonNull ScrollView rootView, @NonNull Button btnWriteMap,
      @NonNull LayoutMappingWriteBinding layoutRoot) {
    this.rootView = rootView;
    this.btnWriteMap = btnWriteMap;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mapping_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingWriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The button is checked first, so when both views are missing the exception names
      // btn_write_map.
      id = R.id.btn_write_map;
      Button btnWriteMap = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteMap == null) {
        break missingId;
      }

      id = R.id.layout_root;
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // The nested section is stored as the binding returned by LayoutMappingWriteBinding.bind,
      // not as a plain View; anything that call throws passes straight out of this method,
      // skipping the missingId path.
      LayoutMappingWriteBinding binding_layoutRoot = LayoutMappingWriteBinding.bind(layoutRoot);

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityMappingWriteBinding((ScrollView) rootView, btnWriteMap, binding_layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
