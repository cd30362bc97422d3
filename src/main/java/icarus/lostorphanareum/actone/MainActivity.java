/*
 * Shows the title screen with two ways into the story screen. New game prepares a reset of the
 * saved page and the six stats in the "MyPrefs" preferences and asks for a hero name in a dialog.
 * It writes the reset and opens StoryActivity only after OK is pressed with a non-empty name.
 * Continue reads the stored hero name from the same preferences and opens StoryActivity directly,
 * which then resumes at whatever page is stored. Back opens a confirm dialog whose Yes ends the
 * whole process.
 */
package icarus.lostorphanareum.actone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    // shared preferences variable
    SharedPreferences preferences;
    /**
     * Kept as a final field so the anonymous listeners below can pass this activity as the Context
     * for dialogs and toasts.
     */
    final Context hostContext = this;

    // set default stats
    private int[] startingStats = {1,1,1,1,1,0};

    // creating a new input filter that only accepts letters and numbers
    InputFilter nameFilter = new InputFilter() {
        // Rejects the whole inserted chunk, not just the bad characters. Returning an empty string
        // drops everything from start to end, while returning null keeps the input as typed. For
        // example, typing "a" is accepted, but pasting "ab cd" inserts nothing because the space
        // fails isLetterOrDigit.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for(int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    // start story from the StoryActivity with character name
    private void startStory(String nameOfHero) {
        // StoryActivity opens on top of this activity with the name as an extra, and nothing is
        // saved here.
        Intent intent = new Intent(this, StoryActivity.class);
        intent.putExtra(getString(R.string.key_name), nameOfHero);
        startActivity(intent);
    }

    // override back button functionality
    @Override
    public void onBackPressed() {

        // A new dialog is built on each back press. Because setCancelable(false) stops back or an
        // outside tap from closing it, only Yes or No can end it.
        final Dialog dialog = new Dialog(hostContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        TextView dialogText = (TextView) dialog.findViewById(R.id.exit_dialog_text_view);
        dialogText.setText(getString(R.string.exit_dialog_text));
        Button yesButton = (Button) dialog.findViewById(R.id.dialogButtonYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            // killProcess ends the process at once, without finish or any lifecycle callback of
            // the open activities.
            @Override
            public void onClick(View v) {
                // "Yes will quit the app"
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        Button noButton = (Button) dialog.findViewById(R.id.dialogButtonNo);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setting up Buttons in Views
        Button newGameButton = (Button) findViewById(R.id.newGameButton);
        Button continueGameButton = (Button) findViewById(R.id.continueGameButton);

        // set default settings for new game
        newGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // delete progress
                preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // The reset is only written when OK starts the story, so Cancel keeps the old
                // progress.
                final SharedPreferences.Editor editor = preferences.edit();

                // reset current character progress
                editor.putInt("thePageKey", 0); //nextPageInt
                // Indices 0 to 5 of startingStats map to life, strength, dexterity, intelligence,
                // charisma and other, the same order StoryActivity uses for its stats array.
                editor.putInt("lifeKey", startingStats[0]); //life
                editor.putInt("strKey", startingStats[1]); //str
                editor.putInt("dexKey", startingStats[2]); // dex
                editor.putInt("intelKey", startingStats[3]); //intel
                editor.putInt("chrKey", startingStats[4]); //chr
                editor.putInt("othKey", startingStats[5]); // oth

                // get character name from new game dialog
                final Dialog dialog = new Dialog(hostContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the player has to choose OK or Cancel to leave the dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.new_character_dialog);
                TextView dialogText = (TextView) dialog.findViewById(R.id.new_character_dialog_text_view);
                dialogText.setText(getString(R.string.new_game_dialog_text));
                final EditText nameField = (EditText) dialog.findViewById(R.id.new_game_dialog_edit_text);
                // Prefills a default name that the player can keep, edit or replace.
                nameField.setText("Sheppard");
                nameField.setInputType(InputType.TYPE_CLASS_TEXT);
                nameField.setFilters(new InputFilter[] { nameFilter });
                Button yesButton = (Button) dialog.findViewById(R.id.dialogButtonOkay);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String theHeroName = nameField.getText().toString();
                        // matches("") is true only for an empty string. The dialog stays open, so
                        // the player can type a name and press OK again.
                        if (theHeroName.matches("")) {
                            Toast.makeText(hostContext, "You did not enter a name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // commit applies the reset before startStory runs, so StoryActivity's
                        // onCreate reads page 0 and the starting stats.
                        editor.commit();
                        dialog.dismiss();
                        // start the story with the entered character name
                        startStory(theHeroName);
                    }
                });
                Button noButton = (Button) dialog.findViewById(R.id.dialogButtonCancel);
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // continuing story for existing hero
        continueGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no name was ever stored, the empty default is passed on. The page and stats
                // are whatever StoryActivity last committed.
                preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                String theHeroName = preferences.getString("heroNameKey", "");

                startStory(theHeroName);
            }
        });
    }
}
