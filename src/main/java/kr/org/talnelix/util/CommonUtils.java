package kr.org.talnelix.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import kr.org.talnelix.R;

public class CommonUtils {

    /**
     * Shows a non-cancelable spinner on a transparent window and returns it already showing; the
     * caller cancels it. The content view can only be set after show().
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // show() must come before setContentView, or the dialog's own layout replaces the custom
        // one.
        progressDialog.show();
        // The transparent background leaves only the progress_dialog layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setIndeterminate(true);
        // Back cannot dismiss it, so the caller has to cancel it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
