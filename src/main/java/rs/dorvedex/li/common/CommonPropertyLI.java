/*
 * Gives each named value the fixed string key it is kept under; getKey returns that string
 * unchanged.
 */
package rs.dorvedex.li.common;

/**
 * Names of the values the common part keeps for itself.
 */
public enum CommonPropertyLI {
    PRIVATE_PREFERENCES_SHARED("rs.dorvedex.li.common.preferences");

    private final String key;

    CommonPropertyLI(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
