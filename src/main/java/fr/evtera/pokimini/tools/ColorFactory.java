/*
 * Maps a colour name to a libGDX Color, picked once in the constructor and returned by getColor.
 * Names must match exactly, including case. An unknown name leaves color null, and a null name
 * throws NullPointerException at the first equals.
 */
package fr.evtera.pokimini.tools;

import com.badlogic.gdx.graphics.Color;

public class ColorFactory {

    Color color;


    public ColorFactory(String colorPick) {

        if (colorPick.equals("red")) {
            
            // Predefined constants are shared Color objects, so changing the returned instance
            // changes them everywhere.
            color = Color.RED;
        }
        else if(colorPick.equals("blue")){
            
            color = Color.BLUE;
        }
        else if (colorPick.equals("black")) {
            
            color = Color.BLACK;
        }
        else if (colorPick.equals("white")) {
            
            color = Color.WHITE;
        }
        else if (colorPick.equals("green")) {
            
            color = Color.GREEN;
        }
        else if (colorPick.equals("cyan")) {
            
            color = Color.CYAN;
        }
        else if(colorPick.equals("gray")){
        	
        	// gray maps to LIGHT_GRAY, not Color.GRAY.
        	color = Color.LIGHT_GRAY;
        }
        else if(colorPick.equals("gray-light")){
        	
        	// Custom colours divide 0–255 channel values by 255f to reach the 0–1 range libGDX
        	// uses, e.g. 230/255f is about 0.902.
        	color = new Color(230/255f,230/255f,230/255f,1f);
        }
        else if(colorPick.equals("orange")){
        	
        	color = Color.ORANGE;
        }
        else if(colorPick.equals("green-light")){
        	
        	color = new Color(124/255f,171/255f,65/255f,1f);
        }
        else if(colorPick.equals("yellow")){
        	
        	color = new Color(244/255f,254f/255f,107/255f,1f);
        }
    }
    public Color getColor() {

        return color;
    }
}
