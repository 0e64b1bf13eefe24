/*
 * Binds the activity_mapping_write_edit layout: three ImageButtons and a FrameLayout under a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which looks up the four
 * children by id and stores the root twice, once for getRoot and once as layoutRoot. A missing
 * child makes bind throw an exception naming the first id it could not find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingWriteEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnMosaic;

  @NonNull
  public final ImageButton btnWrite;

  @NonNull
  public final FrameLayout layoutMosaic;

  /**
   * Refers to the same object that getRoot returns, because the root view itself carries the
   * layout_root id.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  private ActivityMappingWriteEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnMosaic, @NonNull ImageButton btnWrite,
      @NonNull FrameLayout layoutMosaic, @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMosaic = btnMosaic;
    this.btnWrite = btnWrite;
    this.layoutMosaic = layoutMosaic;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingWriteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingWriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_mapping_write_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingWriteEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in the order btn_close, btn_mosaic, btn_write, layout_mosaic. If both btn_mosaic
    // and layout_mosaic are absent, the break happens at btn_mosaic, so that is the name reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_mosaic;
      ImageButton btnMosaic = ViewBindings.findChildViewById(rootView, id);
      if (btnMosaic == null) {
        break missingId;
      }

      id = R.id.btn_write;
      ImageButton btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.layout_mosaic;
      FrameLayout layoutMosaic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMosaic == null) {
        break missingId;
      }

      // layout_root is the root itself, so no lookup is made and it can never be the missing id;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new ActivityMappingWriteEditBinding((RelativeLayout) rootView, btnClose, btnMosaic,
          btnWrite, layoutMosaic, layoutRoot);
    }
    // Reached only after a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
