/*
 * Shows a splash screen whose circular progress bar is driven by ProgressCountdownTimer over 2000
 * ms in 100 ms ticks, while WelcomeLoaderTask runs on its own thread. navigateToMain opens
 * MainActivity and finishes this screen.
 */
package com.EvdaLor.iPhoneRingtones11.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.ui.activity.ProgressCountdownTimer;
import app.ui.activity.WelcomeLoaderTask;

import com.EvdaLor.iPhoneRingtones11.R;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

public class WelcomeActivity extends AppCompatActivity {
     public CircleProgressbar progressBar;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_welcome);
            progressBar = findViewById(R.id.progressView);
            new ProgressCountdownTimer(this,2000, 100).start();
            new Thread(new WelcomeLoaderTask(this)).start();
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations; it is
                // set only from API 19.
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Back is ignored while the splash screen is shown
            if(keyCode == KeyEvent.KEYCODE_BACK)
            {
                // Returning true consumes the key, so the default handling that would close the
                // activity never runs.
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }

        public void navigateToMain() {
            Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so Back in MainActivity cannot
            // return to it.
            finish();
        }
    
    
    @Override
	public void onResume() {
		super.onResume();
	

	}

	@Override
	public void onPause() {
		super.onPause();
	
	}
}
