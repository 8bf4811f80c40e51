package resource;

import android.content.Context;

import app.AppContext;

/**
 * The host's context and package, where views are looked up by resource name.
 */
public class ResourceHelper {

    private static ResourceHelper instance;

    public final Context context;
    public final String packageName;

    private ResourceHelper(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static synchronized ResourceHelper getInstance() {
        Context context = AppContext.getContext();
        if (instance == null || instance.context != context) {
            instance = new ResourceHelper(context);
        }
        return instance;
    }
}
