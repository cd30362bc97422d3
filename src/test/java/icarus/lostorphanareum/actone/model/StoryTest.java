/*
 * Plain JUnit walk over the whole Story graph. A depth-first search from scene 0 uses a stack and
 * marks each scene it reaches. It formats each scene's text with a name and checks each stat-check
 * scene. For every scene that does not end the story it follows both choices. Afterwards every
 * scene below SCENES must have been reached, except 21.
 */
package icarus.lostorphanareum.actone.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Deque;

public class StoryTest {

    /**
     * Every choice target must lie in 0 to 183, so adding scenes means raising this count.
     */
    private static final int SCENES = 184;

    /**
     * Every page leads to pages that exist, checks a stat that exists, goes on when the check is
     * passed, formats with the hero name, and can be reached from the first page.
     */
    @Test
    public void everyPageIsReachableFromTheFirstAndLeadsOnlyToPagesThatExist() {
        Story story = new Story();
        boolean[] reached = new boolean[SCENES];
        Deque<Integer> next = new ArrayDeque<>();
        next.push(0);
        reached[0] = true;
        while (!next.isEmpty()) {
            int number = next.pop();
            Hero page = story.getScene(number);
            // The result is unused; the call throws if the text holds a format specifier that one
            // string argument cannot fill, such as %d or a second %s.
            String.format(page.getText(), "Ann");
            if (page.isCustom()) {
                int index = page.getRoll().getStatIndex();
                assertTrue("scene " + number + " checks stat " + index, index >= 0 && index < 6);
                // a passed check, the first choice, never ends the story
                assertFalse("scene " + number + " ends on a pass",
                        story.getScene(page.getChoice1().getNextPage()).isBasic());
            }
            // Pages where isBasic is true end the story, as the pass check above treats them, so
            // their choices are not followed.
            if (page.isBasic()) {
                continue;
            }
            for (NamedValue choice : new NamedValue[] {page.getChoice1(), page.getChoice2()}) {
                int target = choice.getNextPage();
                assertTrue("scene " + number + " leads to " + target, target >= 0 && target < SCENES);
                // Marking a scene before pushing it keeps it on the stack at most once, so the
                // walk ends even when pages loop back.
                if (!reached[target]) {
                    reached[target] = true;
                    next.push(target);
                }
            }
        }
        for (int number = 0; number < SCENES; number++) {
            // scene 21 is a leftover whose text says that nobody should see it
            if (!reached[number] && number != 21) {
                fail("scene " + number + " is never reached");
            }
        }
    }
}
