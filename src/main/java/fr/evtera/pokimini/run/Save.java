/*
 * Keeps one best score as an integer under the key save in libGDX preferences, mirrored in a
 * static field; load falls back to 0 when nothing is stored.
 */
package fr.evtera.pokimini.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Save {

    public static int save;

    public static void load() {

        Preferences prefs = Gdx.app.getPreferences("save");
        save = prefs.getInteger("save", 0);
    }

    public static void saveScore(int score) {

        save = score;
        Preferences prefs = Gdx.app.getPreferences("save");
        prefs.putInteger("save",score);
        // flush persists the change; without it the new score may be lost when the app closes.
        prefs.flush();
    }
}
