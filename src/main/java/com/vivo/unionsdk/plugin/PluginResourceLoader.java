package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.unionsdk.AttributeUtils;
import com.vivo.unionsdk.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.cpp.StringCrypt;

public final class PluginResourceLoader {
    private static final String TAG = StringCrypt.decrypt("", "");
    private String cacheDir;
    private Context context = null;
    private LoadCallback listener;
    private Handler mainHandler = null;
    private PluginInfo pluginInfo;

    public interface LoadCallback {
        void onResult(boolean state);
    }

    public class ResourceLoadTask extends AsyncTask<Void, Void, Void> {
        private boolean forceCopy;

        private ResourceLoadTask(boolean forceCopy) {
            this.forceCopy = forceCopy;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadAssetPlugin(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onLoadComplete(result);
        }

        protected Void loadAssetPlugin(Void... params) {
            Logger.e(PluginResourceLoader.TAG, StringCrypt.decrypt("", "") + this.forceCopy);
            String[] list = null;
            try {
                list = PluginResourceLoader.this.context.getAssets().list(StringCrypt.decrypt("", ""));
            } catch (IOException unused) {
            }
            if (list == null || list.length <= 0) {
                return null;
            }
            String apkName = null;
            for (String name : list) {
                if (!TextUtils.isEmpty(name) && name.endsWith(StringCrypt.decrypt("", ""))) {
                    apkName = name;
                    break;
                }
            }
            Logger.e(PluginResourceLoader.TAG, StringCrypt.decrypt("", "") + apkName);
            if (TextUtils.isEmpty(apkName)) {
                return null;
            }
            boolean existingReadable = false;
            if (!this.forceCopy) {
                File file = new File(PluginResourceLoader.this.cacheDir + File.separator + apkName);
                if (file.exists() && file.canRead()) {
                    existingReadable = true;
                }
                Logger.e(PluginResourceLoader.TAG, StringCrypt.decrypt("", "") + existingReadable);
            }
            if (existingReadable) {
                PluginResourceLoader.this.pluginInfo = PluginResourceLoader.this.parseArchiveInfo(PluginResourceLoader.this.cacheDir + File.separator + apkName);
                return null;
            }
            PluginResourceLoader.deleteRecursively(new File(PluginResourceLoader.this.cacheDir));
            boolean copied = PluginResourceLoader.copyAssetToFile(PluginResourceLoader.this.context, apkName, new File(PluginResourceLoader.this.cacheDir + File.separator + apkName));
            Logger.d(PluginResourceLoader.TAG, StringCrypt.decrypt("", "") + copied);
            if (copied) {
                PluginResourceLoader.this.pluginInfo = PluginResourceLoader.this.parseArchiveInfo(PluginResourceLoader.this.cacheDir + File.separator + apkName);
            }
            return null;
        }

        protected void onLoadComplete(Void result) {
            super.onPostExecute(result);
            Logger.e(PluginResourceLoader.TAG, StringCrypt.decrypt("", "") + PluginResourceLoader.this.pluginInfo);
            PluginResourceLoader.this.mainHandler.post(new LoadResourcesRunnable(this));
        }
    }

    // Posted to the main thread when a ResourceLoadTask ends.
    private class LoadResourcesRunnable implements Runnable {
        LoadResourcesRunnable(ResourceLoadTask task) {
        }

        @Override
        public void run() {
            loadResources();
        }
    }

    public static class PluginInfo {
        private String apkPath;
        private Context context;
        private String packageName;
        private Resources resources;

        @Override
        public String toString() {
            return StringCrypt.decrypt("", "") + this.packageName + StringCrypt.decrypt("", "") + this.apkPath + StringCrypt.decrypt("", "");
        }

        public String getApkPath() {
            return this.apkPath;
        }

        public Context getContext() {
            return this.context;
        }

        public Resources getResources() {
            return this.resources;
        }

        public String getPackageName() {
            return this.packageName;
        }
    }

    PluginResourceLoader(Context context, LoadCallback callback) {
        this.context = context.getApplicationContext();
        this.listener = callback;
        this.mainHandler = new Handler(this.context.getMainLooper());
        this.cacheDir = this.context.getFilesDir().getAbsolutePath() + File.separator + StringCrypt.decrypt("", "");
    }

    public final PluginInfo getPluginInfo() {
        return this.pluginInfo;
    }

