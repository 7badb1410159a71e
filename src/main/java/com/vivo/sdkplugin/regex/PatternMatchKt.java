package com.vivo.sdkplugin.regex;

import android.text.TextUtils;

import java.util.regex.Pattern;

import org.cocos2dx.cpp.StringCrypt;

public class PatternMatchKt {
    public static boolean matchesFullPattern(String str) {
        if (TextUtils.isEmpty(str) || !str.contains(StringCrypt.decrypt("", ""))) {
            return false;
        }
        return Pattern.compile(StringCrypt.decrypt("", "")).matcher(str).matches();
    }

    public static boolean matchesSimplePattern(String str) {
        return Pattern.compile(StringCrypt.decrypt("", "")).matcher(str).matches();
    }
}
