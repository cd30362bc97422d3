/*
 * Runs the branching story. showPage loads a scene from Story, draws its image and its text with
 * the hero name filled in, and rewires the two choice buttons according to the scene's type. All
 * progress lives in the "MyPrefs" preferences: thePageKey and six live stat keys track the current
 * run, and keys ending in OneKey hold a snapshot taken at save-point scenes. Each button click
 * commits the next page, plus any stat or save changes, and then calls showPage again, so the
 * screen and storage advance together. onCreate stores the incoming hero name and resumes at the
 * stored page.
 */
package icarus.lostorphanareum.actone;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import icarus.lostorphanareum.actone.model.BoundsCheck;
import icarus.lostorphanareum.actone.model.Hero;
import icarus.lostorphanareum.actone.model.HeroViewer;
import icarus.lostorphanareum.actone.model.Story;

public class StoryActivity extends AppCompatActivity {

    // variable for logcat
    public static final String TAG = "StoryActivity";

    // shared preferences variable
    SharedPreferences preferences;

    // getting library
    private Story storyLibrary = new Story();

    // variable for scroll view
    private ScrollView storyScroll;

    // variable for image view
    private ImageView storyImage;

    // variable for text view
    private TextView storyText;

    // variables for storystat check
    private int[] stats = {1, 1, 1, 1, 1, 0};
    /**
     * Rebuilt on every custom scene from the current stat value and the scene's required value.
     */
    private BoundsCheck requirement;
    /**
     * Scene on screen. The click listeners read this field when clicked, so they act on the page
     * most recently shown.
     */
    private Hero currentPage;

    // variables for buttons to chose options
    private Button choiceButton1;
    private Button choiceButton2;

    // variable for savestate hero name
    private String heroName;

    // context call
    final Context hostContext = this;

