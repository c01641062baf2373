package text.search;

// Searches in any CharSequence. A negative start searches from the beginning; out-of-range regions
// do not match.
public final class CharSequenceSearch {

    public static int indexOfAnyChar(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            for (char c : chars) {
                if (charEquals(c, text.charAt(i), ignoreCase)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * mask is the default-argument mask: with bit 4 set, ignoreCase takes its default, false.
     */
    public static int indexOfString(CharSequence text, String other, int from, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        for (int i = Math.max(from, 0); i <= text.length(); i++) {
            if (regionMatches(other, 0, text, i, other.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean regionMatches(CharSequence a, int aOffset, CharSequence b, int bOffset, int length, boolean ignoreCase) {
        if (aOffset < 0 || bOffset < 0 || aOffset > a.length() - length || bOffset > b.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!charEquals(a.charAt(aOffset + i), b.charAt(bOffset + i), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    private static boolean charEquals(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperA = Character.toUpperCase(a);
        char upperB = Character.toUpperCase(b);
        return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
    }
}
