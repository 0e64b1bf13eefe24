/*
 * Binds the activity_select_list layout, whose four required children are a list view, an
 * AppCompat SearchView and two text views. The inflate overloads create the root and pass it to
 * bind. bind looks the children up in order: list, search view, close text, then title text. The
 * first missing one stops the search and is named in a NullPointerException, so a returned binding
 * always holds all four views.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivitySelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSearchList;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; if the layout
   * declares another class, assigning the generic lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView svSearchList;

  @NonNull
  public final TextView tvSelectClose;

  @NonNull
  public final TextView tvSelectTitle;

  private ActivitySelectListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvSearchList,
      @NonNull SearchView svSearchList, @NonNull TextView tvSelectClose,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.lvSearchList = lvSearchList;
    this.svSearchList = svSearchList;
    this.tvSelectClose = tvSelectClose;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.lv_search_list;
      ListView lvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchList == null) {
        break missingId;
      }

      id = R.id.sv_search_list;
      SearchView svSearchList = ViewBindings.findChildViewById(rootView, id);
      if (svSearchList == null) {
        break missingId;
      }

      id = R.id.tv_select_close;
      TextView tvSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClose == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root itself is cast to LinearLayout to match getRoot's
      // return type.
      return new ActivitySelectListBinding((LinearLayout) rootView, lvSearchList, svSearchList,
          tvSelectClose, tvSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
