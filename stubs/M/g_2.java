// Stand-in for an obfuscated library item type; only its name is used.
package M;

public class g_2 {
}
