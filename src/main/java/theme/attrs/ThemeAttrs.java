/*
 * Holds two constant arrays of attribute resource ids and no logic.
 */
package theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] attrIdsPrimary = {2130903759, 2130904229};
    public static final int[] attrIdsSecondary = {16842931, 2130903771, 2130903772, 2130903773, 2130903822, 2130903832, 2130903833};
}
