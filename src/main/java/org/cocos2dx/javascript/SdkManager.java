/*
 * Creates an OhayooAdSdk on the first getInst call and returns that same instance on every later
 * call.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.javascript.sdk.AbstrackSdk;
import org.cocos2dx.javascript.sdk.OhayooAdSdk;

public class SdkManager {
    private static AbstrackSdk inst;
    public static AbstrackSdk getInst(){
        if(inst==null){
    		inst = new OhayooAdSdk();
        }
        return inst;
    }
}
