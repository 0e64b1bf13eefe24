/*
 * Holds the RelativeLayout root of the Google map layout and the Google Maps MapView inside it.
 * The inflate overloads inflate the layout and delegate to bind, which looks up the MapView by
 * mv_main_googleMap and either builds the instance or throws a NullPointerException naming that
 * id. Binding only stores the reference; nothing here calls the MapView's lifecycle methods.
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

import com.google.android.gms.maps.MapView;

import kr.org.talnelix.R;

public final class LayoutMappingMapGoogleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView mvMainGoogleMap;

  private LayoutMappingMapGoogleBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView mvMainGoogleMap) {
    this.rootView = rootView;
    this.mvMainGoogleMap = mvMainGoogleMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value on the layout's own root; a parent, if given, only supplies
    // layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_mapping_map_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingMapGoogleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mv_main_googleMap;
      MapView mvMainGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (mvMainGoogleMap == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout.
      return new LayoutMappingMapGoogleBinding((RelativeLayout) rootView, mvMainGoogleMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
