/*
 * Binds the activity_view layout, whose only required child is a ScrollView with ID sv_view. A
 * root from either inflate overload, or one passed straight to bind, is checked for that child and
 * cast to LinearLayout. A missing child raises NullPointerException naming sv_view.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView svView;

  private ActivityViewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView svView) {
    this.rootView = rootView;
    this.svView = svView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView, which throws if it is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBinding bind(@NonNull View rootView) {
    ScrollView svView = ViewBindings.findChildViewById(rootView, R.id.sv_view);
    if (svView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sv_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Getting here means sv_view was found; getRoot later returns this cast root.
    return new ActivityViewBinding((LinearLayout) rootView, svView);
  }
}
