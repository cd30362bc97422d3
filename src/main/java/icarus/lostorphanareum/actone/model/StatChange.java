/*
 * Carries six amounts that a stat-change page adds to the stored stats, one amount per stat. They
 * are set once by the constructor and only read back. StoryActivityTest shows StatChange(0, 0, 0,
 * 0, 1, 0) turning stored stats [1, 2, 3, 4, 5, 6] into [1, 2, 3, 4, 6, 6].
 */
package icarus.lostorphanareum.actone.model;

/**
 * Helper class to store the 6 Integer RPG Stats that a page adds to the stored stats, in the
 * order of the stored stats
 */
public class StatChange {
    private int life;
    private int strength;
    private int dexterity;
    private int intelligence;
    private int charisma;
    private int other;

    /**
     * The parameter order is the stored stat order, so two swapped arguments compile fine but
     * change the wrong stats.
     */
    public StatChange(int life, int strength, int dexterity, int intelligence, int charisma, int other) {
        this.life = life;
        this.strength = strength;
        this.dexterity = dexterity;
        this.intelligence = intelligence;
        this.charisma = charisma;
        this.other = other;
    }

    public int getLife() {
        return life;
    }

    public int getStrength() {
        return strength;
    }

    public int getDexterity() {
        return dexterity;
    }

    public int getIntelligence() {
        return intelligence;
    }

    public int getCharisma() {
        return charisma;
    }

    public int getOther() {
        return other;
    }
}
