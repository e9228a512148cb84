/*
 * Detects overlap between two Items, each treated as an axis-aligned box given by x, y, width and
 * height.
 */
package fr.evtera.pokimini.Model;

public class ManagerCollision {

    /**
     * Returns true unless one box lies wholly beside, above or below the other. Touching edges do
     * not count: with elem1 at x 0, width 10, and elem2 at x 10, the first test holds, so the
     * result is false.
     */
    public static boolean isCollision(Item elem1, Item elem2) {
        // Compare the two boxes
        return !(
                elem2.getX() >= elem1.getX() + elem1.getW() ||
                elem2.getX() + elem2.getW() <= elem1.getX() ||
                elem2.getY() >= elem1.getY() + elem1.getH() ||
                elem2.getY() + elem2.getH() <= elem1.getY()
        );
    }
}
