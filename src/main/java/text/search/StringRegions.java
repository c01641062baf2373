package text.search;

// Region comparison between two strings; out-of-range regions do not match.
public final class StringRegions {

    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String thisString, String other, boolean ignoreCase) {
        return thisString.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
