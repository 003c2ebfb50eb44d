/*
 * Activity shown as a two-button prompt: cancel finishes it with result code 222, and home opens
 * HomeActivity and then finishes it.
 */
package com.bramerel.editor.make.sticker.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnonia.BaseActivity;
import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.activity.HomeActivity;

/**
 * desc: the dialog of back.
 */

public class BackDialog extends BaseActivity implements View.OnClickListener {

    public TextView cancelButton;
    public TextView homeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_layout);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        homeButton = findViewById(R.id.home_button);
        homeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                // Result code 222 is returned only on this path; the home path finishes without
                // setting a result.
                setResult(222);
                finish();
                break;
            case R.id.home_button:
                // Finishing after the start removes this prompt from the back stack, so returning
                // from HomeActivity does not show it again.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

}
