package com.ss.union.game.sdk.core.applog;

/**
 * Stand-in for the SDK's A/B config listener.
 */
public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean changed, String abConfig);
}
