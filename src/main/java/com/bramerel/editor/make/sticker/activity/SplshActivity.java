/*
 * Shows the splash layout with a translucent status bar for two seconds, then opens HomeActivity
 * and closes itself. The timer's onFinish calls the static openHome, which simply delegates to
 * startHomeActivity on the same instance.
 */
package com.bramerel.editor.make.sticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import com.melnonia.BaseActivity;
import com.bramerel.editor.make.sticker.R;

public class SplshActivity extends BaseActivity {
    // Cancelled in onDestroy, so leaving during the splash does not open home afterwards.
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splshopening_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        // The tick interval equals the total length, so onTick has nothing to do and onFinish runs
        // once after 2000 ms.
        timer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }


            @Override
            public void onFinish() {
                openHome(SplshActivity.this);


            }
        }.start();

    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public static void openHome(SplshActivity splshActivity) {
        splshActivity.startHomeActivity();

    }

    public final void startHomeActivity() {

        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

}
