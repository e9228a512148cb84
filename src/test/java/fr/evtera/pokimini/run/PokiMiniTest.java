/*
 * Starts a real PokiMini on the headless harness, then replaces Gdx.graphics and Gdx.input with
 * mocks (480 by 800, 1/60 s frames, scripted touches) and drives frames by calling render()
 * directly. GameView's private state is read and written through reflection: the spawn thread
 * factoryBullet, the bullet list guarded by ctrlAccessBullet, Poki's position and the score
 * fields. The best score persists in target/test-prefs, which is cleared before each test.
 */
package fr.evtera.pokimini.run;

import static fr.evtera.pokimini.Headless.get;
import static fr.evtera.pokimini.Headless.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

import fr.evtera.pokimini.Headless;
import fr.evtera.pokimini.Model.ColorBullet;
import fr.evtera.pokimini.Model.Direction;
import fr.evtera.pokimini.Model.Item;
import fr.evtera.pokimini.tools.Ecriture;
import fr.evtera.pokimini.views.GameView;

/** The game's jobs, run through PokiMini.create() and its render loop, one frame a call. */
public class PokiMiniTest {

    private PokiMini game;
    private GameView view;
    private Input input;

    @Before
    public void clearPreferences() throws Exception {

        // Deletes the file behind the preferences named save, so a best score written by an
        // earlier test cannot leak into the next.
        Files.deleteIfExists(Paths.get("target", "test-prefs", "save"));
    }

    private void start() throws Exception {

        game = new PokiMini();
        Headless.start(game);
        // The mocks replace Gdx.graphics and Gdx.input only after create() has run; every later
        // render() sees these sizes and delta.
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        Gdx.input = input = mock(Input.class);
        // Fails with ClassCastException if the first screen is not a GameView.
        view = (GameView) game.getScreen();
    }

    @After
    public void stopSpawning() throws Exception {

        // Interrupts the current screen's spawn thread, since each start() makes a new game with
        // its own thread.
        if (game != null)
            this.<Thread>field("factoryBullet").interrupt();
    }

    /**
     * Reads from whatever screen is current, not the cached view, so after a replay it reaches the
     * new GameView.
     */
    private <T> T field(String name) throws ReflectiveOperationException {

        return get(game.getScreen(), name);
    }

    /** One frame with a touch at a world point (screen y runs downward). */
    private void touch(float x, float y) {

        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn((int) x);
        // Screen y runs downward, so a world y becomes Settings.HEIGHT minus y, truncated to int.
        when(input.getY()).thenReturn((int) (Settings.HEIGHT - y));
        game.render();
        // Reset so that a plain render() after this sees no touch.
        when(input.justTouched()).thenReturn(false);
    }

    /** Starts the round and stops the spawn thread, so that only the test's own bullets fall. */
    private void startRound() throws Exception {

        start();
        touch(240, 400);
        this.<Thread>field("factoryBullet").interrupt();
        // Waits at most 2 s and does not fail if the thread is still alive.
        this.<Thread>field("factoryBullet").join(2000);
    }

    private Item place(ColorBullet color, float y) throws Exception {

        // Placed at Poki's current x, so the bullet falls in Poki's column.
        Item item = new Item(this.<Float>field("positionPoki"), y, 48, 48, color);
        Semaphore access = field("ctrlAccessBullet");
        // Holds ctrlAccessBullet around the add, the same semaphore the green-bullet test requires
        // to be held whenever the list shrinks.
        access.acquire();
        this.<List<Item>>field("itemList").add(item);
        access.release();
        return item;
    }

    private float poki() throws ReflectiveOperationException {

        return field("positionPoki");
    }

    @Test
    public void createLoadsAssetsAndBestScoreAndShowsAWaitingGameView() throws Exception {

        HeadlessPreferences stored = new HeadlessPreferences("save", Headless.PREFS);
        stored.putInteger("save", 7);
        stored.flush();
        // Cleared so the later assertion shows that create() loads the assets.
        Assets.dirt = null;
        start();
        assertNotNull(Assets.dirt);
        assertNotNull(Assets.bulletGreen);
        assertEquals(7, Save.save);
        assertFalse(this.<Boolean>field("gameStart"));
        // Before any touch a frame leaves Poki at 220.
        game.render();
        assertEquals(220f, poki(), 0f);
    }

