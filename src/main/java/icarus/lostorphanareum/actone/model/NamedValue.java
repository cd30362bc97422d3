package icarus.lostorphanareum.actone.model;

/**
 * Helper class to store a String Name and Int Value for a given Weapon or Armor
 */
public class NamedValue {
    /**
     * Both fields are set only in the constructor and have no setters.
     */
    private String name;
    private int value;

    public NamedValue(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getText() {
        return name;
    }

    public int getNextPage() {
        return value;
    }
}
