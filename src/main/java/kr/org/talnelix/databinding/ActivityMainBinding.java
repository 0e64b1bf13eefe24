/*
 * Gives typed references to the two RecyclerViews and the TextView of the activity_main layout,
 * whose root is a LinearLayout. inflate builds the layout and passes its root to bind, which finds
 * each view by id and throws if one is absent, so every field of an instance is non-null.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMainTheme;

  @NonNull
  public final RecyclerView rvMainYear;

  @NonNull
  public final TextView tvGroupRegistrationManual;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMainTheme,
      @NonNull RecyclerView rvMainYear, @NonNull TextView tvGroupRegistrationManual) {
    this.rootView = rootView;
    this.rvMainTheme = rvMainTheme;
    this.rvMainYear = rvMainYear;
    this.tvGroupRegistrationManual = tvGroupRegistrationManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order theme, year, manual text; if both rv_main_year and
    // tv_group_registration_manual are missing, the block is left at rv_main_year and only that id
    // is reported.
    missingId: {
      id = R.id.rv_main_theme;
      RecyclerView rvMainTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvMainTheme == null) {
        break missingId;
      }

      id = R.id.rv_main_year;
      RecyclerView rvMainYear = ViewBindings.findChildViewById(rootView, id);
      if (rvMainYear == null) {
        break missingId;
      }

      id = R.id.tv_group_registration_manual;
      TextView tvGroupRegistrationManual = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRegistrationManual == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, rvMainTheme, rvMainYear,
          tvGroupRegistrationManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
