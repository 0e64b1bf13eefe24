/*
 * Wraps the views of the item_filter_year layout so callers reach its year container and year
 * label through typed fields instead of repeated id lookups. Callers either inflate the layout
 * through one of the inflate methods or pass an already inflated view to bind. Both paths end in
 * bind, which looks up each required child in order and fails fast if one is absent.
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

/**
 * Instances are immutable and are built only by bind through the private constructor, so every
 * field holds a view that was actually found.
 */
public final class ItemFilterYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liFilterYear;

  @NonNull
  public final TextView tvFilterYear;

  private ItemFilterYearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liFilterYear,
      @NonNull TextView tvFilterYear) {
    this.rootView = rootView;
    this.liFilterYear = liFilterYear;
    this.tvFilterYear = tvFilterYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use parent for layout
    // parameters without adding the view; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_filter_year, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterYearBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.li_filter_year;
      LinearLayout liFilterYear = ViewBindings.findChildViewById(rootView, id);
      if (liFilterYear == null) {
        break missingId;
      }

      id = R.id.tv_filter_year;
      TextView tvFilterYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterYear == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind throws ClassCastException if given any other
      // root type.
      return new ItemFilterYearBinding((LinearLayout) rootView, liFilterYear, tvFilterYear);
    }
    // Reached only through a break, with id still set to the lookup that returned null; for
    // example, a layout lacking tv_filter_year reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
