// Stand-in for the aiyingli ibx module's configuration: the host's context and action parameter, set by the host with init.
package com.aiyingli.ibxmodule;

import android.content.Context;

public class AppConfig {
    private static Context context;
    private static String actionParam;

    public static void init(Context ctx, String param) {
        context = ctx.getApplicationContext();
        actionParam = param;
    }

    public static Context getContext() {
        return context;
    }

    public static String getActionParam() {
        return actionParam;
    }
}
