/*
 * Acts as a two-argument Kotlin function value whose arguments are a text and a start index. The
 * delimiters, case rule and mode are fixed at construction, and invoke only reads them. For
 * strings, a case-sensitive single delimiter goes straight to indexOf. Every other case walks
 * positions upward from the start index and tries the delimiters in list order at each one.
 */
package text.search;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// Finds the first delimiter at or after a start index: mode 0 searches single chars, any other mode whole strings.
// The result pairs the found index with the delimiter length, or is null when nothing matches.
public final class IndexSearch extends Lambda implements Function2 {
    public final int mode;
    /**
     * Its runtime type must match mode; a mismatch fails with ClassCastException on the first
     * invoke, not at construction.
     */
    public final Object delimiters;
    public final boolean ignoreCase;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Pair found = null;
        switch (this.mode) {
            case 0:
                CharSequence chars = (CharSequence) obj;
                int startIndex = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(chars, "$this$$receiver");
                // Finds the smallest index at or after startIndex holding any of the chars. For
                // "key=val" with ['='] from 0 this gives 3, returned as Pair(3, 1) because each
                // match is one char long.
                int index = StringsKt.indexOfAny(chars, (char[]) this.delimiters, startIndex, this.ignoreCase);
                if (index < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(index), 1);
            default:
                CharSequence text = (CharSequence) obj;
                int fromIndex = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(text, "$this$$receiver");
                List strings = (List) this.delimiters;
                boolean caseInsensitive = this.ignoreCase;
                // Shortcut: with case-sensitive matching and exactly one delimiter, plain indexOf
                // is used instead of the position scan below.
                if (!caseInsensitive && strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String delimiter = (String) strings.get(0);
                    int foundIndex = StringsKt.indexOf(text, delimiter, fromIndex, false);
                    if (foundIndex >= 0) {
                        found = new Pair(Integer.valueOf(foundIndex), delimiter);
                    }
                } else {
                    // Negative starts are clamped, so a start of -4 scans from index 0.
                    fromIndex = fromIndex < 0 ? 0 : fromIndex;
                    // The range includes text.length() itself, so the last position tried is the
                    // end of the text, where only an empty delimiter can match.
                    IntProgression range = new IntRange(fromIndex, text.length());
                    // A String receiver uses the String overload of regionMatches; the else branch
                    // runs the same scan through the CharSequence overload.
                    if (text instanceof String) {
                        int step = range.getStep();
                        int last = range.getLast();
                        // The loop runs only when the range is non-empty. A start beyond
                        // text.length() skips it, and the result is null.
                        if (step > 0 && fromIndex <= last || step < 0 && last <= fromIndex) {
                            while (true) {
                                // Candidates are tried in list order at each position, so with
                                // [";", ";;"] on "a,b;;c" the match at index 3 is ";", even though
                                // ";;" also starts there.
                                Iterator iterator = strings.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = iterator.next();
                                    String candidate = (String) obj;
                                    if (StringsKt.regionMatches(candidate, 0, (String) text, fromIndex, candidate.length(), caseInsensitive)) {
                                        break;
                                    }
                                }
                                String match = (String) obj;
                                if (match != null) {
                                    // The first position with any match ends the scan. For
                                    // "a,b;;c" with [";;", ";"] from 0, indices 0 to 2 fail and
                                    // index 3 yields ";;".
                                    found = new Pair(Integer.valueOf(fromIndex), match);
                                    break;
                                }
                                if (fromIndex == last) {
                                    break;
                                }
                                fromIndex += step;
                            }
                        }
                    } else {
                        int step = range.getStep();
                        int last = range.getLast();
                        if (step > 0 && fromIndex <= last || step < 0 && last <= fromIndex) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = iterator.next();
                                    String candidate = (String) obj;
                                    if (StringsKt.regionMatches(candidate, 0, text, fromIndex, candidate.length(), caseInsensitive)) {
                                        break;
                                    }
                                }
                                String match = (String) obj;
                                if (match != null) {
                                    found = new Pair(Integer.valueOf(fromIndex), match);
                                    break;
                                }
                                if (fromIndex == last) {
                                    break;
                                }
                                fromIndex += step;
                            }
                        }
                    }
                }
                if (found != null) {
                    // Replaces the matched string with its length, so the example above returns
                    // Pair(3, 2).
                    return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
                }
                return null;
        }
    }

    /**
     * delimiters must be a char[] for mode 0, or else a List of String.
     */
    public IndexSearch(Object delimiters, boolean ignoreCase, int mode) {
        // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments.
        super(2);
        this.mode = mode;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }
}
