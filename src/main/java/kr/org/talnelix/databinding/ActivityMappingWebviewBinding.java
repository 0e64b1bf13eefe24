/*
 * Binds the activity_mapping_webview layout: an ImageButton and a WebView under a LinearLayout
 * root. inflate creates the tree and passes it to bind, which looks up both children by id and
 * returns a binding that holds the root and the two views. If a child is missing, bind throws an
 * exception naming it instead.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnWebviewDialogClose;

  @NonNull
  public final WebView webViewDialog;

  private ActivityMappingWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnWebviewDialogClose, @NonNull WebView webViewDialog) {
    this.rootView = rootView;
    this.btnWebviewDialogClose = btnWebviewDialogClose;
    this.webViewDialog = webViewDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_mapping_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // If the button is present but webView_dialog is not, id is left at R.id.webView_dialog, and
    // that name appears in the exception.
    missingId: {
      id = R.id.btn_webview_dialog_close;
      ImageButton btnWebviewDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnWebviewDialogClose == null) {
        break missingId;
      }

      id = R.id.webView_dialog;
      WebView webViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (webViewDialog == null) {
        break missingId;
      }

      // Casting to LinearLayout means a tree with any other root type fails here with
      // ClassCastException.
      return new ActivityMappingWebviewBinding((LinearLayout) rootView, btnWebviewDialogClose,
          webViewDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
