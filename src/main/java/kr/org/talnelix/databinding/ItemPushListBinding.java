/*
 * Binds the item_push_list layout, exposing an indicator image plus date, message and title text
 * views on a LinearLayout root. Both inflate overloads end in bind, which resolves the four
 * children in order (image, date, message, title). It throws on the first missing one, naming its
 * id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ItemPushListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by iv_push_new. This binding only holds the view and sets nothing on it, so any showing
   * or hiding is left to callers.
   */
  @NonNull
  public final ImageView ivPushNew;

  @NonNull
  public final TextView tvPushDate;

  @NonNull
  public final TextView tvPushMessage;

  @NonNull
  public final TextView tvPushTitle;

  private ItemPushListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPushNew,
      @NonNull TextView tvPushDate, @NonNull TextView tvPushMessage, @NonNull TextView tvPushTitle) {
    this.rootView = rootView;
    this.ivPushNew = ivPushNew;
    this.tvPushDate = tvPushDate;
    this.tvPushMessage = tvPushMessage;
    this.tvPushTitle = tvPushTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so a failure at tv_push_message, for example,
      // reports that id rather than an earlier one.
      id = R.id.iv_push_new;
      ImageView ivPushNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPushNew == null) {
        break missingId;
      }

      id = R.id.tv_push_date;
      TextView tvPushDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPushDate == null) {
        break missingId;
      }

      id = R.id.tv_push_message;
      TextView tvPushMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPushMessage == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      // The four children are passed in the same order as the constructor's parameters. The root
      // must be a LinearLayout for the cast.
      return new ItemPushListBinding((LinearLayout) rootView, ivPushNew, tvPushDate, tvPushMessage,
          tvPushTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
