/*
 * Gives typed access to the dialog_view_share layout: a LinearLayout root holding three share
 * ImageButtons, a LinearLayout cancel area and a cancel TextView. Both inflate overloads hand the
 * inflated root to bind, which looks up all five children in field order. A binding is returned
 * only when every lookup succeeds. Otherwise bind throws NullPointerException naming the first
 * missing id, so callers never see a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class DialogViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShareFacebook;

  @NonNull
  public final ImageButton btnShareKakao;

  @NonNull
  public final ImageButton btnShareTwitter;

  @NonNull
  public final LinearLayout layoutShareCancel;

  @NonNull
  public final TextView tvViewShareCancel;

  private DialogViewShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnShareFacebook, @NonNull ImageButton btnShareKakao,
      @NonNull ImageButton btnShareTwitter, @NonNull LinearLayout layoutShareCancel,
      @NonNull TextView tvViewShareCancel) {
    this.rootView = rootView;
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareKakao = btnShareKakao;
    this.btnShareTwitter = btnShareTwitter;
    this.layoutShareCancel = layoutShareCancel;
    this.tvViewShareCancel = tvViewShareCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so root is always the layout's own
    // LinearLayout, and any requested attach happens below.
    View root = inflater.inflate(R.layout.dialog_view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss: if layout_share_cancel and tv_view_share_cancel are both
    // absent, the message names layout_share_cancel and the TextView is never searched for.
    missingId: {
      id = R.id.btn_share_facebook;
      ImageButton btnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFacebook == null) {
        break missingId;
      }

      id = R.id.btn_share_kakao;
      ImageButton btnShareKakao = ViewBindings.findChildViewById(rootView, id);
      if (btnShareKakao == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      ImageButton btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.layout_share_cancel;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // LinearLayout fails at this assignment with ClassCastException.
      LinearLayout layoutShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_view_share_cancel;
      TextView tvViewShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewShareCancel == null) {
        break missingId;
      }

      // The root cast is unchecked too; a root of another type throws ClassCastException even
      // after all five children were found.
      return new DialogViewShareBinding((LinearLayout) rootView, btnShareFacebook, btnShareKakao,
          btnShareTwitter, layoutShareCancel, tvViewShareCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
