/*
 * Checks ColorFactory's name lookup: exact lower-case names give libGDX colours or a custom RGB
 * colour, while unknown or differently cased names leave getColor null.
 */
package fr.evtera.pokimini.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;

public class ColorFactoryTest {

    @Test
    public void namesMapToTheirColoursAndOtherNamesLeaveNull() {

        assertEquals(Color.BLACK, new ColorFactory("black").getColor());
        assertEquals(Color.LIGHT_GRAY, new ColorFactory("gray").getColor());
        assertEquals(new Color(124 / 255f, 171 / 255f, 65 / 255f, 1f), new ColorFactory("green-light").getColor());
        assertNull(new ColorFactory("Black").getColor());
        assertNull(new ColorFactory("purple").getColor());
    }
}
