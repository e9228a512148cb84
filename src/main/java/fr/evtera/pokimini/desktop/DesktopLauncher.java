package fr.evtera.pokimini.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import fr.evtera.pokimini.run.PokiMini;
import fr.evtera.pokimini.run.Settings;

public class DesktopLauncher {

    public static void main(String[] args) {

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("PokiMini");
        config.setWindowedMode((int) Settings.WIDTH, (int) Settings.HEIGHT);
        // GameView moves everything a fixed step per frame, so the frame rate sets the game's pace.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new PokiMini(), config);
        // GameView's spawn thread is not a daemon: end the process once the window is closed.
        System.exit(0);
    }
}
