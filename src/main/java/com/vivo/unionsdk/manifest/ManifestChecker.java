package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.ConfigInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.cocos2dx.cpp.u780;

class ManifestChecker extends AsyncTask<Void, Void, Void> {

	private Context context;
	private ArrayList<String> errors = new ArrayList<String>();

	ManifestChecker(Context context) {
		this.context = context.getApplicationContext();
	}

	private void checkMetaData(ManifestInfo mi, ConfigInfo ci) {
		ArrayList<MetaDataInfo> metaData = mi.getMetaData();
		Bundle metas = ci.getMetaData();
		if (metaData.isEmpty()) {
			return;
		} else if (metas == null) {
			for (MetaDataInfo smi : metaData) {
				errors.add(u780.֏("Kg0QB18REh9LGAoBFxUXEUlL", "ghdfrusk*8") + smi.getName());
			}
			return;
		}
		for (MetaDataInfo smi : metaData) {
			String name = smi.getName();
			String value = smi.getValue();
			String s = metas.getString(name);
			if (TextUtils.isEmpty(s)) {
				errors.add(u780.֏("Kg0QB18REh9LGAoBFxUXEUlL", "ghdfrusk*8") + name);
				continue;
			} else if (!TextUtils.isEmpty(value) && !value.equals(s)) {
				errors.add(u780.֏("Kg0QB18REh9LGBEJCBMXVRYZWFcVUkQ=", "ghdfrusk*8") + name);
				continue;
			}
		}
	}

	private void checkActivities(ManifestInfo mi, ConfigInfo ci) {
		Map<String, ComponentInfo> configs = ci.getActivities();
		ArrayList<ComponentInfo> components = mi.getActivities();
		for (ComponentInfo co : components) {
			String name = co.getName();
			ComponentInfo componentInConfig = configs.get(name);
			if (componentInConfig != null) {
				errors.add(u780.֏("NQ0HAxsDFhkKTQkGAQUXBgAKWEFdSA==", "ghdfrusk*8") + name);
			}
		}
	}

	private void checkServices(ManifestInfo mi, ConfigInfo ci) {
		Map<String, ServiceInfo> configs = ci.getServices();
		ArrayList<ServiceInfo> services = mi.getServices();
		for (ServiceInfo so : services) {
			String name = so.getName();
			ServiceInfo serviceInConfig = configs.get(name);
			if (serviceInConfig != null) {
				errors.add(u780.֏("NA0WEBsWFktfVgkNBwMBBhIZUwJH", "ghdfrusk*8") + name);
			}
		}
	}

	private void checkProviders(ManifestInfo mi, ConfigInfo ci) {
		Map<String, ServiceInfo> configs = ci.getProviders();
		ArrayList<ServiceInfo> providers = mi.getProviders();
		for (ServiceInfo po : providers) {
			String name = po.getName();
			ServiceInfo provideInConfig = configs.get(name);
			if (provideInConfig == null) {
				errors.add(u780.֏("Nw0WCxsGAAJFVkcFDRUBEBdRCg==", "ghdfrusk*8") + name);
			}
		}
	}

	private void checkCertificate() {
		String certificate = u780.֏("SRoBFQ==", "ghdfrusk*8");
		AssetManager assetMgr = context.getAssets();
		String[] allFiles = null;
		try {
			allFiles = assetMgr.list(u780.֏("EQESCQcbGgRESwMD", "ghdfrusk*8"));
		} catch (IOException e) {
			Logger.e(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("EQ0WDxQMMhhZXRMbRAMKFhYbXlEIBl5G", "ghdfrusk*8"), e);
		}
		if (allFiles == null) {
			errors.add(u780.֏("JhsXAwZVFQJGXUcNFhQdB0lLXFERBxEIGxodGE5T", "ghdfrusk*8") + File.separator + certificate);
			return;
		}

		int certificateCount = 0;
		for (String fileName : allFiles) {
			if (!TextUtils.isEmpty(fileName)) {
				if (fileName.endsWith(certificate)) {
					certificateCount++;
				}
			}
		}
		Logger.i(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("EQ0WDxQMMhhZXRMbSEYAEAAoRU0JHERbUg==", "ghdfrusk*8") + certificateCount);
		if (certificateCount != 1) {
			errors.add(u780.֏("JhsXAwZVFQJGXUcNFhQdB0lLXFERBxEIGxodGE5T", "ghdfrusk*8") + File.separator + certificate);
		}
	}

