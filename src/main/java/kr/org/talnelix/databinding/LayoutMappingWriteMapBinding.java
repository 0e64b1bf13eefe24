/*
 * Binds the layout_mapping_write_map view tree, whose root is a LinearLayout, to typed references
 * to thirteen children. These are four plain Buttons, two BasicButtons, a ClearableEditText
 * address field, three ImageButtons, two LinearLayouts and a FrameLayout. Both inflate overloads
 * lead to bind, which resolves every id in declaration order and stops at the first one it cannot
 * find. The private constructor is reached only when all thirteen lookups succeed, so each public
 * field is non-null for the life of the binding.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.button.BasicButton;
import kr.org.talnelix.ui.custom.edittext.ClearableEditText;

public final class LayoutMappingWriteMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMapPoint;

  @NonNull
  public final Button btnMapPolygon;

  @NonNull
  public final Button btnMapPolyline;

  @NonNull
  public final BasicButton btnWriteMapAdd;

  @NonNull
  public final Button btnWriteMapAddress;

  @NonNull
  public final BasicButton btnWriteMapDelete;

  @NonNull
  public final ClearableEditText etWriteMapAddress;

  @NonNull
  public final ImageButton ibWriteMyLocation;

  @NonNull
  public final ImageButton ibWriteZoomIn;

  @NonNull
  public final ImageButton ibWriteZoomOut;

  @NonNull
  public final LinearLayout layoutLocationController;

  @NonNull
  public final FrameLayout layoutWriteMap;

  @NonNull
  public final LinearLayout liWriteMapBtn;

  /**
   * Arguments must follow the same order as the lookups in bind; the three Button parameters in a
   * row and the two ImageButton pairs type-check even if swapped.
   */
  private LayoutMappingWriteMapBinding(@NonNull LinearLayout rootView, @NonNull Button btnMapPoint,
      @NonNull Button btnMapPolygon, @NonNull Button btnMapPolyline,
      @NonNull BasicButton btnWriteMapAdd, @NonNull Button btnWriteMapAddress,
      @NonNull BasicButton btnWriteMapDelete, @NonNull ClearableEditText etWriteMapAddress,
      @NonNull ImageButton ibWriteMyLocation, @NonNull ImageButton ibWriteZoomIn,
      @NonNull ImageButton ibWriteZoomOut, @NonNull LinearLayout layoutLocationController,
      @NonNull FrameLayout layoutWriteMap, @NonNull LinearLayout liWriteMapBtn) {
    this.rootView = rootView;
    this.btnMapPoint = btnMapPoint;
    this.btnMapPolygon = btnMapPolygon;
    this.btnMapPolyline = btnMapPolyline;
    this.btnWriteMapAdd = btnWriteMapAdd;
    this.btnWriteMapAddress = btnWriteMapAddress;
    this.btnWriteMapDelete = btnWriteMapDelete;
    this.etWriteMapAddress = etWriteMapAddress;
    this.ibWriteMyLocation = ibWriteMyLocation;
    this.ibWriteZoomIn = ibWriteZoomIn;
    this.ibWriteZoomOut = ibWriteZoomOut;
    this.layoutLocationController = layoutLocationController;
    this.layoutWriteMap = layoutWriteMap;
    this.liWriteMapBtn = liWriteMapBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingWriteMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attach, so the root
    // keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingWriteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The inflater is told not to attach so that
    // it returns the layout root itself, which bind requires. Attaching happens in the next step
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_mapping_write_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingWriteMapBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with id still set to that view's id.
    int id;
    // The first id that cannot be found ends the block, and later ids are not checked. If
    // btn_map_polygon and li_write_map_btn are both absent, the message names btn_map_polygon.
    // findChildViewById is generic, so a view that exists under an id but is not of the declared
    // type, for instance btn_write_map_add not being a BasicButton, throws ClassCastException at
    // that assignment instead of taking this path.
    missingId: {
      id = R.id.btn_map_point;
      Button btnMapPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPoint == null) {
        break missingId;
      }

      id = R.id.btn_map_polygon;
      Button btnMapPolygon = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPolygon == null) {
        break missingId;
      }

      id = R.id.btn_map_polyline;
      Button btnMapPolyline = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPolyline == null) {
        break missingId;
      }

      id = R.id.btn_write_map_add;
      BasicButton btnWriteMapAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteMapAdd == null) {
        break missingId;
      }

      id = R.id.btn_write_map_address;
      Button btnWriteMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteMapAddress == null) {
        break missingId;
      }

      id = R.id.btn_write_map_delete;
      BasicButton btnWriteMapDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteMapDelete == null) {
        break missingId;
      }

      id = R.id.et_write_map_address;
      ClearableEditText etWriteMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (etWriteMapAddress == null) {
        break missingId;
      }

      id = R.id.ib_write_myLocation;
      ImageButton ibWriteMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteMyLocation == null) {
        break missingId;
      }

      id = R.id.ib_write_zoom_in;
      ImageButton ibWriteZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteZoomIn == null) {
        break missingId;
      }

      id = R.id.ib_write_zoom_out;
      ImageButton ibWriteZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteZoomOut == null) {
        break missingId;
      }

      id = R.id.layout_location_controller;
      LinearLayout layoutLocationController = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationController == null) {
        break missingId;
      }

      id = R.id.layout_write_map;
      FrameLayout layoutWriteMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteMap == null) {
        break missingId;
      }

      id = R.id.li_write_map_btn;
      LinearLayout liWriteMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (liWriteMapBtn == null) {
        break missingId;
      }

      // Reached only with all thirteen references non-null; casting the root fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new LayoutMappingWriteMapBinding((LinearLayout) rootView, btnMapPoint, btnMapPolygon,
          btnMapPolyline, btnWriteMapAdd, btnWriteMapAddress, btnWriteMapDelete, etWriteMapAddress,
          ibWriteMyLocation, ibWriteZoomIn, ibWriteZoomOut, layoutLocationController, layoutWriteMap,
          liWriteMapBtn);
    }
    // Resolves the numeric id saved before the break into its "package:id/entry" name, giving for
    // example a message ending in "id/ib_write_zoom_out" when only that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
