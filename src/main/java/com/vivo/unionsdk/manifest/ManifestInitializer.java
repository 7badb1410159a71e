package com.vivo.unionsdk.manifest;

import android.content.Context;

public final class ManifestInitializer {
    private ManifestInitializer() {
    }

    // Starts the manifest self-check; it reports, and throws on a failed check, once its task ends.
    public static void init(Context context) {
        // execute must be called on the main thread, and each task instance runs only once.
        new ManifestChecker(context).execute();
    }
}
