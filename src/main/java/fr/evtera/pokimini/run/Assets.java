/*
 * Holds the textures, animations and music the game draws and plays, as static fields that load
 * fills. Every field stays null until load runs, so it must be called once before any screen reads
 * them; PokiMini.create does this before building the Controller. Sprite sheets are cut into
 * TextureRegions by dividing their pixel size. That fixes each sheet's layout in code: a
 * two-by-two grid for the player, three equal columns for bullets and two for flowers.
 */
package fr.evtera.pokimini.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    /**
     * Four frames cut from the pokis sheet, one from each cell of its two-by-two grid.
     */
    public static TextureRegion pokiStaticR, pokiStaticL, pokiMoveR, pokiMoveL;

    public static Animation<TextureRegion> bulletRed, bulletGreen;

    public static Animation<TextureRegion> flowerPurple, flowerOrange;

    public static Texture dirt;
    public static Texture cloud;

    public static Texture replay;
    public static Texture pause;
    public static Texture play;

    /**
     * The whole player sheet is kept because the four regions above draw from it; disposing it
     * would leave them without pixels.
     */
    public static Texture pokis;

    public static Music musicBackground;

    public static Music bulletTrap;

    public static void load () {

        dirt = new Texture(Gdx.files.internal("img/dirtPoki.png"));
        cloud = new Texture(Gdx.files.internal("img/cloud.png"));
        replay = new Texture(Gdx.files.internal("img/btn_replay.png"));
        pause = new Texture(Gdx.files.internal("img/btn_pause.png"));
        play = new Texture(Gdx.files.internal("img/btn_play.png"));
        pokis = new Texture(Gdx.files.internal("img/pokis.png"));
        // pokis is split into a 2x2 grid. The first row (y 0) gives the R regions and the second
        // row the L ones, while the left column gives the Static frames and the right column the
        // Move frames. For a 128x128 sheet each region is 64x64, and pokiMoveL starts at (64, 64).
        pokiStaticR = new TextureRegion(pokis, 0,0,pokis.getWidth()/2, pokis.getHeight()/2);
        pokiStaticL = new TextureRegion(pokis, 0,pokis.getHeight()/2,pokis.getWidth()/2, pokis.getHeight()/2);
        pokiMoveR = new TextureRegion(pokis, pokis.getWidth()/2,0,pokis.getWidth()/2, pokis.getHeight()/2);
        pokiMoveL = new TextureRegion(pokis, pokis.getWidth()/2,pokis.getHeight()/2,pokis.getWidth()/2, pokis.getHeight()/2);

                // bouboule

        // ennemie rouge

        Texture bulletRedTexture = new Texture(Gdx.files.internal("img/bullet/bullet_red.png"));
        // Three frames sit side by side. Integer division drops the leftover pixels: a width of
        // 100 gives frames at x 0, 33 and 66, each 33 wide.
        TextureRegion bulletRed1 = new TextureRegion(bulletRedTexture, 0, 0, bulletRedTexture.getWidth()/3, bulletRedTexture.getHeight());
        TextureRegion bulletRed2 = new TextureRegion(bulletRedTexture, bulletRedTexture.getWidth()/3, 0, bulletRedTexture.getWidth()/3, bulletRedTexture.getHeight());
        TextureRegion bulletRed3 = new TextureRegion(bulletRedTexture, bulletRedTexture.getWidth()/3*2, 0, bulletRedTexture.getWidth()/3, bulletRedTexture.getHeight());

        // With the frame order 1, 2, 3, 2 and LOOP, the bullet swings back and forth instead of
        // jumping from the last frame to the first. At 0.2 s per frame, one cycle lasts 0.8 s.
        bulletRed = new Animation<TextureRegion>(0.2F, new TextureRegion[] { bulletRed1, bulletRed2, bulletRed3, bulletRed2 });
        bulletRed.setPlayMode(Animation.PlayMode.LOOP);

        // ennemie verte

        Texture bulletGreenTexture = new Texture(Gdx.files.internal("img/bullet/bullet_green.png"));
        TextureRegion bulletGreen1 = new TextureRegion(bulletGreenTexture, 0, 0, bulletGreenTexture.getWidth()/3, bulletGreenTexture.getHeight());
        TextureRegion bulletGreen2 = new TextureRegion(bulletGreenTexture, bulletGreenTexture.getWidth()/3, 0, bulletGreenTexture.getWidth()/3, bulletGreenTexture.getHeight());
        TextureRegion bulletGreen3 = new TextureRegion(bulletGreenTexture, bulletGreenTexture.getWidth()/3*2, 0, bulletGreenTexture.getWidth()/3, bulletGreenTexture.getHeight());

        bulletGreen = new Animation<TextureRegion>(0.2F, new TextureRegion[] { bulletGreen1, bulletGreen2, bulletGreen3, bulletGreen2 });
        bulletGreen.setPlayMode(Animation.PlayMode.LOOP);

        // spriteSheet des fleur du jeu.

        Texture flowerPurpleTexture = new Texture(Gdx.files.internal("img/purple_flower.png"));
        TextureRegion flowerPurple1 = new TextureRegion(flowerPurpleTexture, 0, 0, flowerPurpleTexture.getWidth()/2, flowerPurpleTexture.getHeight());
        TextureRegion flowerPurple2 = new TextureRegion(flowerPurpleTexture, flowerPurpleTexture.getWidth()/2, 0, flowerPurpleTexture.getWidth()/2, flowerPurpleTexture.getHeight());

        // The two halves of the flower sheet alternate once per second, so a full loop takes 2 s.
        flowerPurple = new Animation<TextureRegion>(1.0F, new TextureRegion[] { flowerPurple1, flowerPurple2});
        flowerPurple.setPlayMode(Animation.PlayMode.LOOP);

        Texture flowerOrangeTexture = new Texture(Gdx.files.internal("img/orange_flower.png"));
        TextureRegion flowerOrange1 = new TextureRegion(flowerOrangeTexture, 0, 0, flowerOrangeTexture.getWidth()/2, flowerOrangeTexture.getHeight());
        TextureRegion flowerOrange2 = new TextureRegion(flowerOrangeTexture, flowerOrangeTexture.getWidth()/2, 0, flowerOrangeTexture.getWidth()/2, flowerOrangeTexture.getHeight());

        flowerOrange = new Animation<TextureRegion>(1.0F, new TextureRegion[] { flowerOrange1, flowerOrange2} );
        flowerOrange.setPlayMode(Animation.PlayMode.LOOP);

        //////////////////// AUDIO //////////////////

        //  background game sound
        musicBackground = Gdx.audio.newMusic(Gdx.files.internal("sound/background_sound.mp3"));
        musicBackground.setLooping(true);
        musicBackground.setVolume(1f);
        // The background track starts playing as soon as assets load and loops at full volume.
        musicBackground.play();
        //  bullet sound
        bulletTrap = Gdx.audio.newMusic(Gdx.files.internal("sound/bullet_trap.ogg"));
        // Non-looping, so each play() call sounds the trap effect once.
        bulletTrap.setLooping(false);
        bulletTrap.setVolume(1f);
    }
}
