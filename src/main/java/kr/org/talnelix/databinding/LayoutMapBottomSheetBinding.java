/*
 * Holds typed references to the six views of the map bottom-sheet layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and builds the instance only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id. All references are final
 * and set once in the private constructor, so an instance always points at the view tree it was
 * bound to.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMapBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBottomSheetBtn;

  @NonNull
  public final LinearLayout liBottomSheet;

  @NonNull
  public final LinearLayout liBottomSheetTitle;

  @NonNull
  public final ListView lvClusterList;

  @NonNull
  public final TextView tvBottomSheetCount;

  @NonNull
  public final TextView tvBottomSheetTitle;

  private LayoutMapBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBottomSheetBtn, @NonNull LinearLayout liBottomSheet,
      @NonNull LinearLayout liBottomSheetTitle, @NonNull ListView lvClusterList,
      @NonNull TextView tvBottomSheetCount, @NonNull TextView tvBottomSheetTitle) {
    this.rootView = rootView;
    this.ivBottomSheetBtn = ivBottomSheetBtn;
    this.liBottomSheet = liBottomSheet;
    this.liBottomSheetTitle = liBottomSheetTitle;
    this.lvClusterList = lvClusterList;
    this.tvBottomSheetCount = tvBottomSheetCount;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout params; addView
    // then attaches the root, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the missing
    // view; for example, if li_bottom_sheet is absent, the message names that id and the four
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_bottom_sheet_btn;
      ImageView ivBottomSheetBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBtn == null) {
        break missingId;
      }

      id = R.id.li_bottom_sheet;
      LinearLayout liBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (liBottomSheet == null) {
        break missingId;
      }

      id = R.id.li_bottom_sheet_title;
      LinearLayout liBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (liBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.lv_cluster_list;
      ListView lvClusterList = ViewBindings.findChildViewById(rootView, id);
      if (lvClusterList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_count;
      TextView tvBottomSheetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_title;
      TextView tvBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutMapBottomSheetBinding((CoordinatorLayout) rootView, ivBottomSheetBtn,
          liBottomSheet, liBottomSheetTitle, lvClusterList, tvBottomSheetCount, tvBottomSheetTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
