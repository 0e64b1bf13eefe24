/*
 * Wraps the activity_mapping_write_map layout, whose LinearLayout root is the only view this
 * binding exposes. inflate creates the tree and bind wraps it without looking up any children.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.org.talnelix.R;

public final class ActivityMappingWriteMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMappingWriteMapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingWriteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingWriteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_mapping_write_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingWriteMapBinding bind(@NonNull View rootView) {
    // With no children to find, the argument is the only thing checked, so a null root fails here
    // with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ActivityMappingWriteMapBinding((LinearLayout) rootView);
  }
}