    final void loadResources() {
        if (this.pluginInfo == null) {
            Logger.w(TAG, StringCrypt.decrypt("", ""));
            this.listener.onResult(false);
            return;
        }
        String packageName = this.pluginInfo.getPackageName();
        String apkPath = this.pluginInfo.getApkPath();
        if (TextUtils.isEmpty(packageName)) {
            Logger.w(TAG, StringCrypt.decrypt("", "") + packageName + StringCrypt.decrypt("", "") + apkPath);
            this.pluginInfo = null;
            this.listener.onResult(false);
            return;
        }
        Resources buildResources = buildResources(this.context, apkPath);
        Context context = null;
        if (buildResources != null) {
            context = injectResources(this.context, buildResources);
            if (context == null) {
                Logger.w(TAG, StringCrypt.decrypt("", ""));
            }
        } else {
            Logger.w(TAG, StringCrypt.decrypt("", ""));
        }
        if (buildResources == null || context == null) {
            this.pluginInfo = null;
            this.listener.onResult(false);
            return;
        }
        this.pluginInfo.context = context;
        this.pluginInfo.resources = buildResources;
        this.listener.onResult(true);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        defaultSharedPreferences.edit().putInt(StringCrypt.decrypt("", ""), AttributeUtils.getVersionCode(this.context, this.context.getPackageName())).apply();
        defaultSharedPreferences.edit().putInt(StringCrypt.decrypt("", ""), 1540).apply();
    }

    private boolean needsReload() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        int i = defaultSharedPreferences.getInt(StringCrypt.decrypt("", ""), -1);
        int i2 = defaultSharedPreferences.getInt(StringCrypt.decrypt("", ""), -1);
        return i2 != 1540 || 1540 != i;
    }

    public final void load(boolean forceCopy) {
        this.pluginInfo = null;
        boolean copyAssets = forceCopy;
        if (!copyAssets) {
            copyAssets = needsReload();
        }
        Logger.d(TAG, StringCrypt.decrypt("", "") + copyAssets + StringCrypt.decrypt("", "") + forceCopy);
        new ResourceLoadTask(copyAssets).execute((Void[]) null);
    }

    // Creates a package context whose resources, class loader and application are replaced via reflection
    private Context injectResources(Context context, Resources resources) {
        try {
            Context packageContext = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
            Field resourcesField = packageContext.getClass().getDeclaredField(StringCrypt.decrypt("", ""));
            resourcesField.setAccessible(true);
            resourcesField.set(packageContext, resources);
            Field loadedApkField = packageContext.getClass().getDeclaredField(StringCrypt.decrypt("", ""));
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(packageContext);
            Field classLoaderField = loadedApk.getClass().getDeclaredField(StringCrypt.decrypt("", ""));
            classLoaderField.setAccessible(true);
            classLoaderField.set(loadedApk, this.context.getClassLoader());
            Field applicationField = loadedApk.getClass().getDeclaredField(StringCrypt.decrypt("", ""));
            applicationField.setAccessible(true);
            applicationField.set(loadedApk, this.context.getApplicationContext());
            return packageContext;
        } catch (Exception e) {
            Logger.w(TAG, StringCrypt.decrypt("", ""), e);
            return null;
        }
    }

    private Resources buildResources(Context context, String archive) {
        if (TextUtils.isEmpty(archive)) {
            Logger.e(TAG, StringCrypt.decrypt("", ""));
            return null;
        }
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();
            addAssetPath(assetManager, archive);
        } catch (Exception e) {
            Logger.e(TAG, StringCrypt.decrypt("", ""), e);
        }
        if (assetManager != null) {
            Resources resources = context.getResources();
            return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
        }
        return null;
    }

    private PluginInfo parseArchiveInfo(String archive) {
        if (TextUtils.isEmpty(archive)) {
            return null;
        }
        try {
            PackageInfo packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(archive, 0);
            if (packageArchiveInfo != null) {
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.packageName = packageArchiveInfo.packageName;
                pluginInfo.apkPath = archive;
                Logger.e(TAG, StringCrypt.decrypt("", "") + pluginInfo);
                return pluginInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addAssetPath(AssetManager assetManager, String archive) {
        try {
            Method method = assetManager.getClass().getMethod(StringCrypt.decrypt("", ""), String.class);
            Logger.e(TAG, StringCrypt.decrypt("", "") + method.invoke(assetManager, archive));
        } catch (Exception e) {
            Logger.e(TAG, StringCrypt.decrypt("", ""), e);
        }
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    deleteRecursively(listFiles[i]);
                }
                file.delete();
                return;
            }
            file.delete();
        }
    }

    public static boolean copyAssetToFile(Context context, String assetName, File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            // The target directory is cleared before copying
            deleteRecursively(parentFile);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.w(TAG, StringCrypt.decrypt("", ""), e);
            }
        }
        if (!file.exists()) {
            Logger.w(TAG, StringCrypt.decrypt("", "") + file.getAbsolutePath());
            return false;
        }
        boolean copied = false;
        InputStream assetStream = null;
        BufferedInputStream input = null;
        OutputStream output = null;
        try {
            assetStream = context.getAssets().open(StringCrypt.decrypt("", "") + File.separator + assetName);
            input = new BufferedInputStream(assetStream);
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer, 0, 8192);
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            output.close();
            input.close();
            copied = true;
        } catch (Exception e) {
            Logger.e(TAG, StringCrypt.decrypt("", ""), e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return copied;
    }

    public final String getCachePath() {
        return this.cacheDir;
    }
}
