/*
 * Gives typed access to the item_select_list layout: a LinearLayoutCompat root holding an image
 * view and a text view. The inflate overloads create the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and either returns a binding holding both or throws naming
 * the first id it could not find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ItemSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSelect;

  private ItemSelectListBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so attaching happens only
    // through addView below; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so breaking out leaves it at
    // the first missing view. For example, if iv_select is found but tv_select is not, the
    // exception names tv_select.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemSelectListBinding((LinearLayoutCompat) rootView, ivSelect, tvSelect);
    }
    // getResourceName returns the full resource name in package:type/entry form, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
