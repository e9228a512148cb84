/*
 * Starts an empty ApplicationAdapter on the headless harness once for the class, so Ecriture can
 * build its fonts. It then checks that new text is measured again at the same height, and that a
 * new size builds a fresh font, scales both measures and keeps the writer's colour on that font.
 */
package fr.evtera.pokimini.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import fr.evtera.pokimini.Headless;

public class EcritureTest {

    @BeforeClass
    public static void start() throws InterruptedException {

        Headless.start(new ApplicationAdapter() { });
    }

    @Test
    public void updateWritingMeasuresTheNewTextAndUpdateFontANewSize() {

        Ecriture score = new Ecriture("0", 40, "arial", "black");
        float width = score.getSizeWidth();
        float height = score.getSizeHeight();
        BitmapFont font = score.getFont();
        score.updateWriting("000");
        assertEquals("000", score.getText());
        // Three glyphs against one, so the width must more than double.
        assertTrue(score.getSizeWidth() > 2 * width);
        assertEquals(height, score.getSizeHeight(), 0f);
        // Going from 40 to 80 should scale both measures by well over 1.5.
        score.updateFont("0", 80);
        assertNotSame(font, score.getFont());
        assertTrue(score.getSizeHeight() > 1.5f * height);
        assertTrue(score.getSizeWidth() > 1.5f * width);
        assertEquals(score.getColor(), score.getFont().getColor());
    }
}
