/*
 * Package-private contract with the single setHome method, which Controller implements.
 */
package fr.evtera.pokimini.controller;

interface IController {
    void setHome();
}
