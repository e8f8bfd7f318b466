package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.ld.mndzy.R;

/**
 * Only shows activity_pravity. Moving on to AppActivity is done by LaunchAppTask.
 */
public class PravityActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pravity);

    }

}
