// Stand-in for okio's Options: the trie that Buffer selection walks.
package bytes;

public final class Options {
    public final int[] trie;

    public Options(int[] trie) {
        this.trie = trie;
    }
}
