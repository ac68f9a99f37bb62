/*
 * Stand-in for the 2D physics engine the game was written against: the base type of the links
 * between bodies. Joint is the only kind.
 */
package unnamed;

public abstract class Constraint {
}
