/*
 * Holds the fixed data of one listed app; every field is final and set once by the constructor,
 * and icon is the drawable resource id given to setImageResource.
 */
package app.keyboard.model;

/**
 * An app of the recommended-apps list: its icon and name, and the package whose store page a tap
 * opens.
 */
public class AppItem {

    public final int id;
    public final int icon;
    public final String name;
    public final String packageName;

    public AppItem(int id, int icon, String name, String packageName) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }
}
