/*
 * Holds a mutable position, a fixed size and a colour, plus a caught flag; width and height have
 * no setters, so only x, y and the colour can change after construction.
 */
package fr.evtera.pokimini.Model;

/**
 * A box in world units: a falling bullet, or Poki's hitbox. Once caught it stays caught.
 */
public class Item implements IItem {

    private float x;
    private float y;
    private float w;
    private float h;
    private ColorBullet colorB;
    /**
     * Starts false and itemAttrape is its only writer, so the flag can go from false to true but
     * never back.
     */
    private boolean attrape = false;

    public Item(float x, float y, float w, float h, ColorBullet colorB) {

        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.colorB = colorB;
    }

    public float getX() {

        return x;
    }

    public void setX(float x) {

        this.x = x;
    }

    public float getY() {

        return y;
    }

    public void setY(float y) {

        this.y = y;
    }

    public float getW() {

        return w;
    }

    public float getH() {

        return h;
    }

    public ColorBullet getColorB() {

        return colorB;
    }

    public void setColorB(ColorBullet colorB) {

        this.colorB = colorB;
    }

    public boolean isAttrape() {

        return attrape;
    }

    public void itemAttrape() {

        attrape = true;
    }
}
