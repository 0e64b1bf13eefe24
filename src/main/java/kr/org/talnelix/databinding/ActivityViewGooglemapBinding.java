/*
 * Holds the thirteen required views of the activity_view_googlemap layout: two frame layouts, four
 * image buttons, an image view, three linear layouts and three text views. Either inflate overload
 * creates the layout and hands the root to bind. bind finds each child by ID in a fixed sequence.
 * It stops at the first missing one and throws NullPointerException with that view's resource
 * name.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * Binds activity_view_googlemap; its root is a RelativeLayout, so getRoot returns that type.
 */
public final class ActivityViewGooglemapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flViewHybrid;

  @NonNull
  public final FrameLayout flViewNormal;

  @NonNull
  public final ImageButton ibViewHybrid;

  @NonNull
  public final ImageButton ibViewNormal;

  @NonNull
  public final ImageButton ibViewZoomIn;

  @NonNull
  public final ImageButton ibViewZoomOut;

  @NonNull
  public final ImageView ivViewMapReduction;

  @NonNull
  public final LinearLayout liGoogleMapType;

  @NonNull
  public final LinearLayout liGoogleStreet;

  @NonNull
  public final LinearLayout liGoogleView;

  @NonNull
  public final TextView tvViewHybrid;

  @NonNull
  public final TextView tvViewNormal;

  @NonNull
  public final TextView tvViewRoadView;

  /**
   * Private; bind is its only caller and passes the views in the same order as the fields are
   * declared.
   */
  private ActivityViewGooglemapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flViewHybrid, @NonNull FrameLayout flViewNormal,
      @NonNull ImageButton ibViewHybrid, @NonNull ImageButton ibViewNormal,
      @NonNull ImageButton ibViewZoomIn, @NonNull ImageButton ibViewZoomOut,
      @NonNull ImageView ivViewMapReduction, @NonNull LinearLayout liGoogleMapType,
      @NonNull LinearLayout liGoogleStreet, @NonNull LinearLayout liGoogleView,
      @NonNull TextView tvViewHybrid, @NonNull TextView tvViewNormal,
      @NonNull TextView tvViewRoadView) {
    this.rootView = rootView;
    this.flViewHybrid = flViewHybrid;
    this.flViewNormal = flViewNormal;
    this.ibViewHybrid = ibViewHybrid;
    this.ibViewNormal = ibViewNormal;
    this.ibViewZoomIn = ibViewZoomIn;
    this.ibViewZoomOut = ibViewZoomOut;
    this.ivViewMapReduction = ivViewMapReduction;
    this.liGoogleMapType = liGoogleMapType;
    this.liGoogleStreet = liGoogleStreet;
    this.liGoogleView = liGoogleView;
    this.tvViewHybrid = tvViewHybrid;
    this.tvViewNormal = tvViewNormal;
    this.tvViewRoadView = tvViewRoadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewGooglemapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewGooglemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_view_googlemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewGooglemapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    // Each lookup first stores its ID in id and skips the rest on failure. For example, if
    // fl_view_hybrid and fl_view_normal are found but ib_view_hybrid is not, id is left as
    // ib_view_hybrid and the ten remaining lookups never run.
    missingId: {
      id = R.id.fl_view_hybrid;
      FrameLayout flViewHybrid = ViewBindings.findChildViewById(rootView, id);
      if (flViewHybrid == null) {
        break missingId;
      }

      id = R.id.fl_view_normal;
      FrameLayout flViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (flViewNormal == null) {
        break missingId;
      }

      id = R.id.ib_view_hybrid;
      ImageButton ibViewHybrid = ViewBindings.findChildViewById(rootView, id);
      if (ibViewHybrid == null) {
        break missingId;
      }

      id = R.id.ib_view_normal;
      ImageButton ibViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (ibViewNormal == null) {
        break missingId;
      }

      id = R.id.ib_view_zoom_in;
      ImageButton ibViewZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ibViewZoomIn == null) {
        break missingId;
      }

      id = R.id.ib_view_zoom_out;
      ImageButton ibViewZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ibViewZoomOut == null) {
        break missingId;
      }

      id = R.id.iv_view_map_reduction;
      ImageView ivViewMapReduction = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMapReduction == null) {
        break missingId;
      }

      id = R.id.li_google_map_type;
      LinearLayout liGoogleMapType = ViewBindings.findChildViewById(rootView, id);
      if (liGoogleMapType == null) {
        break missingId;
      }

      id = R.id.li_google_street;
      LinearLayout liGoogleStreet = ViewBindings.findChildViewById(rootView, id);
      if (liGoogleStreet == null) {
        break missingId;
      }

      id = R.id.li_google_view;
      LinearLayout liGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (liGoogleView == null) {
        break missingId;
      }

      id = R.id.tv_view_hybrid;
      TextView tvViewHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHybrid == null) {
        break missingId;
      }

      id = R.id.tv_view_normal;
      TextView tvViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNormal == null) {
        break missingId;
      }

      // This resource name is tv_view_RoadView in mixed case; IDs are case-sensitive, so the
      // layout must use this exact spelling.
      id = R.id.tv_view_RoadView;
      TextView tvViewRoadView = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRoadView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The RelativeLayout cast is the
      // last check and throws ClassCastException if the root is another type.
      return new ActivityViewGooglemapBinding((RelativeLayout) rootView, flViewHybrid, flViewNormal,
          ibViewHybrid, ibViewNormal, ibViewZoomIn, ibViewZoomOut, ivViewMapReduction,
          liGoogleMapType, liGoogleStreet, liGoogleView, tvViewHybrid, tvViewNormal, tvViewRoadView);
    }
    // getResourceName gives the full package:id/name string; for example, it ends in
    // id/ib_view_zoom_out if that button is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
