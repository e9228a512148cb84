/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package fr.evtera.pokimini.Model;

public interface IItem {
}
