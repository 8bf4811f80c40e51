// Stand-in for ShareSDK: the platform action callback.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
