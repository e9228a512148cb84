/*
 * Runs one round of the game as a libGDX screen: each render reads a touch in update, then draws
 * and advances the world in draw. The player sprite walks along the ground and wraps across the
 * screen edges, while a background thread appends a random falling item to a shared list at an
 * interval that shrinks as the level rises. Catching a non-red item scores a point and may raise
 * the level; touching a red one ends the round, interrupts the spawner and shows final and best
 * scores with a replay button. A one-permit semaphore guards the item list between the spawner and
 * render threads.
 */
package fr.evtera.pokimini.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import fr.evtera.pokimini.Model.ColorBullet;
import fr.evtera.pokimini.Model.Direction;
import fr.evtera.pokimini.Model.Item;
import fr.evtera.pokimini.Model.ManagerCollision;
import fr.evtera.pokimini.controller.Controller;
import fr.evtera.pokimini.run.Assets;
import fr.evtera.pokimini.run.Save;
import fr.evtera.pokimini.run.Settings;
import fr.evtera.pokimini.tools.Ecriture;
import fr.evtera.pokimini.tools.ItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class GameView extends ScreenAdapter {
    private Animation<TextureRegion> pokiR;
    private Animation<TextureRegion> pokiL;
    /**
     * Points at pokiR or pokiL to match direction; reassigned at the start of each draw.
     */
    private Animation<TextureRegion> poki;
    /**
     * X of the sprite's left edge; wrapped back into 0..w after each move.
     */
    private float positionPoki;
    /**
     * One clock for both the player and the item animations; it keeps growing while paused.
     */
    private float pokiStateTime = 0;
    private float ground;
    /**
     * Left and right slices used when the sprite straddles the right screen edge.
     */
    private TextureRegion pokiCutL;
    private TextureRegion pokiCutR;
    /**
     * Collision box for the player, moved to positionPoki every frame.
     */
    private Item pokiItem;
    private float w;
    private float h;
    private Ecriture scoreText;
    /**
     * Numeric score; scoreText holds its string form, which is parsed back at game over.
     */
    private int scoreSave;
    private Ecriture start;
    private Ecriture pause;
    private boolean gameStart=false;
    private Direction direction=Direction.DROITE;
    private  List<Item> itemList=new ArrayList<>();
    private Ecriture scoreFinal;
    private boolean defaite=false;
    /**
     * Pixels each item falls per frame.
     */
    private int vitesseBullet=2;
    /**
     * Level from 1 to 4; each rise speeds up falling and spawning.
     */
    private int niveau=1;
    private Ecriture bestScore;
    /**
     * Milliseconds the spawner sleeps between items; the spawner thread reads it on every loop.
     */
    private int vitessePopBullet=1000;
    private Controller c;
    private OrthographicCamera guiCam;
    private Vector3 touchPoint;
    private boolean gamePause=false;
    private Semaphore ctrlAccessBullet;
    private Thread factoryBullet;
    /**
     * Touch areas in camera coordinates, matching where the replay, pause and play images are
     * drawn.
     */
    private Rectangle replay;
    private Rectangle btnPause;
    private Rectangle btnPlay;

    public GameView(Controller c){
        this.c=c;
        w=Settings.WIDTH;
        h=Settings.HEIGHT;
        // Centring the camera on (w/2, h/2) makes world units equal to screen units from 0..w and
        // 0..h.
        guiCam=new OrthographicCamera(w,h);
        guiCam.position.set(w / 2, h / 2f, 0);
        touchPoint=new Vector3();
        // Two-frame walk loop alternating the static and moving pose every 0.1 s.
        pokiR=new Animation<TextureRegion>(0.1f,new TextureRegion(Assets.pokiStaticR),new TextureRegion(Assets.pokiMoveR));
        pokiR.setPlayMode(Animation.PlayMode.LOOP);
        pokiL=new Animation<TextureRegion>(0.1f,new TextureRegion(Assets.pokiStaticL),new TextureRegion(Assets.pokiMoveL));
        pokiL.setPlayMode(Animation.PlayMode.LOOP);
        // Centres the sprite horizontally using the first frame's width.
        positionPoki=w/2-pokiR.getKeyFrame(pokiStateTime).getRegionWidth()/2;
        poki=pokiR;
        ground=Assets.dirt.getHeight();
        // Hit box has the size of the first frame and sits on the ground line.
        pokiItem=new Item(positionPoki,ground,poki.getKeyFrame(0).getRegionWidth(),poki.getKeyFrame(0).getRegionHeight(), ColorBullet.GREEN);
        scoreText=new Ecriture("0",40,"arial","black");
        scoreSave=0;
        start=new Ecriture("Touch to start !",50,"arial","black");
        pause=new Ecriture("Pause",50,"arial","black");
        scoreFinal=new Ecriture("Your score : ",50,"arial","black");
        bestScore=new Ecriture("best score : "+ Save.save,30,"arial","black");
        ctrlAccessBullet=new Semaphore(1);
        // Spawner thread; its loop exits only when interrupted, either while sleeping or while
        // waiting for the semaphore.
        factoryBullet=new Thread(new Runnable() {
            @Override
            public void run() {
                while (true){
                    try {
                        // Sleeping first means the first item appears one interval after start; a
                        // level change takes effect on the next sleep.
                        Thread.sleep(vitessePopBullet);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    // Before the first touch or while paused the thread keeps sleeping without
                    // spawning.
                    if (gameStart&&!gamePause) {
                        // The red bullet's first frame gives the size of every item, whatever its
                        // colour.
                        Item newItem=ItemFactory.itemRandom(Assets.bulletRed.getKeyFrame(0).getRegionWidth(), Assets.bulletRed.getKeyFrame(0).getRegionHeight());
                        try {
                            ctrlAccessBullet.acquire(1);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                        itemList.add(newItem);
                        ctrlAccessBullet.release(1);
                    }
                }
            }
        });
        // Started here, so the thread is already running before the player touches to start.
        factoryBullet.start();

        replay=new Rectangle(w/2-Assets.replay.getWidth()/2,h/4-Assets.replay.getHeight()/2,Assets.replay.getWidth(),Assets.replay.getHeight());
        // The pause area is twice the icon size from the drawn corner, so it reaches half an icon
        // past the right and top edges.
        btnPause=new Rectangle(w-Assets.pause.getWidth()*1.5f,h-Assets.pause.getHeight()*1.5f,Assets.pause.getWidth()*2,Assets.pause.getHeight()*2);
        btnPlay=new Rectangle(w/2-Assets.play.getWidth()/2,h/2-2.5F*Assets.play.getHeight(),Assets.play.getWidth(),Assets.play.getHeight());
    }

    private void draw(){
        Gdx.gl.glClearColor(0.67450980392157f,0.99607843137255f,0.95294117647059f,0 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Paused frames pass 0 explicitly to freeze animations, since this time still advances.
        pokiStateTime+=Gdx.graphics.getDeltaTime();
        guiCam.update();
        c.game.batcher.setProjectionMatrix(guiCam.combined);
        if (direction==Direction.DROITE) {
            poki = pokiR;
        }
        else
            poki=pokiL;
        // Draw order is decoration, items, then ground, so items sinking into the dirt are hidden
        // behind it.
        Decoration.load(c);
        if (gameStart) {
            c.game.batcher.begin();
            // Items are drawn and moved while holding the lock so the spawner cannot add to the
            // list during iteration.
            try {
                ctrlAccessBullet.acquire(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (Item unItem : itemList) {
                if (!unItem.isAttrape()) {
                    if (unItem.getColorB() == ColorBullet.GREEN)
                        c.game.batcher.draw(Assets.bulletGreen.getKeyFrame(pokiStateTime), unItem.getX(), unItem.getY());
                    else if (unItem.getColorB() == ColorBullet.RED)
                        c.game.batcher.draw(Assets.bulletRed.getKeyFrame(pokiStateTime), unItem.getX(), unItem.getY());
                    // Movement happens after drawing, so what is shown lags one step behind the
                    // stored position.
                    if (!gamePause)
                        unItem.setY(unItem.getY() - vitesseBullet);
                }
            }
            ctrlAccessBullet.release(1);
            c.game.batcher.end();
        }
        Ground.load(c);
        if(gameStart) {
            // Runs on every frame after a red hit: interrupts the spawner, empties the list and
            // shows the results.
            if (defaite){
                factoryBullet.interrupt();
                try {
                    ctrlAccessBullet.acquire(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                itemList.clear();
                ctrlAccessBullet.release(1);
                c.game.batcher.begin();
                scoreFinal.updateWriting("Your score : "+scoreText.getText());
                scoreFinal.getFont().draw(c.game.batcher,scoreFinal.getText(),w/2-scoreFinal.getSizeWidth()/2,h/2-scoreFinal.getSizeHeight()/2);
                // The score text is parsed back to an int and saved only when it beats the stored
                // best.
                if (Save.save<Integer.parseInt(scoreText.getText())) {
                    Save.saveScore(Integer.parseInt(scoreText.getText()));
                    bestScore.updateWriting("best score : " + scoreText.getText());
                }
                // Works out to h/2 minus twice the final-score height, placing the best score
                // below the final score.
                bestScore.getFont().draw(c.game.batcher,bestScore.getText(),w/2-bestScore.getSizeWidth()/2,h/2-scoreFinal.getSizeHeight()/2-scoreFinal.getSizeHeight()/2*3);
                c.game.batcher.end();
                c.game.batcher.begin();
                c.game.batcher.draw(Assets.replay,w/2-Assets.replay.getWidth()/2,h/4-Assets.replay.getHeight()/2);
                c.game.batcher.end();
            }
            else {
                c.game.batcher.begin();
                // Example: w=480, position 460, width 40. pokiCutR keeps x 0..20 drawn at 460, and
                // pokiCutL keeps x 20..40 drawn at 0, so the sprite wraps visibly.
                if (poki.getKeyFrame(pokiStateTime).getRegionWidth() + positionPoki > w) {
                    if (!gamePause) {
                        pokiCutR = new TextureRegion(poki.getKeyFrame(pokiStateTime), 0, 0, (int) (w - this.positionPoki)
                                , poki.getKeyFrame(pokiStateTime).getRegionHeight());
                        pokiCutL = new TextureRegion(poki.getKeyFrame(pokiStateTime), (int) (w - this.positionPoki), 0
                                , (int) (poki.getKeyFrame(pokiStateTime).getRegionWidth() - (w - this.positionPoki)), poki.getKeyFrame(pokiStateTime).getRegionHeight());
                        c.game.batcher.draw(pokiCutR, this.positionPoki, ground);
                        c.game.batcher.draw(pokiCutL, 0, ground);
                    }
                    else {
                        // Same split as above but using frame 0 so the paused sprite does not
                        // animate.
                        pokiCutR = new TextureRegion(poki.getKeyFrame(0), 0, 0, (int) (w - this.positionPoki)
                                , poki.getKeyFrame(0).getRegionHeight());
                        pokiCutL = new TextureRegion(poki.getKeyFrame( 0), (int) (w - this.positionPoki), 0
                                , (int) (poki.getKeyFrame(0).getRegionWidth() - (w - this.positionPoki)), poki.getKeyFrame( 0).getRegionHeight());
                        c.game.batcher.draw(pokiCutR, this.positionPoki, ground);
                        c.game.batcher.draw(pokiCutL, 0, ground);
                    }
                } else {
                    if (!gamePause)
                        c.game.batcher.draw(poki.getKeyFrame(pokiStateTime), this.positionPoki, ground);
                    else
                        c.game.batcher.draw(poki.getKeyFrame(0), this.positionPoki, ground);
                }
                c.game.batcher.end();
                // The sprite moves 5 units per frame in its current direction unless paused.
                if (!gamePause) {
                    if (direction == Direction.DROITE) {
                        this.positionPoki += 5;
                        pokiItem.setX(pokiItem.getX() + 5);
                    } else {
                        this.positionPoki -= 5;
                        pokiItem.setX(pokiItem.getX() - 5);
                    }
                    // Past w wraps to 0, and below 0 wraps to w, where the split drawing shows the
                    // whole sprite at x=0.
                    if (this.positionPoki > w)
                        this.positionPoki = 0;
                    if (this.positionPoki < 0)
                        this.positionPoki = w;
                }

                pokiItem.setX(this.positionPoki);
                // Removals are gathered and applied after the loop, because removing from a list
                // during for-each throws ConcurrentModificationException.
                List<Item> itemRemove = new ArrayList<>();
                try {
                    ctrlAccessBullet.acquire(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (Item unItem : itemList) {
                    // A red hit only sets defaite; the result screen appears on the next frame.
                    if (ManagerCollision.isCollision(pokiItem, unItem)) {
                        if (!unItem.isAttrape()){
                            System.out.println(unItem.getColorB());
                            if (unItem.getColorB() == ColorBullet.RED)
                                defaite = true;
                            else {
                                Assets.bulletTrap.play();
                                unItem.itemAttrape();
                                itemRemove.add(unItem);
                                scoreSave++;
                                // Thresholds 25, 50 and 75 give levels 2, 3 and 4 (fall 3/4/5,
                                // spawn 800/550/350 ms); the niveau check makes each step fire
                                // once.
                                if (scoreSave >= 25&& niveau==1){
                                    niveau++;
                                    vitesseBullet=3;
                                    vitessePopBullet=800;
                                }
                                if (scoreSave >= 50&& niveau==2){
                                    niveau++;
                                    vitesseBullet=4;
                                    vitessePopBullet=550;
                                }
                                if (scoreSave >= 75&& niveau==3){
                                    niveau++;
                                    vitesseBullet=5;
                                    vitessePopBullet=350;
                                }
                            }
                            scoreText.updateWriting(String.valueOf(scoreSave));
                        }
                    }
                    // An item is dropped once it has fallen a full item height below y=0.
                    if(unItem.getY()<0-Assets.bulletRed.getKeyFrame(0).getRegionHeight())
                        itemRemove.add(unItem);
                }
                for (Item unItem : itemRemove)
                    itemList.remove(unItem);
                ctrlAccessBullet.release(1);
                itemRemove.clear();
                // The play button is drawn exactly where btnPlay expects a touch; otherwise the
                // pause icon matches btnPause's corner.
                if (gamePause){
                    c.game.batcher.begin();
                    pause.getFont().draw(c.game.batcher,pause.getText(),w/2-pause.getSizeWidth()/2,h/2-pause.getSizeHeight()/2);
                    c.game.batcher.draw(Assets.play,w/2-Assets.play.getWidth()/2,h/2-2.5F*Assets.play.getHeight());
                    c.game.batcher.end();
                }
                else {
                    c.game.batcher.begin();
                    c.game.batcher.draw(Assets.pause, w - Assets.pause.getWidth() * 1.5f, h - Assets.pause.getHeight() * 1.5f);
                    c.game.batcher.end();
                }

            }
        }
        else {
            // Before the first touch the sprite stands still in the centre on frame 0.
            c.game.batcher.begin();
            c.game.batcher.draw(poki.getKeyFrame(0),positionPoki,ground);
            c.game.batcher.end();
        }
        c.game.batcher.begin();
        // The score is drawn at top centre in every state, with the start prompt on top before the
        // game begins.
        scoreText.getFont().draw(c.game.batcher,scoreText.getText(),w/2-scoreText.getSizeWidth()/2,h-scoreText.getSizeHeight());
        if (!gameStart)
            start.getFont().draw(c.game.batcher,start.getText(),w/2-start.getSizeWidth()/2,h/2-start.getSizeHeight()/2);
        c.game.batcher.end();

    }
    private void update(){
        // Only one touch per frame is handled, and it is read before drawing.
        if (Gdx.input.justTouched()) {
            // Unproject turns screen coordinates (y pointing down) into camera coordinates so they
            // can be tested against the rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
            if (!defaite) {
                // The first touch anywhere starts the game; it does not turn the sprite.
                if (!gameStart) {
                    gameStart = true;
                }
                else{
                        if (gamePause) {
                            if (btnPlay.contains(touchPoint.x,touchPoint.y))
                                gamePause = false;
                        }
                        else {
                            if (btnPause.contains(touchPoint.x, touchPoint.y))
                                gamePause = true;
                            else {
                                // Any touch outside the pause area reverses the walking direction.
                                if (direction == Direction.DROITE)
                                    direction = Direction.GAUCHE;
                                else
                                    direction = Direction.DROITE;
                            }
                    }
                }
            }
            else {
                // After a loss only the replay area reacts, sending the controller back home.
                if (replay.contains(touchPoint.x,touchPoint.y))
                    c.setHome();
            }
        }
    }
    /**
     * Input is handled before drawing so a touch takes effect on the same frame.
     */
    @Override
    public void render(float delta) {
        update();
        draw();
    }
}
