/*
 * Wraps the item_main_year layout, exposing a nested year container and the year text view.
 * Creation always goes through bind, either directly or via inflate. bind finds the container and
 * then the text view beneath the root, and throws with the missing id's name when either lookup
 * returns null.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ItemMainYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants by li_main_year, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout liMainYear;

  @NonNull
  public final TextView tvMainYear;

  private ItemMainYearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liMainYear,
      @NonNull TextView tvMainYear) {
    this.rootView = rootView;
    this.liMainYear = liMainYear;
    this.tvMainYear = tvMainYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added by addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_main_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainYearBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.li_main_year;
      LinearLayout liMainYear = ViewBindings.findChildViewById(rootView, id);
      if (liMainYear == null) {
        break missingId;
      }

      id = R.id.tv_main_year;
      TextView tvMainYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMainYear == null) {
        break missingId;
      }

      // Instances exist only once both lookups succeed, so liMainYear and tvMainYear are non-null
      // for the binding's lifetime.
      return new ItemMainYearBinding((LinearLayout) rootView, liMainYear, tvMainYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
