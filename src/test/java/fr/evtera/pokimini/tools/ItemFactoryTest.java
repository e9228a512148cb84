/*
 * Draws 300 items from ItemFactory.itemRandom(48, 30) and expects each to start at Settings.HEIGHT
 * + 30 with height 30, and its x on a 48-wide grid.
 */
package fr.evtera.pokimini.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import fr.evtera.pokimini.Model.ColorBullet;
import fr.evtera.pokimini.Model.Item;
import fr.evtera.pokimini.run.Settings;

public class ItemFactoryTest {

    @Test
    public void itemsFallFromAboveTheScreenOnTenColumnsInBothColours() {

        Set<Float> columns = new TreeSet<>();
        Set<ColorBullet> colours = EnumSet.noneOf(ColorBullet.class);
        for (int i = 0; i < 300; i++) {
            Item item = ItemFactory.itemRandom(48, 30);
            assertEquals(Settings.HEIGHT + 30, item.getY(), 0f);
            assertEquals(30f, item.getH(), 0f);
            columns.add(item.getX());
            colours.add(item.getColorB());
        }
        Set<Float> expected = new TreeSet<>();
        for (int column = 0; column < 10; column++)
            expected.add(48f * column);
        // Set equality: all ten columns 0, 48, …, 432 must turn up within 300 draws, and no other
        // x.
        assertEquals(expected, columns);
        // Every ColorBullet value must turn up at least once.
        assertTrue(colours.containsAll(EnumSet.allOf(ColorBullet.class)));
    }
}
