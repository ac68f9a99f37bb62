/*
 * Stand-in for the 2D physics engine the game was written against: a joint between two bodies.
 * Its points are where the bodies are at the time of the call.
 */
package unnamed;

public class Joint extends Constraint {

    final Body bodyA;
    final Body bodyB;

    Joint(Body bodyA, Body bodyB) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
    }

    public Vector2D getPointA() {
        return new Vector2D(bodyA.getPosition().getX(), bodyA.getPosition().getY());
    }

    public Vector2D getPointB() {
        return new Vector2D(bodyB.getPosition().getX(), bodyB.getPosition().getY());
    }
}
