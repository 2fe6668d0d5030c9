/*
 * Static tap-on-pins hint screen with a translucent status bar, launched once by
 * LearnFlow.showTapOnPinsIfNeeded.
 */
package com.brivovex.learnflow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brivovex.R;
import com.brivovex.utils.Utils;

public class TapOnPinsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_on_pins);
        Utils.setStatusBarTranslucent(getWindow());
    }

    /**
     * Public with a View parameter, so a layout android:onClick attribute can call it. Any tap
     * routed here closes the screen.
     */
    public void onClick(View view) {
        finish();
    }

}
