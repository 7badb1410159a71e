package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Toast;

import com.vivo.unionsdk.AttributeUtils;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PluginResourceHolder;
import com.vivo.unionsdk.SdkState;
import com.vivo.unionsdk.StringResources;
import com.vivo.unionsdk.manifest.ManifestInitializer;
import com.vivo.unionsdk.report.EventReporter;

import java.util.HashMap;

import org.cocos2dx.cpp.StringCrypt;

public class SdkPluginController implements PluginHandler.PluginStateListener, PluginResourceLoader.LoadCallback {
    private static final String TAG = StringCrypt.decrypt("", "");
    private Context appContext;
    private int loadMode;
    private String pluginPath;
    private PluginResourceLoader resourceLoader;
    private PluginHandler pluginHandler = null;
    private boolean forceLoad = false;
    private int state = 1;

    public SdkPluginController(Context context, String filePath, int loadMode, boolean reload) {
        this.appContext = context.getApplicationContext();
        this.pluginPath = filePath;
        this.loadMode = loadMode;
        this.forceLoad = reload;
        this.resourceLoader = new PluginResourceLoader(context, this);
    }

    private void reportState(int state) {
        this.state = state;
        SdkState.getInstance().setPluginState(this.state);
        if ((state == 3 || state == 4) && !AttributeUtils.isShowToast()) {
            Toast.makeText(this.appContext, StringResources.get(StringCrypt.decrypt("", "")), Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt("", ""), StringCrypt.decrypt("", ""));
        params.put(StringCrypt.decrypt("", ""), String.valueOf(this.state));
        EventReporter.report(params, this.appContext, this.loadMode, this.appContext.getPackageName(), null);
    }

    public PluginHandler getPluginHandler() {
        return this.pluginHandler;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLoaderPath() {
        return this.resourceLoader.getCachePath();
    }

    public int getState() {
        return this.state;
    }

    public void load() {
        int previousState = this.state;
        if (previousState == 2) {
            Logger.i(TAG, StringCrypt.decrypt("", ""));
            return;
        }
        this.state = 2;
        PluginResourceLoader.PluginInfo pluginInfo = this.resourceLoader.getPluginInfo();
        if (pluginInfo == null) {
            Logger.d(TAG, StringCrypt.decrypt("", "") + this.forceLoad + StringCrypt.decrypt("", "") + previousState);
            this.resourceLoader.load(this.forceLoad || previousState == 5);
            return;
        }
        onResult(true);
    }

    @Override
    public void onStateChanged(int state) {
        if (state != 0) {
            this.pluginHandler = null;
        }
        reportState(state);
    }

    public void updateResources(Configuration config) {
        PluginResourceLoader.PluginInfo pluginInfo = this.resourceLoader.getPluginInfo();
        if (pluginInfo != null) {
            Resources resources = pluginInfo.getResources();
            if (resources != null) {
                resources.updateConfiguration(config, this.appContext.getResources().getDisplayMetrics());
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        Logger.d(TAG, StringCrypt.decrypt("", "") + success);
        if (success) {
            if (this.pluginHandler != null) {
                this.pluginHandler.release();
            }
            // The version of the installed host package decides which handler is used
            int versionCode = AttributeUtils.getVersionCode(this.appContext, StringCrypt.decrypt("", ""));
            boolean versionSupported = true;
            if (versionCode < 0 || ((this.loadMode == 0 && versionCode < 9) || (this.loadMode == 2 && versionCode < 600))) {
                versionSupported = false;
            }
            boolean useAppPlugin = false;
            if (!this.appContext.getPackageName().equals(StringCrypt.decrypt("", "")) || versionCode >= 600) {
                useAppPlugin = versionSupported;
            }
            if (useAppPlugin) {
                this.pluginHandler = new AppPluginHandler(this.appContext, this.pluginPath, this.loadMode, versionCode, this);
            } else {
                this.pluginHandler = new EmbeddedPluginHandler(this.appContext, this.pluginPath, this.loadMode, this);
            }
            PluginResourceLoader.PluginInfo pluginInfo = this.resourceLoader.getPluginInfo();
            PluginResourceHolder.set(pluginInfo.getContext(), pluginInfo.getResources());
            ManifestInitializer.init(this.appContext);
            this.pluginHandler.start();
            return;
        }
        reportState(5);
    }
}
