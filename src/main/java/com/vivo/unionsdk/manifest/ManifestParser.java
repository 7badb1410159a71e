package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.AttributeUtils;
import com.vivo.unionsdk.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.cpp.u780;
import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {

    public static ManifestInfo parseManifest(Context context, InputStream xmlStream) {
        if (xmlStream == null) {
            return null;
        }

        ManifestInfo mi = new ManifestInfo();

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(xmlStream, u780.֏("", ""));
            int eventType = parser.getEventType();
            String tag = null;
            IntentFilter intentFilter = null;
            ServiceInfo serviceInfo = null;
            MetaDataInfo metaDataInfo = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tag = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (u780.֏("", "").equals(tag)) {
                            String activityName = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!TextUtils.isEmpty(activityName)) {
                                activityName = activityName.replace(u780.֏("", ""), context.getPackageName());
                            }
                            serviceInfo = new ComponentInfo(activityName);
                            String activityExported = parser.getAttributeValue(null, u780.֏("", ""));
                            if (AttributeUtils.getBooleanAttribute(activityExported, true)) {
                                mi.addReceiver((ComponentInfo) serviceInfo);
                                String iconInfo = parser.getAttributeValue(null, u780.֏("", ""));
                                int icon = 0;
                                if (!TextUtils.isEmpty(iconInfo)) {
                                    iconInfo = iconInfo.substring(iconInfo.lastIndexOf(u780.֏("", "")) + 1, iconInfo.length());
                                    if (!TextUtils.isEmpty(iconInfo)) {
                                        icon = context.getResources().getIdentifier(iconInfo, u780.֏("", ""), u780.֏("", ""));
                                    }
                                }
                                ((ComponentInfo) serviceInfo).setIcon(icon);
                            } else {
                                mi.addActivity((ComponentInfo) serviceInfo);
                            }
                        } else if (u780.֏("", "").equals(tag)) {
                            String activityName = parser.getAttributeValue(null, u780.֏("", ""));
                            serviceInfo = new ComponentInfo(activityName);
                            String activityExported = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!AttributeUtils.getBooleanAttribute(activityExported, true)) {
                                mi.addDynamicReceiver((ComponentInfo) serviceInfo);
                            }
                        } else if (u780.֏("", "").equals(tag)) {
                            String serviceName = parser.getAttributeValue(null, u780.֏("", ""));
                            serviceInfo = new ServiceInfo(serviceName);
                            String serviceEnable = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!AttributeUtils.getBooleanAttribute(serviceEnable, true)) {
                                mi.addService(serviceInfo);
                            }
                        } else if (u780.֏("", "").equals(tag)) {
                            intentFilter = new IntentFilter();
                            if (serviceInfo instanceof ComponentInfo) {
                                ((ComponentInfo) serviceInfo).addFilter(intentFilter);
                            }
                        } else if (u780.֏("", "").equals(tag)) {
                            String action = parser.getAttributeValue(null, u780.֏("", ""));
                            intentFilter.addAction(action);
                        } else if (u780.֏("", "").equals(tag)) {
                            String category = parser.getAttributeValue(null, u780.֏("", ""));
                            intentFilter.addCategory(category);
                        } else if (u780.֏("", "").equals(tag)) {
                            String scheme = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!TextUtils.isEmpty(scheme)) {
                                scheme = scheme.replace(u780.֏("", ""), context.getPackageName());
                                intentFilter.addDataScheme(scheme);
                            }
                            String host = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!TextUtils.isEmpty(host)) {
                                intentFilter.addDataAuthority(host, null);
                            }
                            String path = parser.getAttributeValue(null, u780.֏("", ""));
                            if (!TextUtils.isEmpty(path)) {
                                intentFilter.addDataPath(path, 0);
                            }
                        } else if (u780.֏("", "").equals(tag)) {
                            String providerName = parser.getAttributeValue(null, u780.֏("", ""));
                            serviceInfo = new ServiceInfo(providerName);
                            mi.addProvider(serviceInfo);
                        } else if (u780.֏("", "").equals(tag)) {
                            String name = parser.getAttributeValue(null, u780.֏("", ""));
                            String value = parser.getAttributeValue(null, u780.֏("", ""));
                            if (u780.֏("", "").equals(name)) {
                                value = u780.֏("", "");
                            }
                            metaDataInfo = new MetaDataInfo(name, value);
                            mi.addMetaData(metaDataInfo);
                            serviceInfo = metaDataInfo;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger.w(u780.֏("", ""), u780.֏("", ""), e);
        } finally {
            if (xmlStream != null) {
                try {
                    xmlStream.close();
                } catch (IOException e) {
                }
            }
        }
        return mi;
    }
}
