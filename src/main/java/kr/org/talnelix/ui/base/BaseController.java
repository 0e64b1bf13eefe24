/*
 * Screen operations that BaseActivity implements: fragment add and remove, keyboard hiding, the
 * loading dialog, the error alert, toolbar setup and toasts. Code can call them through this
 * interface without holding the activity class.
 */
package kr.org.talnelix.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface BaseController {
    void addFragment(int viewId, Fragment fragment);

    void hideKeyboard();

    void hideLoadingDialog();

    void openErrorAlert(Context context);

    void removeFragment(Fragment fragment);

    void setTitle(String title);

    void setTitleView(boolean backButtonVisible, String title, boolean naviButtonVisible, boolean heartVisible, boolean shareVisible);

    void showLoadingDialog();

    void showToast(String message);
}