    // showPage method
    // defining showpage method
    private void showPage(int pageNumber) {
        currentPage = storyLibrary.getScene(pageNumber);

        // getDrawable throws Resources.NotFoundException if the scene's image id is not a drawable
        // resource.
        Drawable image = getResources().getDrawable(currentPage.getImageId());
        storyImage.setImageDrawable(image);

        // The scene text is used as a format string and heroName fills its specifier. A literal
        // percent sign in scene text must be written as %%, or String.format throws.
        String heroStory = String.format(currentPage.getText(), heroName);
        storyText.setText(heroStory);
        // Resets scrolling so each new scene starts at the top.
        storyScroll.scrollTo(0, 0);

        // Both buttons are reused across scenes and a previous scene may have hidden one, so both
        // are made visible before a branch hides what it doesn't need. The branches are tested in
        // order (basic, custom, stats, leveled, then plain), so a scene matching several types is
        // handled by the first match. Listeners set below replace those of the previous scene.
        choiceButton1.setVisibility(View.VISIBLE);
        choiceButton2.setVisibility(View.VISIBLE);

        // check for different page types

        // end nodes: load the last save or start over
        if (currentPage.isBasic()) {

            // set visibility and text for buttons
            choiceButton1.setVisibility(View.VISIBLE);
            // End scene: button 1 restores the last save point, and button 2 resets to a new run.
            choiceButton1.setText("LOAD LAST SAVE");
            choiceButton2.setText("PLAY AGAIN");

            // set on click listeners for buttons
            // load state feature
            choiceButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Copies each OneKey snapshot back into the live keys. If no save point was
                    // ever reached, every getInt falls back to 0, so the run restarts at page 0
                    // with all six stats at 0.
                    editor.putInt("lifeKey", preferences.getInt("lifeOneKey", 0));
                    editor.putInt("strKey", preferences.getInt("strOneKey", 0));
                    editor.putInt("dexKey", preferences.getInt("dexOneKey", 0));
                    editor.putInt("intelKey", preferences.getInt("intelOneKey", 0));
                    editor.putInt("chrKey", preferences.getInt("chrOneKey", 0));
                    editor.putInt("othKey", preferences.getInt("othOneKey", 0));
                    // The saved page is the scene after the save point, because save scenes store
                    // their next page as thePageOneKey.
                    int saveState = preferences.getInt("thePageOneKey", 0);
                    editor.putInt("thePageKey", saveState);
                    editor.commit();
                    showPage(saveState);
                }
            });

            // set default settings for new game
            choiceButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Writes the same defaults as MainActivity's startingStats: page 0, five stats
                    // at 1 and other at 0.
                    editor.putInt("thePageKey", 0); //page
                    editor.putInt("lifeKey", 1); //life
                    editor.putInt("strKey", 1); //str
                    editor.putInt("dexKey", 1); // dex
                    editor.putInt("intelKey", 1); //intel
                    editor.putInt("chrKey", 1); //chr
                    editor.putInt("othKey", 0); // oth
                    editor.commit();
                    // finish closes this screen instead of showing page 0 here.
                    finish();
                }
            });


        } else if (currentPage.isCustom()) {
            // Custom scene: the live stats are reloaded from storage into the stats array (life,
            // strength, dexterity, intelligence, charisma, other at indices 0 to 5) before the
            // check.
            preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            stats[0] = preferences.getInt("lifeKey", 0); //lifeInt
            stats[1] = preferences.getInt("strKey", 0); //strInt
            stats[2] = preferences.getInt("dexKey", 0); //dexInt
            stats[3] = preferences.getInt("intelKey", 0); //intelInt
            stats[4] = preferences.getInt("chrKey", 0); //chrInt
            stats[5] = preferences.getInt("othKey", 0); //othInt

            // getStatIndex has to be 0 to 5, or stats[statsCheck] throws
            // ArrayIndexOutOfBoundsException.
            int statsCheck = currentPage.getRoll().getStatIndex();
            int statsCustomCheck = currentPage.getRoll().getRequiredValue();
            // For example, with stored strength 3, a roll on index 1 with required value 2 gives
            // BoundsCheck the values 3 and 2.
            requirement = new BoundsCheck(stats[statsCheck], statsCustomCheck);


            // checking whether the stat meets the requirement
            if (requirement.isAtLeast()) {
                // Only one path is offered: when isAtLeast is true, choice 1 alone is shown;
                // otherwise choice 2 alone.
                choiceButton1.setText(currentPage.getChoice1().getText());
                choiceButton2.setVisibility(View.INVISIBLE);
                choiceButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice1().getNextPage();
                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Only the page moves here, because custom scenes change no stats.
                        editor.putInt("thePageKey", nextPageInt);
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });
            } else {
                choiceButton1.setVisibility(View.INVISIBLE);
                choiceButton2.setText(currentPage.getChoice2().getText());
                choiceButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice2().getNextPage();
                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("thePageKey", nextPageInt);
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });
            }

            // stats add story nodes
        } else if (currentPage.hasStats()) {

            // set visibility and text for buttons
            choiceButton1.setVisibility(View.INVISIBLE);
            // Stat scene: only choice 2 is offered, and clicking it both moves on and applies the
            // scene's stat changes.
            choiceButton2.setText(currentPage.getChoice2().getText());

            // set on click listeners for buttons
            choiceButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int nextPageInt;

                    nextPageInt = currentPage.getChoice2().getNextPage();
                    preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("thePageKey", nextPageInt);
                    // Each stored stat grows by the page's value for the same stat.
                    editor.putInt("lifeKey",
                            preferences.getInt("lifeKey", 0) + currentPage.getLife());
                    // For example, a stored strength of 1 and a scene strength of 2 store 3, and a
                    // negative scene value would lower the stat.
                    editor.putInt("strKey",
                            preferences.getInt("strKey", 0) + currentPage.getStrength());
                    editor.putInt("dexKey",
                            preferences.getInt("dexKey", 0) + currentPage.getDexterity());
                    editor.putInt("intelKey",
                            preferences.getInt("intelKey", 0) + currentPage.getIntelligence());
                    editor.putInt("chrKey",
                            preferences.getInt("chrKey", 0) + currentPage.getCharisma());
                    editor.putInt("othKey",
                        preferences.getInt("othKey", 0) + currentPage.getOther());
                    // Every read above sees the stored values from before this commit, so each
                    // stat changes once per click.
                    editor.commit();
                    showPage(nextPageInt);
                }
            });

        // save point nodes: store the current state as the last save
        } else if (currentPage.isLeveled()) {

            // Visibility in Views
            if (currentPage.getLevel() > 1) {

                // Linking to Google Play to download the next part of the game
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.lostorphanareum.acttwo"));
                // Opens the store page for the next part through ACTION_VIEW every time a scene
                // above level 1 is shown, before its button is set up. startActivity throws
                // ActivityNotFoundException if no app can handle the view.
                startActivity(goToMarket);

                choiceButton1.setVisibility(View.INVISIBLE);
                // Save point: clicking choice 2 moves on and takes a snapshot of the current
                // state.
                choiceButton2.setText(currentPage.getChoice2().getText());
                choiceButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice2().getNextPage();

                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("thePageKey", nextPageInt);
                        // The snapshot stores the next page, not this one, so loading resumes
                        // after the save point. The live stats are copied as they stand, together
                        // with the hero name under heroNameOneKey.
                        editor.putInt("thePageOneKey", nextPageInt);
                        editor.putString("heroNameOneKey", heroName);
                        editor.putInt("lifeOneKey", preferences.getInt("lifeKey", 0));
                        editor.putInt("strOneKey", preferences.getInt("strKey", 0));
                        editor.putInt("dexOneKey", preferences.getInt("dexKey", 0));
                        editor.putInt("intelOneKey", preferences.getInt("intelKey", 0));
                        editor.putInt("chrOneKey", preferences.getInt("chrKey", 0));
                        editor.putInt("othOneKey", preferences.getInt("othKey", 0));
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });

            } else {
                // Level 1 or lower: the same save snapshot as above, without opening the store
                // page.
                choiceButton1.setVisibility(View.INVISIBLE);
                choiceButton2.setText(currentPage.getChoice2().getText());
                choiceButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice2().getNextPage();

                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("thePageKey", nextPageInt);
                        editor.putInt("thePageOneKey", nextPageInt);
                        editor.putString("heroNameOneKey", heroName);
                        editor.putInt("lifeOneKey", preferences.getInt("lifeKey", 0));
                        editor.putInt("strOneKey", preferences.getInt("strKey", 0));
                        editor.putInt("dexOneKey", preferences.getInt("dexKey", 0));
                        editor.putInt("intelOneKey", preferences.getInt("intelKey", 0));
                        editor.putInt("chrOneKey", preferences.getInt("chrKey", 0));
                        editor.putInt("othOneKey", preferences.getInt("othKey", 0));
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });
            }

        // start or continue story nodes
        } else {

            // Plain scene: both choices are shown, and each click only records and shows its next
            // page.
            choiceButton1.setVisibility(View.VISIBLE);

                choiceButton1.setText(currentPage.getChoice1().getText());
                choiceButton2.setText(currentPage.getChoice2().getText());

                // Onclick Listeners for Buttons in Views
                choiceButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice1().getNextPage();
                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("thePageKey", nextPageInt);
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });

                choiceButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int nextPageInt;

                        nextPageInt = currentPage.getChoice2().getNextPage();

                        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("thePageKey", nextPageInt);
                        editor.commit();
                        showPage(nextPageInt);
                    }
                });
        }
    }

    /**
     * Opens the HeroViewer screen on top of the story. It is reached from the hero menu item.
     */
    public void openHeroViewer() {
        Intent intent = new Intent(this, HeroViewer.class);
        startActivity(intent);
    }

    // If back is pressed, close the app
    @Override
    public void onBackPressed() {
        // Ends the process at once instead of returning to the title screen. Progress is already
        // in preferences, because each click listener commits before showing the next page.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // The on create method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Character Name Settings
        heroName = getIntent().getStringExtra("name");
        // if there is no name supplied, create a default name
        if (heroName == null) {
            // A missing extra falls back to a preset name. An empty string passes this check and
            // is kept as it is.
            heroName = "Captain Mal";
        }
        // create the shared preferences editor and put the hero name in it
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Storing the name lets the title screen's continue button pass it back on a later start.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("heroNameKey", heroName);
        editor.commit();

        storyScroll = (ScrollView) findViewById(R.id.storyPicView);
        storyImage = (ImageView) findViewById(R.id.storyImageView);
        storyText = (TextView) findViewById(R.id.storyTextView);
        // ScrollingMovementMethod lets the text view scroll its own content.
        storyText.setMovementMethod(new ScrollingMovementMethod());

        // Setting up Buttons in Views
        choiceButton1 = (Button) findViewById(R.id.choiceButton1);
        choiceButton2 = (Button) findViewById(R.id.choiceButton2);

        // Show New Page
        int nextPageInt = preferences.getInt("thePageKey", 0);
        // Resumes at the stored page. With nothing stored yet, getInt returns 0, the first scene.
        showPage(nextPageInt);
    }

    // Creates the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // getActionBar returns the platform action bar, which can be null, hence the check. When
        // it is present, the home and up affordances are turned off.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        return true;
    }

    // Listens for menu options
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // If the user selects Hero(s)
        if (id == R.id.action_hero) {
            // Returning true here skips the default handling, and any other item goes to the
            // superclass.
            openHeroViewer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
