/*
 * Two plain enum constants, DROITE and GAUCHE, with no fields or behaviour.
 */
package fr.evtera.pokimini.Model;

public enum Direction {
    DROITE,
    GAUCHE;
}
