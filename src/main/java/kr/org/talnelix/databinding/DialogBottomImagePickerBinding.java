/*
 * Gives typed access to the views of the dialog_bottom_image_picker layout: a LinearLayout root
 * holding a close Button and two TextViews. Either inflate overload builds the layout and passes
 * its root to bind. bind finds each child by id and returns a binding whose public fields point
 * straight at those views. If any of the three ids is absent, bind throws instead of returning a
 * partly filled binding, so every field of a returned instance is non-null.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class DialogBottomImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView pickImageFromGalleryButton;

  @NonNull
  public final TextView takePictureButton;

  private DialogBottomImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull TextView pickImageFromGalleryButton,
      @NonNull TextView takePictureButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pickImageFromGalleryButton = pickImageFromGalleryButton;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root, which
    // bind needs, while parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_bottom_image_picker, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the layout root; a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id for the
    // message below the block.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pick_image_from_gallery_button;
      TextView pickImageFromGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageFromGalleryButton == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      TextView takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      return new DialogBottomImagePickerBinding((LinearLayout) rootView, closeButton,
          pickImageFromGalleryButton, takePictureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
