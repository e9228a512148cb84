/*
 * Sets up the application in create: the shared SpriteBatch first, then assets and the saved
 * score, then back-key catching. Only after that does it hand over to Controller, whose
 * constructor shows the first screen, which needs the assets already loaded.
 */
package fr.evtera.pokimini.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fr.evtera.pokimini.controller.Controller;

public class PokiMini extends Game {

    public SpriteBatch batcher;

    @Override
    public void create() {

        batcher = new SpriteBatch();
        Assets.load();
        Save.load();
        Gdx.input.setCatchBackKey(true);
        new Controller(this);

    }

    @Override
    public void render() {

        // Game.render draws the current screen, so dropping this call would leave the display
        // blank.
        super.render();
    }
}
