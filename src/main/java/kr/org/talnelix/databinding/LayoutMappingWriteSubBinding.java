/*
 * Binds the layout_mapping_write_sub view tree, whose root is a LinearLayout, to eight ImageViews.
 * They form three photo slots, each paired with a delete image, plus one video image and its
 * delete image. Both inflate overloads hand the root to bind, which resolves the ids in a fixed
 * order. The private constructor runs only when every lookup succeeds, so each public field is
 * non-null once the binding exists.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMappingWriteSubBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind casts the supplied view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWritePhoto1;

  @NonNull
  public final ImageView ivWritePhoto1Delete;

  @NonNull
  public final ImageView ivWritePhoto2;

  @NonNull
  public final ImageView ivWritePhoto2Delete;

  @NonNull
  public final ImageView ivWritePhoto3;

  @NonNull
  public final ImageView ivWritePhoto3Delete;

  @NonNull
  public final ImageView ivWriteVideo;

  @NonNull
  public final ImageView ivWriteVideoDel;

  /**
   * The eight ImageView parameters share one type, so the compiler cannot catch two of them
   * swapped. Their order must match the lookups and the call in bind.
   */
  private LayoutMappingWriteSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWritePhoto1, @NonNull ImageView ivWritePhoto1Delete,
      @NonNull ImageView ivWritePhoto2, @NonNull ImageView ivWritePhoto2Delete,
      @NonNull ImageView ivWritePhoto3, @NonNull ImageView ivWritePhoto3Delete,
      @NonNull ImageView ivWriteVideo, @NonNull ImageView ivWriteVideoDel) {
    this.rootView = rootView;
    this.ivWritePhoto1 = ivWritePhoto1;
    this.ivWritePhoto1Delete = ivWritePhoto1Delete;
    this.ivWritePhoto2 = ivWritePhoto2;
    this.ivWritePhoto2Delete = ivWritePhoto2Delete;
    this.ivWritePhoto3 = ivWritePhoto3;
    this.ivWritePhoto3Delete = ivWritePhoto3Delete;
    this.ivWriteVideo = ivWriteVideo;
    this.ivWriteVideoDel = ivWriteVideoDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingWriteSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no container-derived layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingWriteSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the inflater returns the layout's own root; when
    // attachToParent is true the root is added to the parent afterwards, keeping the returned
    // binding rooted at the inflated view.
    View root = inflater.inflate(R.layout.layout_mapping_write_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingWriteSubBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with id still set to that view's id.
    int id;
    // Ids are checked in pairs, each photo or video before its delete view. The first missing one
    // ends the search, so if iv_write_photo2 and iv_write_video_del are both absent, only
    // iv_write_photo2 is reported. A view found under an id that is not an ImageView throws
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.iv_write_photo1;
      ImageView ivWritePhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_write_photo1_delete;
      ImageView ivWritePhoto1Delete = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto1Delete == null) {
        break missingId;
      }

      id = R.id.iv_write_photo2;
      ImageView ivWritePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_write_photo2_delete;
      ImageView ivWritePhoto2Delete = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto2Delete == null) {
        break missingId;
      }

      id = R.id.iv_write_photo3;
      ImageView ivWritePhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_write_photo3_delete;
      ImageView ivWritePhoto3Delete = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePhoto3Delete == null) {
        break missingId;
      }

      id = R.id.iv_write_video;
      ImageView ivWriteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteVideo == null) {
        break missingId;
      }

      id = R.id.iv_write_video_del;
      ImageView ivWriteVideoDel = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteVideoDel == null) {
        break missingId;
      }

      // Reached only when all eight ImageViews were found; the root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new LayoutMappingWriteSubBinding((LinearLayout) rootView, ivWritePhoto1,
          ivWritePhoto1Delete, ivWritePhoto2, ivWritePhoto2Delete, ivWritePhoto3,
          ivWritePhoto3Delete, ivWriteVideo, ivWriteVideoDel);
    }
    // The id left set before the break becomes a "package:id/entry" name, e.g. a message ending in
    // "id/iv_write_photo3_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
