/*
 * Wraps the layout_mapping_filter_scroll_my layout, which exposes no child views, so the binding
 * keeps only its ScrollView root for getRoot. The inflate overloads inflate that layout,
 * optionally add it to a parent, and finish through bind.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.org.talnelix.R;

public final class LayoutMappingFilterScrollMyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private LayoutMappingFilterScrollMyBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterScrollMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterScrollMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ScrollView itself; attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mapping_filter_scroll_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterScrollMyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMappingFilterScrollMyBinding((ScrollView) rootView);
  }
}
