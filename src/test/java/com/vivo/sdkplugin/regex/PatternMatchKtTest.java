/*
 * Pins down PatternMatchKt's two checks: matchesFullPattern answers false for null and empty text
 * before any matching, and matchesSimplePattern must match the whole text.
 */
package com.vivo.sdkplugin.regex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The hidden patterns stand as they are: each matches only the empty text.
@RunWith(RobolectricTestRunner.class)
public class PatternMatchKtTest {
    @Test
    public void fullPatternTurnsAwayEmptyTextBeforeMatching() {
        // null goes straight in, so matchesFullPattern must handle it without throwing.
        assertFalse(PatternMatchKt.matchesFullPattern(null));
        // Empty text is turned away before matching, so the answer is false even though the
        // pattern itself matches empty text.
        assertFalse(PatternMatchKt.matchesFullPattern(""));
        assertFalse(PatternMatchKt.matchesFullPattern("abc"));
    }

    @Test
    public void simplePatternMatchesTheWholeText() {
        assertTrue(PatternMatchKt.matchesSimplePattern(""));
        // Because the match covers the whole text, "abc" fails here.
        assertFalse(PatternMatchKt.matchesSimplePattern("abc"));
    }
}
