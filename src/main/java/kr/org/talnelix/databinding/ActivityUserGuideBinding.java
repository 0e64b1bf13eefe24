/*
 * Gives typed access to the single WebView in the activity_user_guide layout. Inflating goes
 * through bind, which checks only that one child. Because there is just one, it uses a direct null
 * check rather than a labelled block. It throws NullPointerException with the resource name when
 * the WebView is absent.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView guideWebview;

  private ActivityUserGuideBinding(@NonNull LinearLayout rootView, @NonNull WebView guideWebview) {
    this.rootView = rootView;
    this.guideWebview = guideWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches by hand, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    WebView guideWebview = ViewBindings.findChildViewById(rootView, R.id.guide_webview);
    if (guideWebview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.guide_webview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new ActivityUserGuideBinding((LinearLayout) rootView, guideWebview);
  }
}
