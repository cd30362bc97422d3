/*
 * Robolectric test that asks the package manager for the launch intent and checks that it names
 * MainActivity. It then builds that activity with the same intent through its full lifecycle and
 * checks both start buttons and the action bar.
 */
package icarus.lostorphanareum.actone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as Android's launcher would: the MAIN/LAUNCHER activity of the
 * package, resolved from the manifest. README: mvn test -Dtest=LauncherTest
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensMainScreenWithItsButtonsUnderTheActionBar() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager returns null when the manifest has no launcher entry, and the next
        // line would then throw instead of failing an assertion.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives create, start, resume and visible, so the layout is inflated before any
        // view is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Button newGame = activity.findViewById(R.id.newGameButton);
        Button continueGame = activity.findViewById(R.id.continueGameButton);
        assertEquals("New Game", newGame.getText().toString());
        assertEquals("Continue", continueGame.getText().toString());
        assertEquals(View.VISIBLE, newGame.getVisibility());
        assertEquals(View.VISIBLE, continueGame.getVisibility());
        // Passes only if the activity has a support action bar and it is showing on the main
        // screen.
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
