/*
 * MIDlet entry point that builds the splash, loading, menu and game screens once and switches the
 * display between them. The static ScreenNo records which screen is current (0 splash, 1 menu, 2
 * game), so that startApp and restoreScreen can bring it back. StartGameScreen resets the game
 * screen, loads a physics world from a resource and installs a new level before showing it.
 */
package PrisaVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.PhysicsFileReader;
import unnamed.World;

public class Midlet extends MIDlet {

    private AdCanvas splashScreen;
    private GameCanvas loadingScreen;
    private MenuScreen menuScreen;
    GameScreen gameScreen;

    public static String App_ID = "";
    public static String App_Store = "";
    public static Midlet instance;
    public static int ScreenNo;   //to show current screen


    public Midlet() {
        // getAppProperty returns null when the descriptor has no such key.
        App_ID = getAppProperty("App-ID");
        App_Store = getAppProperty("Store");
        // Starts at 0, so the first startApp shows the splash.
        this.ScreenNo = 0;
        instance = this;
        this.splashScreen = new AdCanvas(this);
        this.loadingScreen = new GameCanvas(this);
        this.menuScreen = new MenuScreen(this);
        this.gameScreen = new GameScreen(this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    /**
     * Shows the screen that matches ScreenNo.
     */
    public void startApp() {
        // startApp also runs on resume after pauseApp, so ScreenNo brings back the screen last
        // shown rather than the splash.
        if (this.ScreenNo == 0) {
            // Shown before the fetch starts, so that an early answer's screen change stands.
            Display.getDisplay(this).setCurrent(this.splashScreen);
            this.splashScreen.start(true);
        } else if (this.ScreenNo == 1) {
            StartMenuScreen();
        } else if (this.ScreenNo == 2) {
            showGameScreen();
        }
    }

    public void StartMenuScreen() {
        this.ScreenNo = 1;
        Display.getDisplay(this).setCurrent(this.menuScreen);
    }

    public void StartGameScreen() {
        this.ScreenNo = 2;
        this.gameScreen.reset();

        new World();
        // The loaded world is wrapped in a BikeLevel, and that is wrapped in a second one; the
        // second is the one scattered and handed to the game screen.
        BikeLevel lvl = new BikeLevel(World.load(new PhysicsFileReader("/at/emini/StuntBike1.phy")));

        this.gameScreen.prepare();
        this.gameScreen.setStage(1);
        BikeLevel level = new BikeLevel(lvl);
        level.scatterParticles();
        this.gameScreen.setLevel(level);

        Display.getDisplay(this).setCurrent(this.gameScreen);
    }

    public void iOpenUrl(String url) {
        System.out.println("oepn URL" + url);
        try {
            // Errors from platformRequest are ignored, so a URL the device cannot handle does
            // nothing.
            this.platformRequest(url);
        } catch (Exception e) {
        }
    }

    public void midpStop() {
        // notifyDestroyed does not call destroyApp, so it is called here first.
        destroyApp(true);
        notifyDestroyed();
    }

    protected final void restoreScreen() {
        // Any other ScreenNo, including 0, shows the loading screen rather than the splash.
        if (this.ScreenNo == 2) {
            showGameScreen();
        } else if (this.ScreenNo == 1) {
            StartMenuScreen();
        } else {
            Display.getDisplay(this).setCurrent(this.loadingScreen);
        }

    }
    public void constructorMainApp(){
    
    }

    private void showGameScreen() {
        Display.getDisplay(this).setCurrent(this.gameScreen);
    }
}
