/*
 * Stand-in for the 2D physics engine the game was written against: a world of bodies and the
 * joints between them. It only holds them; there is no stepping and no collision.
 */
package unnamed;

import java.util.Vector;

public class World {

    private Body[] bodies = new Body[0];
    private Constraint[] constraints = new Constraint[0];

    public World() {
    }

    /** A deep copy: new bodies with their own positions, and joints between the new bodies. */
    public World(World other) {
        bodies = new Body[other.bodies.length];
        for (int i = 0; i < bodies.length; i++) {
            Vector2D p = other.bodies[i].getPosition();
            bodies[i] = new Body(p.getX(), p.getY(), other.bodies[i].getShape());
        }
        constraints = new Constraint[other.constraints.length];
        for (int i = 0; i < constraints.length; i++) {
            Joint joint = (Joint) other.constraints[i];
            Body a = bodies[other.indexOf(joint.bodyA)];
            constraints[i] = new Joint(a, bodies[other.indexOf(joint.bodyB)]);
        }
    }

    /** Builds a world from a level file; PhysicsFileReader describes the format. */
    public static World load(PhysicsFileReader reader) {
        Vector bodies = new Vector();
        Vector joints = new Vector();
        String[] words;
        while ((words = reader.nextLine()) != null) {
            // A bad number throws NumberFormatException, a joint to a body not defined above
            // ArrayIndexOutOfBoundsException.
            if (words[0].equals("body") && words.length == 5) {
                Shape shape = new Shape(Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                int x = Integer.parseInt(words[1]);
                bodies.addElement(new Body(x, Integer.parseInt(words[2]), shape));
            } else if (words[0].equals("joint") && words.length == 3) {
                Body a = (Body) bodies.elementAt(Integer.parseInt(words[1]));
                Body b = (Body) bodies.elementAt(Integer.parseInt(words[2]));
                joints.addElement(new Joint(a, b));
            } else {
                throw new IllegalArgumentException("bad level line: " + words[0] + " ...");
            }
        }
        World world = new World();
        world.bodies = new Body[bodies.size()];
        bodies.copyInto(world.bodies);
        world.constraints = new Constraint[joints.size()];
        joints.copyInto(world.constraints);
        return world;
    }

    public Body[] getBodies() { return bodies; }
    public int getBodyCount() { return bodies.length; }
    public Constraint[] getConstraints() { return constraints; }
    public int getConstraintCount() { return constraints.length; }

    private int indexOf(Body body) {
        int i = 0;
        while (bodies[i] != body) {
            i++;
        }
        return i;
    }
}
