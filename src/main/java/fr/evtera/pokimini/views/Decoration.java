/*
 * Draws the sky and flower decoration each frame: two clouds drifting toward each other and two
 * animated flowers standing on the dirt. Positions and animation time are static, so they carry
 * over between calls and are shared by every caller.
 */
package fr.evtera.pokimini.views;

import com.badlogic.gdx.Gdx;

import fr.evtera.pokimini.controller.Controller;
import fr.evtera.pokimini.run.Assets;
import fr.evtera.pokimini.run.Settings;

public class Decoration {
    /**
     * Starts one full cloud width left of the screen so it slides in from off-screen.
     */
    private static float positionCloud=-Assets.cloud.getWidth();
    private static float positionCloud2=Settings.WIDTH;
    private static float stateTime=0;
    public static void load(Controller c){
        stateTime+= Gdx.graphics.getDeltaTime();
        c.game.batcher.begin();
        c.game.batcher.draw(Assets.cloud,positionCloud,602);
        c.game.batcher.draw(Assets.cloud,positionCloud2,600-Assets.cloud.getHeight()-15 );
        c.game.batcher.end();
        positionCloud+=0.5;
        positionCloud2-=0.5;
        // Both clouds reset together, so the first cloud alone sets the cycle: at 0.5 per call it
        // needs about (680 + cloud width) / 0.5 calls.
        if (positionCloud>680){
            positionCloud=-Assets.cloud.getWidth();
            positionCloud2=Settings.WIDTH;
        }
        c.game.batcher.begin();
        // The dirt height is used as y so the flowers stand on top of the ground strip.
        c.game.batcher.draw(Assets.flowerPurple.getKeyFrame(stateTime),60, Assets.dirt.getHeight());
        c.game.batcher.draw(Assets.flowerOrange.getKeyFrame(stateTime),360, Assets.dirt.getHeight());
        c.game.batcher.end();
        c.game.batcher.begin();
        c.game.batcher.end();
    }
}