    @Test
    public void firstTouchStartsTheRoundAndTheSpawnThreadAddsBullets() throws Exception {

        start();
        // Waits 1.2 s before the first touch, and the list must still be empty, so no bullets
        // spawn while the game waits.
        Thread.sleep(1200);
        game.render();
        assertTrue(this.<List<Item>>field("itemList").isEmpty());
        touch(240, 400);
        assertTrue(this.<Boolean>field("gameStart"));
        // Each frame moves Poki 5 to the right: 220 becomes 225 on the touch frame and 230 on the
        // next.
        assertEquals(225f, poki(), 0f);
        game.render();
        assertEquals(230f, poki(), 0f);
        // Polls for up to 3 s for the spawn thread's first bullet rather than sleeping a fixed
        // time.
        long end = System.currentTimeMillis() + 3000;
        while (this.<List<Item>>field("itemList").isEmpty() && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertFalse(this.<List<Item>>field("itemList").isEmpty());
    }

    @Test
    public void laterTouchTurnsPokiRoundAndPokiWrapsAtTheEdges() throws Exception {

        startRound();
        // Turning from DROITE to GAUCHE takes effect in the same frame: 225 - 5 = 220.
        touch(100, 400);
        assertEquals(Direction.GAUCHE, field("direction"));
        assertEquals(220f, poki(), 0f);
        set(view, "positionPoki", 2f);
        game.render();
        assertEquals(480f, poki(), 0f);
        assertEquals(480f, this.<Item>field("pokiItem").getX(), 0f);
        touch(100, 400);
        assertEquals(Direction.DROITE, field("direction"));
        set(view, "positionPoki", 478f);
        game.render();
        assertEquals(0f, poki(), 0f);
        assertEquals(0f, this.<Item>field("pokiItem").getX(), 0f);
    }

    @Test
    public void greenBulletScoresAndRaisesTheLevelOnceAtEachThreshold() throws Exception {

        startRound();
        final Semaphore access = field("ctrlAccessBullet");
        set(view, "itemList", new ArrayList<Item>() {
            @Override
            public boolean remove(Object item) {

                assertEquals("itemList changed outside ctrlAccessBullet", 0, access.availablePermits());
                return super.remove(item);
            }
        });
        // Placed at the dirt texture's height, where one frame is expected to catch it.
        Item green = place(ColorBullet.GREEN, Assets.dirt.getHeight());
        game.render();
        assertFalse(this.<List<Item>>field("itemList").contains(green));
        assertEquals(1, (int) field("scoreSave"));
        assertEquals("1", this.<Ecriture>field("scoreText").getText());
        // Each row holds the score threshold, the expected niveau, the fall step per frame and the
        // spawn delay. scoreSave is set one below the threshold and one caught green bullet
        // reaches it: 24 + 1 = 25 gives level 2, a fall of 3 and a delay of 800. The 26 row must
        // leave level 2 unchanged.
        int[][] levels = { { 25, 2, 3, 800 }, { 26, 2, 3, 800 }, { 50, 3, 4, 550 }, { 75, 4, 5, 350 } };
        for (int[] level : levels) {
            set(view, "scoreSave", level[0] - 1);
            place(ColorBullet.GREEN, Assets.dirt.getHeight());
            // At y 600 this bullet is not caught; it only measures the fall step on the next
            // frame.
            Item far = place(ColorBullet.GREEN, 600);
            game.render();
            assertEquals(level[1], (int) field("niveau"));
            assertEquals(level[3], (int) field("vitessePopBullet"));
            float y = far.getY();
            game.render();
            assertEquals(y - level[2], far.getY(), 0f);
        }
    }

    @Test
    public void redBulletEndsTheRoundAndSavesOnlyABeatenBestScore() throws Exception {

        start();
        touch(240, 400);
        // One green bullet first, so the round scores 1, above the stored best of 0.
        place(ColorBullet.GREEN, Assets.dirt.getHeight());
        game.render();
        place(ColorBullet.RED, Assets.dirt.getHeight());
        game.render();
        assertTrue(this.<Boolean>field("defaite"));
        // One more frame after defaite, which must stop the spawn thread, clear the list and save
        // the score 1.
        game.render();
        this.<Thread>field("factoryBullet").join(2000);
        assertFalse(this.<Thread>field("factoryBullet").isAlive());
        assertTrue(this.<List<Item>>field("itemList").isEmpty());
        assertEquals(1, Save.save);
        // A fresh preferences object reads the file again, so the score must have been flushed to
        // disk.
        assertEquals(1, new HeadlessPreferences("save", Headless.PREFS).getInteger("save"));
        // Replay button at y 200, then a touch that starts the new round.
        touch(240, 200);
        touch(240, 400);
        // The new round ends at 0, below the best of 1, so Save.save and the bestScore text keep
        // 1.
        place(ColorBullet.RED, Assets.dirt.getHeight());
        game.render();
        game.render();
        assertTrue(this.<Boolean>field("defaite"));
        assertEquals(1, Save.save);
        assertEquals("best score : 1", this.<Ecriture>field("bestScore").getText());
    }

    @Test
    public void pauseStopsPokiAndBulletsAndOnlyThePlayButtonResumes() throws Exception {

        start();
        touch(240, 400);
        Item far = place(ColorBullet.GREEN, 600);
        // Near the top right corner, where the pause button is expected.
        touch(448, 770);
        assertTrue(this.<Boolean>field("gamePause"));
        float paused = poki();
        int count = this.<List<Item>>field("itemList").size();
        // While paused, 1.2 s passes and a touch plus another frame follow; none may turn or move
        // Poki, move the far bullet or add bullets.
        Thread.sleep(1200);
        touch(100, 400);
        game.render();
        assertTrue(this.<Boolean>field("gamePause"));
        assertEquals(Direction.DROITE, field("direction"));
        assertEquals(paused, poki(), 0f);
        assertEquals(600f, far.getY(), 0f);
        assertEquals(count, this.<List<Item>>field("itemList").size());
        // The play button's touch frame itself moves Poki by 5 and the bullet by 2, from 600 to
        // 598.
        touch(240, 270);
        assertFalse(this.<Boolean>field("gamePause"));
        assertEquals(paused + 5, poki(), 0f);
        assertEquals(598f, far.getY(), 0f);
    }

    @Test
    public void afterTheRoundOnlyTheReplayButtonSetsANewGameView() throws Exception {

        startRound();
        place(ColorBullet.RED, Assets.dirt.getHeight());
        game.render();
        // A touch at y 600 is away from the replay button and must keep the same screen.
        touch(240, 600);
        assertSame(view, game.getScreen());
        touch(240, 200);
        assertNotSame(view, game.getScreen());
        // field reads the new screen, so this checks that the fresh GameView waits for its first
        // touch.
        assertFalse(this.<Boolean>field("gameStart"));
    }

    @Test
    public void bestScoreOutlivesTheProgram() throws Exception {

        start();
        assertEquals(0, Save.save);
        // Written by this program; the second start() builds a new PokiMini whose create() must
        // load 42 again.
        Save.saveScore(42);
        start();
        assertEquals(42, Save.save);
    }
}
