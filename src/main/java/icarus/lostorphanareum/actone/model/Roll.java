/*
 * Holds one page's stat check: which stat to test and the value it must reach. Both are set once
 * by the constructor and only read back through the getters.
 */
package icarus.lostorphanareum.actone.model;

/**
 * Helper class to store the stat check of a page: which stat is tested and the value it must reach
 */
public class Roll {
    /**
     * Index into the six stored stats, 0 to 5: life, strength, dexterity, intelligence, charisma
     * and other.
     */
    private int statIndex;
    /**
     * A stat equal to this value passes. StoryActivityTest uses Roll(4, 3): charisma 3 leads to
     * the first choice, while charisma 2 leads to the second.
     */
    private int requiredValue;

    public Roll(int statIndex, int requiredValue) {
        this.statIndex = statIndex;
        this.requiredValue = requiredValue;
    }

    public int getStatIndex() {
        return statIndex;
    }

    public int getRequiredValue() {
        return requiredValue;
    }
}
