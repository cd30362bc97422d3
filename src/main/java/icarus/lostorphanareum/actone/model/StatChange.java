package icarus.lostorphanareum.actone.model;

/**
 * Helper class to store the 6 Integer RPG Stats that a page adds to the stored stats, in the
 * order of the stored stats
 */
public class StatChange {
    private int strength;
    private int dexterity;
    private int charisma;
    private int constitution;
    private int luck;
    private int vitality;

    public StatChange(int strength, int dexterity, int charisma, int constitution, int luck, int vitality) {
        this.strength = strength;
        this.dexterity = dexterity;
        this.charisma = charisma;
        this.constitution = constitution;
        this.luck = luck;
        this.vitality = vitality;
    }

    public int getStrength() {
        return strength;
    }

    public int getDexterity() {
        return dexterity;
    }

    public int getCharisma() {
        return charisma;
    }

    public int getConstitution() {
        return constitution;
    }

    public int getLuck() {
        return luck;
    }

    public int getVitality() {
        return vitality;
    }
}
