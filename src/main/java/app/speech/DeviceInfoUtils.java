/*
 * Gathers device identifiers and facts: telephony IMEI and MEID values joined by commas, an OAID,
 * a stored UUID used as device ID, screen height and SIM presence. The OAID and device ID are
 * cached in volatile statics and use double-checked locking on the class. The OAID arrives
 * asynchronously through a callback that records it in comma-separated lists read and written
 * through LocalFileStore, then caches and delivers it. Once the OAID is set, later calls return it
 * without a new lookup.
 */
package app.speech;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.oaid.IGetter;
import com.meltara.speech.voicereadsdk.oaid.impl.OAIDFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoUtils {

    /**
     * Builds a comma-separated list from getDeviceId() and from slot-indexed getImei and
     * getDeviceId calls reached by reflection. Each step catches its own exception, so a missing
     * method or permission only drops that entry.
     */
    @SuppressLint("MissingPermission")
    public static String getImeiList(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder imei = new StringBuilder();
        try {
            String imei1 = telephonyManager.getDeviceId();
            if (imei1 != null) {
                // Only this first value has no comma before it. If it is null, the next value
                // found still gets a comma, so the result can start with a comma.
                imei.append(imei1);
            }
        }
        catch (Exception ex) {

        }
        try {
            String imei2 = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, 0);
            // contains checks the whole string, so a value equal to, or a substring of, one
            // already added is skipped. If slot 0 returns the same number as getDeviceId(), the
            // result stays "A" rather than "A,A".
            if (imei2 != null && !imei.toString().contains(imei2)) {
                imei.append(",");
                imei.append(imei2);
            }
        }
        catch (Exception ex) {

        }

        try {
            String imei3 = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, 1);
            if (imei3 != null && !imei.toString().contains(imei3)) {
                imei.append(",");
                imei.append(imei3);
            }
        }
        catch (Exception ex) {

        }

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Tries getDeviceId with slots 1 and 2, appending each non-null value not already
            // present.
            String meid1 = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, 1);
            if (meid1 != null && !imei.toString().contains(meid1)) {
                imei.append(",");
                imei.append(meid1);
            }
        }
        catch (Exception ex) {

        }

        try {
            String meid2 = (String) telephonyManager.getClass().getMethod("getDeviceId", int.class).invoke(telephonyManager, 2);
            if (meid2 != null && !imei.toString().contains(meid2)) {
                imei.append(",");
                imei.append(meid2);
            }
        }
        catch (Exception ex) {

        }

        // Returns an empty string when every lookup failed or returned null.
        return imei.toString();
    }

    /**
     * Stays null until a lookup finishes; the error path sets it to an empty string.
     */
    public volatile static String oaid;
    /**
     * Filled from UuidStore on the first getDeviceId call; volatile for the double-checked locking
     * there.
     */
    public volatile static String cachedDeviceId;

    /**
     * Returns the cached OAID, or an empty string while it is unknown. The callback gets the value
     * right away when it is already cached, or later from the lookup's completion or error.
     */
    public static String getOaid(Context context, ValueCallback<String> oaidCallback) {
        boolean notFound = oaid == null;
        if (notFound) {
            synchronized (DeviceInfoUtils.class) {
                // Re-checked under the lock, so a thread that waited there does not start a lookup
                // after oaid was set.
                notFound = oaid == null;
                if (notFound) {
                    OAIDFactory.create(context).doGet(new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String oaidParam) {
                            Context context0 = context;
                            try {
                                // An empty result skips storage but is still cached and delivered
                                // below.
                                if(!TextUtils.isEmpty(oaidParam)) {
                                    // With read permission, external and internal lists are
                                    // compared. Different sizes, or any internal entry missing
                                    // from the external list, count as changed.
                                    if (PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        List<String> list1 = LocalFileStore.splitFromComma(LocalFileStore.readFromExternalStorage());
                                        List<String> list2 = LocalFileStore.splitFromComma(LocalFileStore.readFromInternalStorage(context0));
                                        boolean listHasChanged = false;
                                        if (list1.size() != list2.size()) {
                                            listHasChanged = true;
                                        }
                                        else {
                                            for (String e : list2) {
                                                if (!list1.contains(e)) {
                                                    listHasChanged = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // Rewrites storage with the union, ordered as external
                                        // entries, then extra internal entries, then the OAID. For
                                        // example, external [a], internal [a, b] and OAID c gives
                                        // "a,b,c".
                                        if (listHasChanged || !list2.contains(oaidParam)) {
                                            ArrayList<String> list3 = new ArrayList<>(list1);
                                            for (String e : list2) {
                                                if (!list3.contains(e)) {
                                                    list3.add(e);
                                                }
                                            }
                                            if (!list3.contains(oaidParam)) {
                                                list3.add(oaidParam);
                                            }
                                            LocalFileStore.saveToStorage(context0, LocalFileStore.joinWithComma(list3));
                                        }
                                    } else {
                                        // Without read permission, only the internal list is read,
                                        // and the OAID is added if absent.
                                        List<String> list1 = LocalFileStore.splitFromComma(LocalFileStore.readFromInternalStorage(context0));
                                        if (!list1.contains(oaidParam)) {
                                            list1.add(oaidParam);
                                            LocalFileStore.saveToStorage(context0, LocalFileStore.joinWithComma(list1));
                                        }
                                    }
                                }
                            }
                            catch (Exception ex) {
                                // A storage failure is only printed; the OAID is still cached and
                                // delivered.
                                ex.printStackTrace();
                            }
                            Log.i("MyLogger", "onOAIDGetComplete: " + oaidParam);
                            oaid = oaidParam;
                            if(oaidCallback != null) {
                                oaidCallback.onReceiveValue(oaid);
                            }
                        }

                        @Override
                        public void onOAIDGetError(Exception e) {
                            Log.i("MyLogger", "onOAIDGetError");
                            // The empty string is non-null, so after an error later calls return
                            // "" at once without a new lookup.
                            oaid = "";
                            if(oaidCallback != null) {
                                oaidCallback.onReceiveValue(oaid);
                            }
                        }
                    });
                }
            }
        }
        // Calls back here only when oaid was found set; a lookup started above delivers through
        // its own callbacks instead.
        if(!notFound && oaidCallback != null) {
            oaidCallback.onReceiveValue(oaid);
        }
        // While a lookup is still pending, oaid is null and an empty string is returned.
        return oaid == null ? "" : oaid;
    }

    /**
     * getRealSize includes system bars in the height; -1 signals that no WindowManager was
     * available.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getRealSize(size);
            return size.y;
        } else {
            return -1;
        }
    }

    public static String getDeviceId(Context context) {
        // An empty value counts as unset too, so an empty UUID is fetched again on the next call.
        boolean notFound = TextUtils.isEmpty(cachedDeviceId);
        if(notFound) {
            synchronized (DeviceInfoUtils.class) {
                notFound = TextUtils.isEmpty(cachedDeviceId);
                if (notFound) {
                    cachedDeviceId = UuidStore.getMinorUuid(context);
                }
            }
        }
        return cachedDeviceId;
    }

    /**
     * Absent or unknown SIM states count as no SIM. Any other state, such as PIN required, counts
     * as present, and any thrown error gives false.
     */
    public static boolean hasSim(Context context)
    {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = manager.getSimState();
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            } else {
                return true;
            }
        }
        catch (Throwable th) {

        }
        return false;
    }
}
