/*
 * Immutable pair of a name string and an int value.
 */
package photoeditor.ui;

public final class NamedValue {
    public final String name;
    public final int value;

    public NamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
