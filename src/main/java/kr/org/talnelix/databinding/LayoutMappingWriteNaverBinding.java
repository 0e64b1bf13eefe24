/*
 * Binds the layout_mapping_write_naver view tree, whose root is a RelativeLayout, to the single
 * Naver Maps MapView it contains. The inflate overloads pass the inflated root to bind, which
 * throws when the map view's id is not found.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.maps.map.MapView;

import kr.org.talnelix.R;

public final class LayoutMappingWriteNaverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView layoutWriteMapView;

  private LayoutMappingWriteNaverBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView layoutWriteMapView) {
    this.rootView = rootView;
    // Only the view reference is stored; nothing here forwards lifecycle calls to the MapView.
    this.layoutWriteMapView = layoutWriteMapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingWriteNaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingWriteNaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root itself rather than the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.layout_mapping_write_naver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingWriteNaverBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with id still set to that view's id.
    int id;
    // With one lookup, a failure always reports layout_write_map_view; a view with that id that is
    // not a MapView throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.layout_write_map_view;
      MapView layoutWriteMapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteMapView == null) {
        break missingId;
      }

      return new LayoutMappingWriteNaverBinding((RelativeLayout) rootView, layoutWriteMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
