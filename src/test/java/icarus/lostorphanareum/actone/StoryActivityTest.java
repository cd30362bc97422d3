/*
 * Robolectric tests that open StoryActivity at a chosen page with the name Ann, then check what
 * the page shows and what each choice writes to MyPrefs. Stats sit under six keys, and a save name
 * is spliced in before "Key": empty for the current game, "One" for the last save. putStats and
 * stats write and read these keys in stored order. setUp stores [1, 2, 3, 4, 5, 6] so that
 * additions and copies stand apart from the reset values [1, 1, 1, 1, 1, 0]. Pages are driven only
 * through the two choice buttons, the hero menu item and back.
 */
package icarus.lostorphanareum.actone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

import icarus.lostorphanareum.actone.model.HeroViewer;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {

    /**
     * The order matches the stored stats and StatChange, so index i here is stat index i of Roll.
     */
    private static final String[] STAT_KEYS = {"lifeKey", "strKey", "dexKey", "intelKey", "chrKey", "othKey"};

    private SharedPreferences prefs;
    private StoryActivity activity;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        putStats("", 1, 2, 3, 4, 5, 6);
    }

    /**
     * Writes the values to the keys in STAT_KEYS order. With fewer than six values the remaining
     * keys keep their old values, and more than six throw ArrayIndexOutOfBoundsException.
     */
    private void putStats(String save, int... values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < values.length; i++) {
            // Each name holds "Key" once, so with save "One", "chrKey" becomes "chrOneKey".
            editor.putInt(STAT_KEYS[i].replace("Key", save + "Key"), values[i]);
        }
        editor.commit();
    }

    /**
     * Returns the six stats of a save as Arrays.toString, with -1 for a missing key. After setUp,
     * save "" gives "[1, 2, 3, 4, 5, 6]".
     */
    private String stats(String save) {
        int[] values = new int[STAT_KEYS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = prefs.getInt(STAT_KEYS[i].replace("Key", save + "Key"), -1);
        }
        return Arrays.toString(values);
    }

    /** Opens the story as MainActivity does, with the hero's name, at the stored page. */
    private void startAt(int page) {
        // Written before the build because the activity shows the stored page when it is created;
        // page 176 in the first test depends on this.
        prefs.edit().putInt("thePageKey", page).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("name", "Ann");
        // Every call builds a new activity and replaces the field, so the button helper and later
        // assertions act on the newest one.
        activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    /** A null label means the button is hidden. */
    private void assertChoices(String first, String second) {
        assertChoice(R.id.choiceButton1, first);
        assertChoice(R.id.choiceButton2, second);
    }

    private void assertChoice(int id, String label) {
        // A hidden button is INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        assertEquals(label == null ? View.INVISIBLE : View.VISIBLE, button(id).getVisibility());
        if (label != null) {
            assertEquals(label, button(id).getText().toString());
        }
    }

    @Test
    public void pageShowsItsImageAndItsTextWithTheHeroName() {
        startAt(176);

        String text = ((TextView) activity.findViewById(R.id.storyTextView)).getText().toString();
        assertTrue(text, text.contains("\"Ann, is that you? This way!\""));
        ImageView image = activity.findViewById(R.id.storyImageView);
        // getCreatedFromResId names the resource the drawable was loaded from, so this passes only
        // if the image was set from R.drawable.blank.
        assertEquals(R.drawable.blank, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachChoiceGoesToItsOwnPageAndStoresIt() {
        startAt(4);
        // Page 4 offers two real choices: its first choice goes to 5, and the second choice on
        // page 5 goes to 7.
        assertChoices("Intervene", "Do nothing");

        button(R.id.choiceButton1).performClick();

        assertEquals(5, prefs.getInt("thePageKey", -1));
        assertChoices("Force", "Charm");

        button(R.id.choiceButton2).performClick();

        assertEquals(7, prefs.getInt("thePageKey", -1));
    }

    @Test
    public void statChangeShowsOnlyNextAndAddsItsValuesInOrder() {
        // scene 3: StatChange(0, 0, 0, 0, 1, 0), kindness raises charisma
        startAt(3);
        // A stat-change page hides the first button and labels the second one Next.
        assertChoices(null, "Next");

        button(R.id.choiceButton2).performClick();

        // Only charisma, index 4, moves, from 5 to 6; every other stat keeps its setUp value.
        assertEquals("[1, 2, 3, 4, 6, 6]", stats(""));
        assertEquals(4, prefs.getInt("thePageKey", -1));
        // the next page shows both buttons again
        assertChoices("Intervene", "Do nothing");
    }

    @Test
    public void statCheckShowsTheFirstChoiceFromTheRequiredValueOnAndTheSecondBelowIt() {
        // scene 53: Roll(4, 3), charisma at least 3
        putStats("", 1, 1, 1, 1, 3, 0);
        // Charisma exactly 3 meets Roll(4, 3), so only the first button shows, and it leads to 54.
        startAt(53);
        assertChoices("Next", null);
        button(R.id.choiceButton1).performClick();
        assertEquals(54, prefs.getInt("thePageKey", -1));

        // All other stats are 9 but charisma is 2, so only index 4 is tested; the check fails and
        // the second button leads to 55.
        putStats("", 9, 9, 9, 9, 2, 9);
        startAt(53);
        assertChoices(null, "Next");
        button(R.id.choiceButton2).performClick();
        assertEquals(55, prefs.getInt("thePageKey", -1));
    }

    @Test
    public void savePointStoresPageNameAndStatsAsTheLastSave() {
        startAt(46);
        assertChoices(null, "Next");
        // Merely showing the save page starts nothing; the saving happens on the click.
        assertNull(shadowOf(activity).getNextStartedActivity());

        button(R.id.choiceButton2).performClick();

        assertEquals(47, prefs.getInt("thePageKey", -1));
        // Next on page 46 stores 47 both as the current page and as the save page. It also copies
        // the name and the setUp stats under the One keys.
        assertEquals(47, prefs.getInt("thePageOneKey", -1));
        assertEquals("Ann", prefs.getString("heroNameOneKey", null));
        assertEquals("[1, 2, 3, 4, 5, 6]", stats("One"));
    }

    @Test
    public void endOfActOneReachesTheActTwoSavePointWhichOpensTheStorePage() {
        startAt(172);
        // From 172 the second choice reaches 182, and showing 182 starts a VIEW intent whose data
        // ends in "acttwo".
        button(R.id.choiceButton2).performClick();

        assertEquals(182, prefs.getInt("thePageKey", -1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("acttwo"));

        // Next on 182 saves 183 as the last save page, which is the end page tested below.
        button(R.id.choiceButton2).performClick();

        assertEquals(183, prefs.getInt("thePageOneKey", -1));
    }

    @Test
    public void endPageLoadsTheLastSaveOrStartsOver() {
        // These save values differ from the setUp stats, so a load is visible in the current keys.
        putStats("One", 2, 3, 4, 5, 6, 7);
        prefs.edit().putInt("thePageOneKey", 47).commit();
        startAt(183);
        assertChoices("LOAD LAST SAVE", "PLAY AGAIN");

        button(R.id.choiceButton1).performClick();

        // Load copies the One stats and the page back into the current keys and shows page 47.
        assertEquals("[2, 3, 4, 5, 6, 7]", stats(""));
        assertEquals(47, prefs.getInt("thePageKey", -1));
        assertChoices("Eat it", "Leave it");

        startAt(183);
        // A fresh activity is needed because the load above moved the first one to page 47. Play
        // Again resets to page 0 with the starting stats and finishes the activity.
        button(R.id.choiceButton2).performClick();

        assertEquals("[1, 1, 1, 1, 1, 0]", stats(""));
        assertEquals(0, prefs.getInt("thePageKey", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heroItemOpensTheHeroSheetWithNameAndStats() {
        startAt(0);

        // clickMenuItem passes action_hero to the options-item handler without a real menu being
        // shown.
        shadowOf(activity).clickMenuItem(R.id.action_hero);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeroViewer.class.getName(), started.getComponent().getClassName());
        HeroViewer viewer = Robolectric.buildActivity(HeroViewer.class, started).setup().get();
        // The sheet shows the name from the intent and only strength, dexterity and charisma, here
        // 2, 3 and 5 from setUp.
        assertEquals("Ann\n\nCharacter Statistics\nStrength: 2\nDexterity: 3\nCharisma: 5",
                ((TextView) viewer.findViewById(R.id.heroTextView)).getText().toString());
    }

    @Test
    public void backInTheStoryEndsTheProcess() {
        startAt(0);

        // Back in the story kills the process with no dialog click, unlike back on the start
        // screen.
        activity.onBackPressed();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
