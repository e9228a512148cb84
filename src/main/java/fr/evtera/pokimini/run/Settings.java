/*
 * Screen dimensions shared as constants, 480 wide by 800 high.
 */
package fr.evtera.pokimini.run;

public class Settings {
    public final static float WIDTH = 480;
    public final static float HEIGHT = 800;
}
