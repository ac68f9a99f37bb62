/*
 * Stand-in for the 2D physics engine the game was written against: the shape of a body.
 */
package unnamed;

public class Shape {

    private final int type;
    private final int inverseMassFX;

    Shape(int type, int inverseMassFX) {
        this.type = type;
        this.inverseMassFX = inverseMassFX;
    }

    public int getType() { return type; }
    public int getInverseMassFX() { return inverseMassFX; }
}
