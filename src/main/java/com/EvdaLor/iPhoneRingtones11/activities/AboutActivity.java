/*
 * Screen that only inflates the about layout on top of BaseActivity and has no logic of its own.
 */
package com.EvdaLor.iPhoneRingtones11.activities;

import android.os.Bundle;

import app.ui.activity.BaseActivity;

import com.EvdaLor.iPhoneRingtones11.R;

/**
 * Shows the app's name. Back finishes it, which returns to the list.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
