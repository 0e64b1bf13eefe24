/*
 * Gives typed access to the dialog_voice_recorder layout: a LinearLayout root with a close
 * ImageButton, a control view typed as ImageView and a description TextView. inflate builds the
 * layout, then bind finds the three children by id and wraps them. bind throws
 * NullPointerException naming the first id it cannot find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class DialogVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibVoiceRecorderClose;

  /**
   * Typed as ImageView, so the layout may put an ImageView or any subclass, ImageButton included,
   * under ib_voice_recorder_control.
   */
  @NonNull
  public final ImageView ibVoiceRecorderControl;

  @NonNull
  public final TextView tvVoiceRecorderDesc;

  private DialogVoiceRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibVoiceRecorderClose, @NonNull ImageView ibVoiceRecorderControl,
      @NonNull TextView tvVoiceRecorderDesc) {
    this.rootView = rootView;
    this.ibVoiceRecorderClose = ibVoiceRecorderClose;
    this.ibVoiceRecorderControl = ibVoiceRecorderControl;
    this.tvVoiceRecorderDesc = tvVoiceRecorderDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned root equal to the layout root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The close button is checked first, then the control, then the description; the first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.ib_voice_recorder_close;
      ImageButton ibVoiceRecorderClose = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceRecorderClose == null) {
        break missingId;
      }

      id = R.id.ib_voice_recorder_control;
      ImageView ibVoiceRecorderControl = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceRecorderControl == null) {
        break missingId;
      }

      id = R.id.tv_voice_recorder_desc;
      TextView tvVoiceRecorderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecorderDesc == null) {
        break missingId;
      }

      // All three children are non-null here, so only the unchecked root cast can still fail, with
      // ClassCastException if the root is not a LinearLayout.
      return new DialogVoiceRecorderBinding((LinearLayout) rootView, ibVoiceRecorderClose,
          ibVoiceRecorderControl, tvVoiceRecorderDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
