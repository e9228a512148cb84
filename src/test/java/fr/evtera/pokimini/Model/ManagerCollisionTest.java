/*
 * Checks ManagerCollision.isCollision on 48-by-48 boxes: overlapping by a single unit counts as a
 * hit, while boxes that only share an edge do not.
 */
package fr.evtera.pokimini.Model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ManagerCollisionTest {

    private static Item box(float x, float y) {

        return new Item(x, y, 48, 48, ColorBullet.RED);
    }

    @Test
    public void overlappingBoxesCollideAndBoxesThatOnlyTouchDoNot() {

        Item poki = box(0, 100);
        // (47,147) against (0,100): 47 < 0+48 and 147 < 100+48, so one unit of overlap on each
        // axis.
        assertTrue(ManagerCollision.isCollision(poki, box(47, 147)));
        assertTrue(ManagerCollision.isCollision(poki, box(-47, 53)));
        // 48 = 0+48: the edges meet exactly.
        assertFalse(ManagerCollision.isCollision(poki, box(48, 100)));
        assertFalse(ManagerCollision.isCollision(poki, box(-48, 100)));
        assertFalse(ManagerCollision.isCollision(poki, box(0, 148)));
        assertFalse(ManagerCollision.isCollision(poki, box(0, 52)));
    }
}
