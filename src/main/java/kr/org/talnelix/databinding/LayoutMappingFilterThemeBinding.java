/*
 * Gives typed access to the filter theme layout's LinearLayout root and its single button. The
 * inflate overloads inflate the layout and forward the root to bind, which finds btn_filter_theme
 * by id and builds the instance. If the button is absent, bind throws a NullPointerException
 * carrying that id's resource name.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMappingFilterThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterTheme;

  private LayoutMappingFilterThemeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterTheme) {
    this.rootView = rootView;
    this.btnFilterTheme = btnFilterTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingFilterThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingFilterThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind expects; a non-null parent
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_mapping_filter_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingFilterThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_filter_theme;
      Button btnFilterTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTheme == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutMappingFilterThemeBinding((LinearLayout) rootView, btnFilterTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
