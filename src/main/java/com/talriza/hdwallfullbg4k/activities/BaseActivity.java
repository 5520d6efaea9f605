package com.talriza.hdwallfullbg4k.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talriza.hdwallfullbg4k.R;

/**
 * Shared progress dialog for the screens that load from the server. One dialog per activity; a
 * second showProgress only changes its message.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog progressDialog;

    public void showProgress() {
        showProgress(getString(R.string.please_wait));
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_custome_progressbar);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tvDialogMessage = progressDialog.findViewById(R.id.tvDialogMessage);
        tvDialogMessage.setText(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no progress is showing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
