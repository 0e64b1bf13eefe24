/*
 * Binds a LinearLayout-rooted layout with a map container, an expand icon and an address text, and
 * exposes each as a final field. Both inflate overloads end in bind. bind looks up the three
 * children by id in order and builds the binding only when every one exists; otherwise it throws
 * with the name of the first missing id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * Binding class for {@link kr.org.talnelix.R.layout.layout_view_base_map}.
 */
public final class LayoutViewBaseMapBinding implements ViewBinding {

  /**
   * Held privately and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flViewMap;

  @NonNull
  public final ImageView ivViewMapExpand;

  @NonNull
  public final TextView tvViewAddress;

  private LayoutViewBaseMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flViewMap,
      @NonNull ImageView ivViewMapExpand, @NonNull TextView tvViewAddress) {
    this.rootView = rootView;
    this.flViewMap = flViewMap;
    this.ivViewMapExpand = ivViewMapExpand;
    this.tvViewAddress = tvViewAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBaseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, root stays the layout's own top view; it is added to parent
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_view_base_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBaseMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.fl_view_map;
      FrameLayout flViewMap = ViewBindings.findChildViewById(rootView, id);
      if (flViewMap == null) {
        break missingId;
      }

      id = R.id.iv_view_map_expand;
      ImageView ivViewMapExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMapExpand == null) {
        break missingId;
      }

      id = R.id.tv_view_address;
      TextView tvViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAddress == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutViewBaseMapBinding((LinearLayout) rootView, flViewMap, ivViewMapExpand,
          tvViewAddress);
    }
    // Resolves the id of the failed lookup to its resource name, so a missing tv_view_address is
    // reported under that name, and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
