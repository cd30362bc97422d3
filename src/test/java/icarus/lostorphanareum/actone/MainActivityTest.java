/*
 * Robolectric tests for the start screen. Each test begins from a stored game at page 57 with
 * stats 4 to 9, so a reset and kept progress can be told apart. New Game opens a name dialog that
 * filters input and rejects an empty name. Its OK button resets the page and stats and starts
 * StoryActivity, and Continue starts it with the stored name and page. The tests then build
 * StoryActivity from the started intent to see which page it opens. Back asks before killing the
 * process.
 */
package icarus.lostorphanareum.actone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The keys written here are the ones the assertions read back after the activity acts.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // None of these values match the reset values, page 0 and stats [1, 1, 1, 1, 1, 0]. A
        // missed reset, or an unwanted one, therefore shows up. commit() writes synchronously
        // before the activity is built.
        prefs.edit().putInt("thePageKey", 57).putInt("lifeKey", 4).putInt("strKey", 5).putInt("dexKey", 6)
                .putInt("intelKey", 7).putInt("chrKey", 8).putInt("othKey", 9).commit();
        // Built after the commit, so anything the activity reads when it is created already sees
        // the stored game.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the last dialog Robolectric recorded, which is only the New Game dialog if the click
     * shows it synchronously.
     */
    private Dialog openNewGameDialog() {
        activity.findViewById(R.id.newGameButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newGameResetsProgressAndStartsTheStoryWithTheName() {
        Dialog dialog = openNewGameDialog();

        assertTrue(dialog.isShowing());
        TextView prompt = dialog.findViewById(R.id.new_character_dialog_text_view);
        assertEquals(activity.getString(R.string.new_game_dialog_text), prompt.getText().toString());
        EditText nameField = dialog.findViewById(R.id.new_game_dialog_edit_text);
        assertEquals("Sheppard", nameField.getText().toString());
        // letters and digits only: an insertion holding anything else is dropped whole
        nameField.setText("Ann Lee");
        assertEquals("", nameField.getText().toString());
        // A purely alphanumeric name passes the filter and stays in the field.
        nameField.setText("Ann2");

        dialog.findViewById(R.id.dialogButtonOkay).performClick();

        assertFalse(dialog.isShowing());
        // The -1 default makes a missing key fail here instead of passing as 0.
        assertEquals(0, prefs.getInt("thePageKey", -1));
        int[] stats = {prefs.getInt("lifeKey", -1), prefs.getInt("strKey", -1), prefs.getInt("dexKey", -1),
                prefs.getInt("intelKey", -1), prefs.getInt("chrKey", -1), prefs.getInt("othKey", -1)};
        assertEquals("[1, 1, 1, 1, 1, 0]", java.util.Arrays.toString(stats));
        // getNextStartedActivity removes the intent it returns, so a later call gives null unless
        // something else was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ann2", started.getStringExtra("name"));
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, started).setup().get();
        assertEquals("Ann2", prefs.getString("heroNameKey", null));
        // the story opens at page 0
        assertEquals("Next", ((Button) story.findViewById(R.id.choiceButton2)).getText().toString());
    }

    @Test
    public void newGameDialogRefusesAnEmptyNameAndCancelClosesItKeepingTheProgress() {
        Dialog dialog = openNewGameDialog();
        ((EditText) dialog.findViewById(R.id.new_game_dialog_edit_text)).setText("");

        // OK with an empty name must leave the dialog open and start nothing.
        dialog.findViewById(R.id.dialogButtonOkay).performClick();

        assertEquals("You did not enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Cancel only closes the dialog; the 57 and 5 from setUp prove the progress was not reset.
        dialog.findViewById(R.id.dialogButtonCancel).performClick();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(57, prefs.getInt("thePageKey", -1));
        assertEquals(5, prefs.getInt("strKey", -1));
    }

    @Test
    public void continueResumesTheStoredHeroAtTheStoredPage() {
        // Page 2 is used because its choices differ from the Next of page 0, so the labels prove
        // the stored page was opened.
        prefs.edit().putString("heroNameKey", "Ann").putInt("thePageKey", 2).commit();

        activity.findViewById(R.id.continueGameButton).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The extra key comes from R.string.key_name, which the first test shows is "name".
        assertEquals("Ann", started.getStringExtra(activity.getString(R.string.key_name)));
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, started).setup().get();
        assertEquals("Help the boy", ((Button) story.findViewById(R.id.choiceButton1)).getText().toString());
        assertEquals("Don't help", ((Button) story.findViewById(R.id.choiceButton2)).getText().toString());
    }

    @Test
    public void backOpensTheExitDialogWhoseNoClosesItAndYesEndsTheProcess() {
        // Back shows the exit dialog instead of closing the screen at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_dialog_text),
                ((TextView) dialog.findViewById(R.id.exit_dialog_text_view)).getText().toString());

        dialog.findViewById(R.id.dialogButtonNo).performClick();

        assertFalse(dialog.isShowing());
        // ShadowProcess records killProcess instead of ending the JVM, so after No there must be
        // no record for this process id.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A second back opens a new dialog, fetched as the latest one, and its Yes must kill the
        // process.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonYes).performClick();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
