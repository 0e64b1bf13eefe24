/*
 * Holds typed references to the views of the activity_mapping_photo layout: an ImageButton, a
 * FrameLayout, a PageIndicatorView and a ViewPagerFixed under a LinearLayout root. inflate builds
 * the tree from the layout and passes it to bind, which finds the four children by id and either
 * returns a filled binding or throws an exception naming the first id it could not find. The
 * references are final and are set once in the private constructor.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;
import com.twitter.sdk.android.tweetui.internal.ViewPagerFixed;

import kr.org.talnelix.R;

public final class ActivityMappingPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPhotoDialogClose;

  @NonNull
  public final FrameLayout layoutPhotoDialog;

  @NonNull
  public final PageIndicatorView pivPhotoDialog;

  @NonNull
  public final ViewPagerFixed vpPhotoDialog;

  private ActivityMappingPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPhotoDialogClose, @NonNull FrameLayout layoutPhotoDialog,
      @NonNull PageIndicatorView pivPhotoDialog, @NonNull ViewPagerFixed vpPhotoDialog) {
    this.rootView = rootView;
    this.btnPhotoDialogClose = btnPhotoDialogClose;
    this.layoutPhotoDialog = layoutPhotoDialog;
    this.pivPhotoDialog = pivPhotoDialog;
    this.vpPhotoDialog = vpPhotoDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately below, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mapping_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Children are checked in the order ImageButton, FrameLayout, PageIndicatorView,
    // ViewPagerFixed. If only the view pager is missing, the first three lookups succeed and id
    // still holds R.id.vp_photo_dialog when the break leaves the block.
    missingId: {
      id = R.id.btn_photo_dialog_close;
      ImageButton btnPhotoDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoDialogClose == null) {
        break missingId;
      }

      id = R.id.layout_photo_dialog;
      FrameLayout layoutPhotoDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoDialog == null) {
        break missingId;
      }

      id = R.id.piv_photo_dialog;
      PageIndicatorView pivPhotoDialog = ViewBindings.findChildViewById(rootView, id);
      if (pivPhotoDialog == null) {
        break missingId;
      }

      id = R.id.vp_photo_dialog;
      ViewPagerFixed vpPhotoDialog = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotoDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new ActivityMappingPhotoBinding((LinearLayout) rootView, btnPhotoDialogClose,
          layoutPhotoDialog, pivPhotoDialog, vpPhotoDialog);
    }
    // Only the first missing id reaches the message; views after it in the order are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
