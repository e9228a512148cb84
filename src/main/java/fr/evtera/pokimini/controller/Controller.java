/*
 * Switches the game's screens: building a Controller at once shows a new GameView, and setHome
 * replaces the current screen with a fresh one.
 */
package fr.evtera.pokimini.controller;

import fr.evtera.pokimini.run.PokiMini;
import fr.evtera.pokimini.views.GameView;

public class Controller implements IController {

    public PokiMini game;

    public Controller(PokiMini poki) { 
        
        game = poki;
        setHome();
    }

    @Override
    public void setHome() { 

        game.setScreen(new GameView(this));
    }
}
