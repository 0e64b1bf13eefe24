/*
 * Gives typed references to fifteen required views of the activity_mapping_map layout, whose root
 * is a LinearLayout: five FrameLayouts, seven ImageButtons, one RelativeLayout and two TextViews.
 * Callers get an instance from inflate, which builds the layout and sends its root to bind, or
 * from bind on a root inflated elsewhere. bind looks up each view by id in a fixed order and
 * returns a binding only when all fifteen exist; otherwise it throws a NullPointerException naming
 * the first missing id. Instances hold no other state, and every field is final.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * The private constructor leaves inflate and bind as the only ways to obtain an instance, so each
 * instance's fields were all checked for null in bind.
 */
public final class ActivityMappingMapBinding implements ViewBinding {
  /**
   * The same view object passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMapHybrid;

  @NonNull
  public final FrameLayout flMapLegend;

  @NonNull
  public final FrameLayout flMapNormal;

  @NonNull
  public final FrameLayout flMapWrite;

  @NonNull
  public final FrameLayout flMappingMap;

  @NonNull
  public final ImageButton ibMapHybrid;

  @NonNull
  public final ImageButton ibMapLegend;

  @NonNull
  public final ImageButton ibMapMyLocation;

  @NonNull
  public final ImageButton ibMapNormal;

  @NonNull
  public final ImageButton ibMapWrite;

  @NonNull
  public final ImageButton ibMapZoomIn;

  @NonNull
  public final ImageButton ibMapZoomOut;

  @NonNull
  public final RelativeLayout layoutMappingMap;

  @NonNull
  public final TextView tvMapHybrid;

  @NonNull
  public final TextView tvMapNormal;

  /**
   * Stores the fifteen views in the same order bind found them; it does no checking of its own.
   */
  private ActivityMappingMapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMapHybrid, @NonNull FrameLayout flMapLegend,
      @NonNull FrameLayout flMapNormal, @NonNull FrameLayout flMapWrite,
      @NonNull FrameLayout flMappingMap, @NonNull ImageButton ibMapHybrid,
      @NonNull ImageButton ibMapLegend, @NonNull ImageButton ibMapMyLocation,
      @NonNull ImageButton ibMapNormal, @NonNull ImageButton ibMapWrite,
      @NonNull ImageButton ibMapZoomIn, @NonNull ImageButton ibMapZoomOut,
      @NonNull RelativeLayout layoutMappingMap, @NonNull TextView tvMapHybrid,
      @NonNull TextView tvMapNormal) {
    this.rootView = rootView;
    this.flMapHybrid = flMapHybrid;
    this.flMapLegend = flMapLegend;
    this.flMapNormal = flMapNormal;
    this.flMapWrite = flMapWrite;
    this.flMappingMap = flMappingMap;
    this.ibMapHybrid = ibMapHybrid;
    this.ibMapLegend = ibMapLegend;
    this.ibMapMyLocation = ibMapMyLocation;
    this.ibMapNormal = ibMapNormal;
    this.ibMapWrite = ibMapWrite;
    this.ibMapZoomIn = ibMapZoomIn;
    this.ibMapZoomOut = ibMapZoomOut;
    this.layoutMappingMap = layoutMappingMap;
    this.tvMapHybrid = tvMapHybrid;
    this.tvMapNormal = tvMapNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-specific layout params and is not attached; the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only lets the inflater build matching layout params; the add is done by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mapping_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order decides what is reported when several views are absent. With both
    // ib_map_zoom_in and tv_map_normal missing, the first ten lookups succeed, the block is left
    // at the eleventh with id set to R.id.ib_map_zoom_in, and tv_map_normal is never checked.
    missingId: {
      id = R.id.fl_map_hybrid;
      // findChildViewById searches the views below rootView, so each of these ids must be on a
      // descendant of the root, not on the root itself.
      FrameLayout flMapHybrid = ViewBindings.findChildViewById(rootView, id);
      if (flMapHybrid == null) {
        break missingId;
      }

      id = R.id.fl_map_legend;
      FrameLayout flMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (flMapLegend == null) {
        break missingId;
      }

      id = R.id.fl_map_normal;
      FrameLayout flMapNormal = ViewBindings.findChildViewById(rootView, id);
      if (flMapNormal == null) {
        break missingId;
      }

      id = R.id.fl_map_write;
      FrameLayout flMapWrite = ViewBindings.findChildViewById(rootView, id);
      if (flMapWrite == null) {
        break missingId;
      }

      id = R.id.fl_mapping_map;
      FrameLayout flMappingMap = ViewBindings.findChildViewById(rootView, id);
      if (flMappingMap == null) {
        break missingId;
      }

      id = R.id.ib_map_hybrid;
      ImageButton ibMapHybrid = ViewBindings.findChildViewById(rootView, id);
      if (ibMapHybrid == null) {
        break missingId;
      }

      id = R.id.ib_map_legend;
      ImageButton ibMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (ibMapLegend == null) {
        break missingId;
      }

      id = R.id.ib_map_myLocation;
      ImageButton ibMapMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibMapMyLocation == null) {
        break missingId;
      }

      id = R.id.ib_map_normal;
      ImageButton ibMapNormal = ViewBindings.findChildViewById(rootView, id);
      if (ibMapNormal == null) {
        break missingId;
      }

      id = R.id.ib_map_write;
      ImageButton ibMapWrite = ViewBindings.findChildViewById(rootView, id);
      if (ibMapWrite == null) {
        break missingId;
      }

      id = R.id.ib_map_zoom_in;
      ImageButton ibMapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ibMapZoomIn == null) {
        break missingId;
      }

      id = R.id.ib_map_zoom_out;
      ImageButton ibMapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ibMapZoomOut == null) {
        break missingId;
      }

      id = R.id.layout_mapping_map;
      RelativeLayout layoutMappingMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingMap == null) {
        break missingId;
      }

      id = R.id.tv_map_hybrid;
      TextView tvMapHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tvMapHybrid == null) {
        break missingId;
      }

      id = R.id.tv_map_normal;
      TextView tvMapNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvMapNormal == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views; the cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActivityMappingMapBinding((LinearLayout) rootView, flMapHybrid, flMapLegend,
          flMapNormal, flMapWrite, flMappingMap, ibMapHybrid, ibMapLegend, ibMapMyLocation,
          ibMapNormal, ibMapWrite, ibMapZoomIn, ibMapZoomOut, layoutMappingMap, tvMapHybrid,
          tvMapNormal);
    }
    // getResourceName converts the numeric id to its full resource name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
