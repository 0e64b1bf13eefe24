/*
 * Gives typed access to the item_auto_text layout, whose LinearLayout root wraps one TextView;
 * inflate builds it and bind returns a binding only if that TextView is present.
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

public final class ItemAutoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAutoText;

  private ItemAutoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAutoText) {
    this.rootView = rootView;
    this.tvAutoText = tvAutoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams here; with a null parent, as the
    // one-argument inflate passes, no container supplies them.
    View root = inflater.inflate(R.layout.item_auto_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one child there is one way out of this block: a missing tv_auto_text, which the message
    // after the block names.
    missingId: {
      id = R.id.tv_auto_text;
      TextView tvAutoText = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemAutoTextBinding((LinearLayout) rootView, tvAutoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
