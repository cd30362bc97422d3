/*
 * Shows the saved hero name and three stats as one text block, read from the private MyPrefs
 * preferences when the screen is created.
 */
package icarus.lostorphanareum.actone.model;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import icarus.lostorphanareum.actone.R;

public class HeroViewer extends AppCompatActivity {

    private TextView heroText;
    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_viewer2);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        heroText = (TextView) findViewById(R.id.heroTextView);
        // Missing keys give an empty name and zero stats; the name line is followed by a blank
        // line before the stats heading.
        heroText.setText(
                prefs.getString("heroNameKey", "") + "\n" +
                        "\nCharacter Statistics" +
                        "\nStrength: " + prefs.getInt("strKey", 0) +
                        "\nDexterity: " + prefs.getInt("dexKey", 0) +
                        "\nCharisma: " + prefs.getInt("chrKey", 0));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // The settings item is consumed with no action; other items go to the base class.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