	private void checkReceivers(ManifestInfo mi, ConfigInfo ci) {
		ArrayList<ComponentInfo> receivers = mi.getReceivers();
		ArrayList<ComponentInfo> dynamicReceivers = mi.getDynamicReceivers();
		Map<String, ComponentInfo> configs = ci.getReceivers();
		for (ComponentInfo co : receivers) {
			String name = co.getName();
			ComponentInfo componentInConfig = configs.get(name);
			if (componentInConfig == null) {
				errors.add(u780.֏("JgsQDwQcBxIKVQ4bFwMWT1M=", "ghdfrusk*8") + name);
				continue;
			} else if (co.getExported() != componentInConfig.getExported()) {
				errors.add(u780.֏("JgsQDwQcBxIKTA8NCQNSEAEZRUpdSA==", "ghdfrusk*8") + name);
				continue;
			} else {
				compareFilters(co.getFilters(), componentInConfig.getFilters(), name);
			}
		}

		for (ComponentInfo co : dynamicReceivers) {
			String name = co.getName();
			ComponentInfo componentInConfig = configs.get(name);
			if (componentInConfig != null) {
				errors.add(u780.֏("JgsQDwQcBxIKTQkGAQUXBgAKWEFdSA==", "ghdfrusk*8") + name);
			}
		}
	}

	private void compareFilters(ArrayList<IntentFilter> source, ArrayList<IntentFilter> target, String receiver) {

		ArrayList<IntentFilter> filterLost = new ArrayList<IntentFilter>();
		ArrayList<IntentFilter> filterMore = new ArrayList<IntentFilter>();
		int sourceSize = source.size();
		int targetSize = target.size();
		if (sourceSize == 0) {
			filterLost.addAll(target);
		} else if (targetSize == 0) {
			filterMore.addAll(source);
		} else {
			filterMore.addAll(source);
			filterLost.addAll(target);
			for (int i = 0; i < sourceSize; i++) {
				IntentFilter sIf = source.get(i);
				boolean match = false;
				for (int j = 0; j < targetSize; j++) {
					IntentFilter tIf = target.get(j);
					if (matchFilters(sIf, tIf)) {
						match = true;
						filterLost.remove(tIf);
					}
				}
				if (match) {
					filterMore.remove(sIf);						
				}
			}			
		}
		if (filterLost.size() > 0 || filterMore.size() > 0) {
			errors.add(u780.֏("JgsQDwQcBxIKUQkcAQgGWBUCRkwCGkQDAAccGRAY", "ghdfrusk*8") + receiver);
		}
	}

	private boolean matchFilters(IntentFilter sf, IntentFilter tf) {
		if (!matchFilterPart(sf, tf, 0)) {
			return false;
		}
		if (!matchFilterPart(sf, tf, 1)) {
			return false;
		}
		if (!matchFilterPart(sf, tf, 2)) {
			return false;
		}
		if (!matchFilterPart(sf, tf, 3)) {
			return false;
		}
		if (!matchFilterPart(sf, tf, 4)) {
			return false;
		}
		return true;
	}

