/*
 * Starts AppActivity from the PravityActivity it was built with, then finishes that activity so it
 * leaves the back stack.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

class LaunchAppTask implements Runnable {

    LaunchAppTask(PravityActivity activity) {
        this.owner = activity;
    }

    private final PravityActivity owner;

    @Override
    public void run() {
        /* 启动首页并关闭自身 */
        Intent intent = new Intent(owner, AppActivity.class);
        owner.startActivity(intent);
        owner.finish();
    }

}
