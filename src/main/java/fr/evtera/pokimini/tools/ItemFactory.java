/*
 * Builds an Item placed one item-height above the screen top, in a random column, coloured red or
 * green with equal odds.
 */
package fr.evtera.pokimini.tools;

import fr.evtera.pokimini.Model.ColorBullet;
import fr.evtera.pokimini.Model.Item;
import fr.evtera.pokimini.run.Settings;

public class ItemFactory {

    private static int maximum = 10;
    private static int minimum = 0;

    public static Item itemRandom (int width, int height) {

        // The RED passed here is only a default; the colour branches below always replace it.
        Item itemRandom = new Item(0, Settings.HEIGHT + height, width, height, ColorBullet.RED);
        // Math.random() times 10 truncates to 0..9, so x lands in one of ten 48-wide columns from
        // 0 to 432, filling the 480-wide screen.
        int randomNum = (int) (Math.random() * (maximum - minimum));
        // Yields 1 or 2 with equal odds, so exactly one of the branches below runs.
        int randomColor = 1 + (int) (Math.random() * 2);       //1 ou 2 pour une chance sur 2
        itemRandom.setX(48.0F * randomNum);
        if (randomColor == 1) {

            itemRandom.setColorB(ColorBullet.RED);
        }
        else if (randomColor == 2) {

            itemRandom.setColorB(ColorBullet.GREEN);
        }

        return itemRandom;
    }


}
