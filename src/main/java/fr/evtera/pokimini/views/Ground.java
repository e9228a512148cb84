/*
 * Tiles the dirt texture left to right along the bottom edge in one batch pass each frame,
 * starting at x=0.
 */
package fr.evtera.pokimini.views;

import com.badlogic.gdx.Gdx;

import fr.evtera.pokimini.controller.Controller;
import fr.evtera.pokimini.run.Assets;
import fr.evtera.pokimini.run.Settings;

public class Ground {
    private static float stateTime=0;
    public static void load(Controller c){
        stateTime+=Gdx.graphics.getDeltaTime();
        c.game.batcher.begin();
        boolean repeat=true;
        int positionW=0;
        while (repeat){
            c.game.batcher.draw(Assets.dirt,positionW,0);
            positionW+=Assets.dirt.getWidth();
            // At least one tile is drawn. Example: width 480 and tile 100 draw at 0 to 400, then
            // stop once positionW reaches 500.
            if (positionW>Settings.WIDTH)
                repeat=false;
        }
        c.game.batcher.end();
    }
}
