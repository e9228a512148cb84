/*
 * Colours a bullet can take, used when ItemFactory builds random items.
 */
package fr.evtera.pokimini.Model;

public enum ColorBullet {
    RED,
    GREEN;
}
