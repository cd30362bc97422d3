package icarus.lostorphanareum.actone.model;

/**
 * Generic model representing a playable character
 */
public class Hero {
    private int imageId;
    private String text;
    private NamedValue choice1;
    private NamedValue choice2;
    /**
     * Each constructor sets at most one of basic, custom and leveled, so they never hold together.
     */
    private boolean basic = false;
    private boolean custom = false;
    private boolean locked = false;
    /**
     * Non-custom heroes keep this default roll; only the Roll constructor replaces it.
     */
    private Roll roll = new Roll(111, 111);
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
     * @param imageId  Drawable shown with the page
     * @param text     Page text, with %1$s for the hero name
     */
    public Hero(int imageId, String text) {
        this.imageId = imageId;
        this.text = text;
        // Only this constructor sets basic; choice1 and choice2 stay null here.
        basic = true;
    }

    /**
     * Standard Constructor for Premade Hero
     *
     * @param imageId  Drawable shown with the page
     * @param text     Page text, with %1$s for the hero name
     * @param choice1  First choice
     * @param choice2  Second choice
     */
    public Hero(int imageId, String text, NamedValue choice1, NamedValue choice2) {
        this.imageId = imageId;
        this.text = text;
        this.choice1 = choice1;
        this.choice2 = choice2;
    }

    /**
     * Constructor for Leveled Hero
     *
     * @param level    Hero level
     */
    public Hero(int imageId, String text, NamedValue choice1, NamedValue choice2, int level) {
        this.imageId = imageId;
        this.text = text;
        this.choice1 = choice1;
        this.choice2 = choice2;
        // Level stays 0 for heroes built by any other constructor.
        this.level = level;
        leveled = true;
    }

    /**
     * Constructor for Random or User-Created Hero
     *
     * @param stats    Object storing 6 Integer RPG Stats
     */
    public Hero(int imageId, String text, NamedValue choice1, NamedValue choice2, StatChange stats) {
        this.imageId = imageId;
        this.text = text;
        this.choice1 = choice1;
        this.choice2 = choice2;
        // Keeps the caller's StatChange reference, so later changes to that object show through
        // the getters.
        this.stats = stats;
    }

    /**
     * Constructor to handle Custom Heroes
     *
     * @param roll     Stat check
     */
    public Hero(int imageId, String text, NamedValue choice1, NamedValue choice2, Roll roll) {
        this.imageId = imageId;
        this.text = text;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.roll = roll;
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
    public int getImageId() {
        return imageId;
    }

    /**
     * Retrieve Hero Text
     *
     * @return String Text
     */
    public String getText() {
        return text;
    }

    /**
     * Retrieve Hero First Choice
     *
     * @return Object with Text and Next Page
     */
    public NamedValue getChoice1() {
        return choice1;
    }

    /**
     * Retrieve Hero Second Choice
     *
     * @return Object with Text and Next Page
     */
    public NamedValue getChoice2() {
        return choice2;
    }

    /**
     * Retrieve Hero Roll
     *
     * @return Roll of two integers
     */
    public Roll getRoll() {
        return roll;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeveled() {
        return leveled;
    }
}
