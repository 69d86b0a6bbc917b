/*
 * Shows a static instruction layout whose close button finishes the activity, and drives an ad
 * controller: a banner is requested on every resume, and the controller's onPause is called when
 * the activity is destroyed.
 */
package com.sybelia.us.mod.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sybelia.us.mod.R;

import app.ads.AdController;

@SuppressLint("CustomSplashScreen")
public class InstructionActivity extends AppCompatActivity {
    public AdController adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager = new AdController(this);

        setContentView(R.layout.activity_instruction);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adManager != null){
            adManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adManager != null){
            // This also runs on the first resume after onCreate, so a banner is requested each
            // time the user returns to this screen.
            adManager.loadBanner();
        }

    }
}
