package com.vivo.unionsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AttributeUtils {
    private AttributeUtils() {
    }

    // The installed package's version code, -1 when it is not installed.
    public static int getVersionCode(Context context, String packageName) {
        // PackageManager throws NameNotFoundException for a package that is not installed, so -1
        // marks that case and any installed version code is returned as is.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    // An attribute's boolean value, the default when the attribute is empty.
    public static boolean getBooleanAttribute(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Any text other than "true", ignoring case, parses as false rather than falling back to
        // the default.
        return Boolean.parseBoolean(value);
    }

    // Whether the SDK shows its toasts elsewhere; it doesn't, so the plug-in controller shows them.
    public static boolean isShowToast() {
        return false;
    }
}
