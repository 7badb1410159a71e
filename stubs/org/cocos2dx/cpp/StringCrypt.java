// Stand-in for the game's string decoder, which is not part of this project. It decodes nothing: it
// hands back the text it is given, so every job runs on the hidden strings as they stand.
package org.cocos2dx.cpp;

public final class StringCrypt {
    private StringCrypt() {
    }

    public static String decrypt(String text, String key) {
        return text;
    }
}
