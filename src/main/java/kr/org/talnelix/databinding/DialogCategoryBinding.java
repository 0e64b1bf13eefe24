/*
 * Gives typed access to the dialog_category layout, whose LinearLayout root holds a close
 * ImageButton, a RecyclerView and a title TextView. The one-argument inflate passes a null parent,
 * so the root gets no LayoutParams from a container. The three-argument form can build them from
 * parent and optionally attach the result. Both end in bind, which resolves the children in a
 * fixed order and throws NullPointerException naming the first id it cannot find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class DialogCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibDialogCategoryClose;

  @NonNull
  public final RecyclerView rvDialogCategoryList;

  @NonNull
  public final TextView tvDialogCategoryTitle;

  private DialogCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibDialogCategoryClose, @NonNull RecyclerView rvDialogCategoryList,
      @NonNull TextView tvDialogCategoryTitle) {
    this.rootView = rootView;
    this.ibDialogCategoryClose = ibDialogCategoryClose;
    this.rvDialogCategoryList = rvDialogCategoryList;
    this.tvDialogCategoryTitle = tvDialogCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run close, then list, then title, and stop at the first miss: with both list and
    // title absent, the message names rv_dialog_category_list only.
    missingId: {
      id = R.id.ib_dialog_category_close;
      ImageButton ibDialogCategoryClose = ViewBindings.findChildViewById(rootView, id);
      if (ibDialogCategoryClose == null) {
        break missingId;
      }

      id = R.id.rv_dialog_category_list;
      RecyclerView rvDialogCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogCategoryList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_category_title;
      TextView tvDialogCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCategoryTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException even when all three children exist.
      return new DialogCategoryBinding((LinearLayout) rootView, ibDialogCategoryClose,
          rvDialogCategoryList, tvDialogCategoryTitle);
    }
    // getResourceName gives the package:type/name form of the id, so the message shows a readable
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