	// type: 0 actions, 1 categories, 2 data schemes, 3 data authority hosts, 4 data paths
	private boolean matchFilterPart(IntentFilter sf, IntentFilter tf, int type) {
		String sourceValue, targetValue;
		int sourceCount = 0;
		int targetCount = 0;
		if (type == 0) {
			sourceCount = sf.countActions();
			targetCount = tf.countActions();
		} else if (type == 1) {
			sourceCount = sf.countCategories();
			targetCount = tf.countCategories();
		} else if (type == 2) {
			sourceCount = sf.countDataSchemes();
			targetCount = tf.countDataSchemes();
		} else if (type == 3) {
			sourceCount = sf.countDataAuthorities();
			targetCount = tf.countDataAuthorities();
		} else if (type == 4) {
			sourceCount = sf.countDataPaths();
			targetCount = tf.countDataPaths();
		}

		if (sourceCount != targetCount) {
			return false;
		}

		for (int i = 0; i < sourceCount; i++) {
			boolean ok = false;
			for (int j = 0; j < targetCount; j++) {
				sourceValue = null;
				targetValue = null;
				if (type == 0) {
					sourceValue = sf.getAction(i);
					targetValue = tf.getAction(j);
				} else if (type == 1) {
					sourceValue = sf.getCategory(i);
					targetValue = tf.getCategory(j);
				} else if (type == 2) {
					sourceValue = sf.getDataScheme(i);
					targetValue = tf.getDataScheme(j);
				} else if (type == 3) {
					sourceValue = sf.getDataAuthority(i).getHost();
					targetValue = tf.getDataAuthority(j).getHost();
				} else if (type == 4) {
					sourceValue = sf.getDataPath(i).getPath();
					targetValue = tf.getDataPath(j).getPath();
				}
				if (sourceValue.equals(targetValue)) {
					ok = true;
				}
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	private static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		return outSteam.toByteArray();
	}

	@Override
	protected Void doInBackground(Void... params) {
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open(u780.֏("EQESCQcbGgRESwMDSxAbAxweRFEIBgcOFxYYB0NLE0YcCx4=", "ghdfrusk*8"));
		} catch (IOException e) {
			Logger.e(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("FA0IACYQAB8KXR8LARYGHBwFEBg=", "ghdfrusk*8"), e);
		}
		if (is == null) {
			errors.add(u780.֏("KQcQRhQaBgVOGAEBCANSUgUCXFcSBg0JHBYbDklTCwEXElVb", "ghdfrusk*8"));
			return null;
		}
		byte[] manifestData = null;
		try {
			manifestData = readStream(is);
		} catch (IOException e) {
			Logger.e(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("FA0IACYQAB8KXR8LARYGHBwFEBg=", "ghdfrusk*8"), e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		if (manifestData == null) {
			Logger.e(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("IQkNChcRUx9YWQkbRAAAGh5LWUwVDQULUgEcS0hBEw1K", "ghdfrusk*8"));
			return null;
		}
		ManifestInfo mi = ManifestParser.parseManifest(context, new ByteArrayInputStream(manifestData));
		if (mi == null) {
			errors.add(u780.֏("JAABBRlVHwJZTEcYBRQBEFMOWEoIGko=", "ghdfrusk*8"));
			return null;
		}
		ConfigInfo ci = ConfigLoader.load(context);
		if (ci == null) {
			errors.add(u780.֏("NwkHDRMSFktaWRUbAUYXBwEEWBY=", "ghdfrusk*8"));
			return null;
		}
		checkReceivers(mi, ci);
		checkServices(mi, ci);
		checkActivities(mi, ci);
		checkProviders(mi, ci);
		checkMetaData(mi, ci);
		checkCertificate();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		StringBuilder sb = new StringBuilder();
		for (String error : this.errors) {
			sb.append(error + "\n\t");
		}
		if (TextUtils.isEmpty(sb.toString())) {
			sb.append(u780.֏("NwkXFVN/eg==", "ghdfrusk*8"));
		}
		Logger.i(u780.֏("NA0IACYQAB8=", "ghdfrusk*8"), u780.֏("bTsBChRVMANPWwxINgMBAB8fCmoCGAsUBk95YgASTUJOTFhfWUEAEk1CTkxYX1lBABJNQk5MWF9ZQQASTUJOTFhfWUEAEk1CTkx4fA==", "ghdfrusk*8")
				+ sb.toString()
				+ u780.֏("TUJOTFhfWUEAEk1CTkxYX1lBABJNQk5MWF9ZQQASTUJOTFhfWUEAEk1CTkxYXw==", "ghdfrusk*8"));
		if (!this.errors.isEmpty()) {
			throw new IllegalArgumentException(u780.֏("bTsBChRVMANPWwxINgMBAB8fCmoCGAsUBk95YgASTUJOTFhfWUEAEk1CTkxYX1lBABJNQk5MWF9ZQQASTUJOTFhfWUEAEk1CTkx4fA==", "ghdfrusk*8")
					+ sb.toString()
					+ u780.֏("TUJOTFhfWUEAEk1CTkxYX1lBABJNQk5MWF9ZQQASTUJOTFhfWUEAEk1CTkxYXw==", "ghdfrusk*8"));
		}
	}

}
