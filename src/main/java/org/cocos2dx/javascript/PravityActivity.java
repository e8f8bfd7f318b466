package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ld.mndzy.R;

/**
 * Only shows activity_pravity. Moving on to AppActivity is done by LaunchAppTask, posted here.
 */
public class PravityActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pravity);
        new Handler(Looper.getMainLooper()).postDelayed(new LaunchAppTask(this), 1000);
    }

}
