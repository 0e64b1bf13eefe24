// Stand-in for TedPermission 2.x (com.gun0912.tedpermission): checks the permissions, asks Android
// for the missing ones through the activity's result registry, then answers granted or denied.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks Android for missing permissions only when the context is a ComponentActivity; otherwise it
 * answers at once from the current grants. A denial shows the denied message as a Toast, unlike
 * TedPermission, which starts its own activity and shows a dialog.
 */
public class TedPermission {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PermissionListener mListener;
        private CharSequence mDeniedMessage;
        private String[] mPermissions = new String[0];
        private ActivityResultLauncher<String[]> mLauncher;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            return setDeniedMessage(mContext.getString(stringRes));
        }

        public Builder setDeniedMessage(CharSequence message) {
            mDeniedMessage = message;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public void check() {
            List<String> denied = denied();
            if (denied.isEmpty() || !(mContext instanceof ComponentActivity)) {
                answer(denied);
                return;
            }
            mLauncher = ((ComponentActivity) mContext).getActivityResultRegistry().register(
                    "TedPermission#" + sNextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        mLauncher.unregister();
                        answer(denied());
                    });
            mLauncher.launch(denied.toArray(new String[0]));
        }

        private List<String> denied() {
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied;
        }

        private void answer(List<String> denied) {
            if (!denied.isEmpty() && mDeniedMessage != null) {
                Toast.makeText(mContext, mDeniedMessage, Toast.LENGTH_LONG).show();
            }
            if (mListener == null) {
                return;
            }
            if (denied.isEmpty()) {
                mListener.onPermissionGranted();
            } else {
                mListener.onPermissionDenied(denied);
            }
        }
    }
}
