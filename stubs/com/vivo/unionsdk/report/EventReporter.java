// Stand-in for the SDK's statistics upload: its server can't be had here, so each event is written
// to the log, with its load mode and package, instead of being uploaded.
package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.Logger;

import java.util.HashMap;

public final class EventReporter {
    private static final String TAG = "EventReporter";

    private EventReporter() {
    }

    public static void report(HashMap<String, String> params, Context context, int loadMode, String packageName, String extra) {
        Logger.i(TAG, "event " + params + " loadMode=" + loadMode + " package=" + packageName);
    }
}
