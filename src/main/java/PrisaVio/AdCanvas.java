/*
 * Shows an ad screen. start() builds an AdLoader sized to the canvas with this canvas as listener,
 * requests ads, and starts a 500 ms GameTickTask timer. Until an ad image arrives, paint draws the
 * message and the loading sprite. adsReceived and adsReceivedError stop that timer. They either
 * show the ad with Click and Option commands, or hand control back to the midlet. firstAd decides
 * whether that hand-back and the Option menu lead to restoreScreen (Skip) or midpStop (Exit), and
 * commandAction moves between these command sets.
 */
package PrisaVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdListener;
import unnamed.AdLoader;

public final class AdCanvas extends Canvas implements CommandListener, 
                                                      AdListener {
	
	// Properties for Data Access
	private static AdLoader adLoader;

	// Properties for Ad Display
	private Image adImage = null; // Ad Image
	private Command openCommand; // Command to open the Ad url
	private Command exitCommand; // Command to exit the midlet
	private Command skipCommand; // Command to Skip the Ad
	private Command optionCommand; // Command to Show Option Menu
	private Command optionExitCommand; // Command to Show Option Menu

	private String adUrl; // Url Where the Ad redirects
	
	private String message = "Sample Studio believes in rapid, iterative customer"
		+ " driven development. Please download and try our products! As we are"
		+ " continually updating our products we welcome your suggestions."
		+ " Send feedback to support@studio.example";

	/**
	 * True sends failures and Skip to midlet.restoreScreen; false sends failures and Exit to
	 * midlet.midpStop.
	 */
	boolean firstAd = true; // To keep track of ad location(start/end)

	// Properties for internal use
	Midlet midlet;

	/**
	 * Captured at construction, then refreshed by start() and sizeChanged before paint uses them.
	 */
	int width = getWidth();
	private int height = getHeight();
	
	/**
	 * Non-null only between start() and stopTimer(), which keeps start() from scheduling a second
	 * task.
	 */
	private Timer timer;

	private Font font = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	int counter = 0;
	/**
	 * Left edge of the message text, starting at three quarters of the width; for example, width
	 * 240 gives 180.
	 */
	public int textX = (width * 3) / 4;
	private Image loadingImage;
	public Sprite loadingSprite;
	/**
	 * Twelve frames, matching the twelve equal columns the constructor cuts from the sprite sheet.
	 */
	private int[] frameSequence ={0,1,2,3,4,5,6,7,8,9,10,11};
	
    /**
     * Only updates the stored size; the scaled sprite and any loaded ad keep their earlier
     * dimensions.
     */
    public final void sizeChanged(int width, int height) {
    					this.height = height;
    					this.width = width;
    					}
    					
    // Loads the animated loading sprite
	public AdCanvas(Midlet m) {
		midlet = m;
		try {
			// Each frame's width is truncated before multiplying by twelve, so all frames get the
			// same integer width; for example, width 240 gives 35 per frame and a 420 px sheet.
			int spriteWidth = (int)(width*0.14583333333333334)*12;
			int spriteHeight = (int)(height*0.109375);
			// Any exception from loading or scaling is swallowed, leaving the fields unset.
			loadingImage = Image.createImage("/res/loading.png");
			loadingImage = GameCanvas.scaleImage(loadingImage,spriteWidth,spriteHeight);
			// Frame width is the sheet width divided by twelve, so each column becomes one frame.
			loadingSprite = new Sprite(loadingImage, loadingImage.getWidth()/12,
					loadingImage.getHeight());
			loadingSprite.setFrameSequence(frameSequence);
		} catch (Exception e) {
		}
	}

	// Call this method to show ads
	public final void start(boolean firstAd) {
	    
	    counter = 0;
		width = this.getWidth();
		height = this.getHeight();
		
		this.firstAd = firstAd; // Set this for the location

		// Initialize the Ad Loader class
		adLoader = new AdLoader(
									midlet, // Your midlet object
									Midlet.App_ID, // Your supplied appID
									width, // Display Width of the Ad
									height, // Display Height of the Ad
									this,  // AdListener object
									Midlet.App_Store,
									"true"
									);

		// Get the ads now..
		adLoader.requestAds();
		
		// The first tick comes after 500 ms, then one every 500 ms until stopTimer().
		if(timer == null)
		{
		    timer = new Timer();	
		    timer.schedule(new GameTickTask(this), 500, 500);			
		}		
	}

    // The paint function
	protected final void paint(Graphics g) {
	    
	    // For the "nokia1" store the palette is inverted: white background with black text,
	    // otherwise black with white text.
	    if(Midlet.App_Store.equals("nokia1"))
	    	g.setColor(255, 255, 255);
	    else	
	    	g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);

		g.setFont(font);
        
		if(Midlet.App_Store.equals("nokia1"))
	    	g.setColor(0, 0, 0);
	    else	
	    	g.setColor(255, 255, 255);
		
		// Once an ad image exists it replaces both the message and the loading animation.
		if (adImage != null) {
			g.drawImage(adImage, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
		}
		else
		{
		    g.drawString(message,textX,
				     height/3,Graphics.TOP|Graphics.LEFT);
		    // Width/24 is half of one frame, so the visible frame is centred horizontally.
		    loadingSprite.setPosition(width/2-loadingImage.getWidth()/24,height/2-loadingImage.getHeight()/2);
		    loadingSprite.paint(g);
		}
	}
	
	
	final void stopTimer(){
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
	}

	// Called when ADs have been retrieved
	public final void adsReceived(Vector ads) {
		// Index 0 is read as the ad image and index 1 as its URL.
		adImage = (Image) ads.elementAt(0);
		adUrl = (String) ads.elementAt(1);
		
		if (adImage != null) {
			// On the first ad, Option later leads to Skip; otherwise the Skip command is removed
			// and Option leads to Exit.
			if (firstAd) {
				repaint();
				serviceRepaints();
				openCommand = new Command("Click", Command.OK, 1);
				optionCommand = new Command("Option", Command.OK, 2);
				addCommand(openCommand);
				addCommand(optionCommand);
				this.setCommandListener(this);
			}
			else
			{
			     repaint();
				 serviceRepaints();
				 try{
					 removeCommand(skipCommand);
				 }catch(Exception e){
						System.out.println("Exception in showEndAd "+e);
				 }
				 openCommand = new Command("Click", Command.OK, 1);
				 optionExitCommand = new Command("Option", Command.OK, 2);
				 addCommand(openCommand);
				 addCommand(optionExitCommand);
			     this.setCommandListener(this);
			}
			stopTimer();
		}
		else
		{
		    // A null image is handled exactly like a load error.
		    if (firstAd) {
		    midlet.restoreScreen();
		    } else{
			midlet.midpStop();
			}
			stopTimer();
		}
	}

	// Called when retrieving ads fails
	public final void adsReceivedError(int nErrCode) {
	    if (firstAd) {
		  midlet.restoreScreen();
		} else{
			midlet.midpStop();
		}
		stopTimer();
	}

    // Action when ad is clicked
	public final void commandAction(Command c, Displayable s) {
		// The URL is passed to the platform; a ConnectionNotFoundException is only printed.
		if (c == openCommand) {
			try {
				midlet.platformRequest(adUrl);
			} catch (ConnectionNotFoundException cnfe) {
				System.out.println ("Exception commandAction : " + cnfe);
			}
		}
		// Click and Option are replaced by a single Skip, which returns through restoreScreen.
		if(c == optionCommand)
		{
		    repaint();
			serviceRepaints();
			try{
				removeCommand(openCommand);
				removeCommand(optionCommand);
			}catch(Exception e){
				System.out.println("Exception in showOptionMenu "+e);
			}
			skipCommand = new Command("Skip", Command.CANCEL, 2);
			addCommand(skipCommand);
			this.setCommandListener(this);
		}
		
		// On the end ad, Click and Option are replaced by Exit, which stops the midlet.
		if(c == optionExitCommand)
		{
		    repaint();
			serviceRepaints();
			try{
				removeCommand(openCommand);
				removeCommand(optionExitCommand);
			}catch(Exception e){
				System.out.println("Exception in showOptionMenu "+e);
			}
			exitCommand = new Command("Exit", Command.CANCEL, 2);
			addCommand(exitCommand);
			this.setCommandListener(this);
		}
		
		if(c == skipCommand)
		{
		    midlet.restoreScreen();
		}
		
		if(c == exitCommand)
		{
		    midlet.midpStop();
		}
	}
}
