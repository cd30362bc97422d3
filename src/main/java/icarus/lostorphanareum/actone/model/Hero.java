package icarus.lostorphanareum.actone.model;

/**
 * Generic model representing a playable character
 */
public class Hero {
    private int heroId;
    private String heroName;
    private NamedValue weapon;
    private NamedValue armor;
    /**
     * Each constructor sets at most one of basic, custom and leveled, so they never hold together.
     */
    private boolean basic = false;
    private boolean custom = false;
    private boolean locked = false;
    /**
     * Non-custom heroes keep this default size; only the Roll constructor replaces it.
     */
    private Roll size = new Roll(111, 111);
    /**
     * All-zero default stats make hasStats() false unless the StatChange constructor supplied
     * non-zero values.
     */
    private StatChange stats = new StatChange(0, 0, 0, 0, 0, 0);
    private int level;
    private boolean leveled = false;


    /**
     * Basic Constructor for Basic Premade Hero
     *
     * @param heroId   Number to be assigned by system
     * @param heroName Name for Hero to be used
     */
    public Hero(int heroId, String heroName) {
        this.heroId = heroId;
        this.heroName = heroName;
        // Only this constructor sets basic; weapon and armor stay null here.
        basic = true;
    }

    /**
     * Standard Constructor for Premade Hero
     *
     * @param heroId   Number to be assigned by system
     * @param heroName Name for Hero to be used
     * @param weapon   Predetermined Weapon
     * @param armor    Predetermined Armor
     */
    public Hero(int heroId, String heroName, NamedValue weapon, NamedValue armor) {
        this.heroId = heroId;
        this.heroName = heroName;
        this.weapon = weapon;
        this.armor = armor;
    }

    /**
     * Constructor for Leveled Hero
     *
     * @param level    Hero level
     */
    public Hero(int heroId, String heroName, NamedValue weapon, NamedValue armor, int level) {
        this.heroId = heroId;
        this.heroName = heroName;
        this.weapon = weapon;
        this.armor = armor;
        // Level stays 0 for heroes built by any other constructor.
        this.level = level;
        leveled = true;
    }

    /**
     * Constructor for Random or User-Created Hero
     *
     * @param stats    Object storing 6 Integer RPG Stats
     */
    public Hero(int heroId, String heroName, NamedValue weapon, NamedValue armor, StatChange stats) {
        this.heroId = heroId;
        this.heroName = heroName;
        this.weapon = weapon;
        this.armor = armor;
        // Keeps the caller's StatChange reference, so later changes to that object show through
        // the getters.
        this.stats = stats;
    }

    /**
     * Constructor to handle Custom Heroes
     *
     * @param size     Roll for Size
     */
    public Hero(int heroId, String heroName, NamedValue weapon, NamedValue armor, Roll size) {
        this.heroId = heroId;
        this.heroName = heroName;
        this.weapon = weapon;
        this.armor = armor;
        this.size = size;
        // Only this constructor sets custom.
        custom = true;
    }

    /**
     * Checks whether any of the six stats is non-zero.
     *
     * @return true, if at least one stat is set
     */
    public boolean hasStats() {
        return !(stats.getLife() == 0 && stats.getStrength() == 0 && stats.getDexterity() == 0 && stats.getIntelligence() == 0 &&
                stats.getCharisma() == 0 && stats.getOther() == 0);
    }

    /**
     * Retrieve Hero Life stat
     *
     * @return Life as Int
     */
    public int getLife() {
        return stats.getLife();
    }

    /**
     * Retrieve Hero Strength stat
     *
     * @return Strength as Int
     */
    public int getStrength() {
        return stats.getStrength();
    }

    /**
     * Retrieve Hero Intelligence stat
     *
     * @return Intelligence as Int
     */
    public int getIntelligence() {
        return stats.getIntelligence();
    }

    /**
     * Retrieve Hero Dexterity stat
     *
     * @return Dexterity as Int
     */
    public int getDexterity() {
        return stats.getDexterity();
    }

    /**
     * Retrieve Hero Charisma stat
     *
     * @return Charisma as Int
     */
    public int getCharisma() {
        return stats.getCharisma();
    }

    /**
     * Retrieve Hero Other stat
     *
     * @return Other as Int
     */
    public int getOther() {
        return stats.getOther();
    }

    /**
     * Verifies if Custom
     *
     * @return True, if Custom
     */
    public boolean isCustom() {
        return custom;
    }

    /**
     * Verifies if Basic
     *
     * @return True, if Basic (Typically stock, premade heroes)
     */
    public boolean isBasic() {
        return basic;
    }

    /**
     * Retrieve Numerical ID
     *
     * @return Integer ID
     */
    public int getHeroId() {
        return heroId;
    }

    /**
     * Retrieve Hero Name
     *
     * @return String Name
     */
    public String getHeroName() {
        return heroName;
    }

    /**
     * Retrieve Hero Wielded Weapon
     *
     * @return Object with Name and Damage
     */
    public NamedValue getChoice1() {
        return weapon;
    }

    /**
     * Retrieve Hero Worn Armor
     *
     * @return Object with Name and Defensive Capacity
     */
    public NamedValue getChoice2() {
        return armor;
    }

    /**
     * Retrieve Hero Size
     *
     * @return Roll of two integers
     */
    public Roll getSize() {
        return size;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeveled() {
        return leveled;
    }
}
