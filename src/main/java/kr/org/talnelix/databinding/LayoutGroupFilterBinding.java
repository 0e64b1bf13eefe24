/*
 * Gives typed access to the layout_group_filter layout: a LinearLayout root holding two category
 * buttons, three region buttons, a RecyclerView and a title text view. inflate builds the tree and
 * optionally attaches it, and bind resolves all seven children in a fixed order. bind throws on
 * the first missing id, so none of the fields is ever null.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutGroupFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered buttons are separate fields, each found by its own id; adding a fourth region
   * button means adding a field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final Button btnGroupFilterCategory1;

  @NonNull
  public final Button btnGroupFilterCategory2;

  @NonNull
  public final Button btnGroupFilterRegion1;

  @NonNull
  public final Button btnGroupFilterRegion2;

  @NonNull
  public final Button btnGroupFilterRegion3;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager on it, so callers must
   * supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView rvGroupFilterYear;

  @NonNull
  public final TextView tvFilterGroupTitle;

  private LayoutGroupFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGroupFilterCategory1, @NonNull Button btnGroupFilterCategory2,
      @NonNull Button btnGroupFilterRegion1, @NonNull Button btnGroupFilterRegion2,
      @NonNull Button btnGroupFilterRegion3, @NonNull RecyclerView rvGroupFilterYear,
      @NonNull TextView tvFilterGroupTitle) {
    this.rootView = rootView;
    this.btnGroupFilterCategory1 = btnGroupFilterCategory1;
    this.btnGroupFilterCategory2 = btnGroupFilterCategory2;
    this.btnGroupFilterRegion1 = btnGroupFilterRegion1;
    this.btnGroupFilterRegion2 = btnGroupFilterRegion2;
    this.btnGroupFilterRegion3 = btnGroupFilterRegion3;
    this.rvGroupFilterYear = rvGroupFilterYear;
    this.tvFilterGroupTitle = tvFilterGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no parent to build params from, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupFilterBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order: category1, category2, region1, region2, region3, the year
    // list and the title. Breaking out leaves id at the first missing one. For example, if the
    // five buttons are found but rv_group_filter_year is absent, the message names that id and the
    // title is never searched.
    missingId: {
      id = R.id.btn_group_filter_category1;
      Button btnGroupFilterCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupFilterCategory1 == null) {
        break missingId;
      }

      id = R.id.btn_group_filter_category2;
      Button btnGroupFilterCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupFilterCategory2 == null) {
        break missingId;
      }

      id = R.id.btn_group_filter_region1;
      Button btnGroupFilterRegion1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupFilterRegion1 == null) {
        break missingId;
      }

      id = R.id.btn_group_filter_region2;
      Button btnGroupFilterRegion2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupFilterRegion2 == null) {
        break missingId;
      }

      id = R.id.btn_group_filter_region3;
      Button btnGroupFilterRegion3 = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupFilterRegion3 == null) {
        break missingId;
      }

      id = R.id.rv_group_filter_year;
      // The result is cast to RecyclerView on assignment, so another view class under this id
      // throws ClassCastException rather than the missing-view exception.
      RecyclerView rvGroupFilterYear = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupFilterYear == null) {
        break missingId;
      }

      id = R.id.tv_filter_group_title;
      TextView tvFilterGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGroupTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found.
      return new LayoutGroupFilterBinding((LinearLayout) rootView, btnGroupFilterCategory1,
          btnGroupFilterCategory2, btnGroupFilterRegion1, btnGroupFilterRegion2,
          btnGroupFilterRegion3, rvGroupFilterYear, tvFilterGroupTitle);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
