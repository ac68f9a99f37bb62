/*
 * Runs a full-screen ad: the constructor starts an AdRunner thread, loadAd asks an AdLoader for
 * ads, and adsReceived stores the result. loadIcons must run first, because it records the screen
 * size that loadAd, drawAd and handlePointer use. drawAd centres the ad with a click button and a
 * close button, and keys or taps pick between them. Either choice puts GameScreen back in
 * STATE_PLAY and hides the ad.
 */
package PrisaVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FullScreenAd implements unnamed.AdListener {
	private Midlet midlet;
	private unnamed.AdLoader adLoader;
	
	/**
	 * Static and shared; drawAd and handlePointer read its size, so they need it to be non-null.
	 */
	public static Image adImage = null;     
    /**
     * Holds an ad that arrived while another is still in adImage; it is only moved across by a
     * later adsReceived call.
     */
    private static Image pendingImage = null; 
    
	private static Image clickIcon, closeIcon;
	
	private static Image clickIconSelected, closeIconSelected;
	
    /**
     * 1 means the click button has focus, 2 the close button.
     */
    private int focusIndex = 1;
	
	
	private static int buttonCount = 3;
	private int screenWidth, screenHeight;
	private boolean active = true;
	private String clickUrl = "";
	private String pendingClickUrl = "";
	
	public FullScreenAd(Midlet midlet){
		this.midlet = midlet;
		new Thread(new AdRunner(this)).start();
	}
	
	public final void loadAd() {
		// A request also goes out while an ad is showing if the pending slot is empty, so a spare
		// ad can be fetched.
		if (adImage == null || pendingImage == null) {
			// Before loadIcons has run, both screen sizes passed here are still 0.
			adLoader = new unnamed.AdLoader(midlet, Midlet.App_ID, screenWidth, screenHeight, this, Midlet.App_Store, "false");
		    adLoader.requestAds();
		    System.out.println("IN GETAD");
		}		
	}
	
	public final void loadIcons(int width , int height){
		
		this.screenHeight = height;
		this.screenWidth = width;
		
		try {

			// All four icons are scaled to 50x50; if any load fails, that icon and those after it
			// stay null and only a message is printed.
			clickIcon = GameCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/click.png"), 50,
					50);
			closeIcon = GameCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/close.png"), 50,
					50);
			
			clickIconSelected = GameCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/click1.png"),
					50, 50);
			closeIconSelected = GameCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/close1.png"),
					50, 50);
		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error");
		}
	}
	
	public final void drawAd(Graphics g) {
		System.out.println("IN AD DRAW");
		g.drawImage(adImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		
		if(this.focusIndex == 1){
			// The click icon's top is half an icon above the ad's bottom edge, and the close
			// icon's bottom is half an icon below its top edge; with screenHeight 320, an ad 200
			// high and 50-pixel icons, these give 235 and 85.
			g.drawImage(clickIconSelected, this.screenWidth, (screenHeight+adImage.getHeight()-clickIcon.getHeight())/2, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(closeIcon, 0, (screenHeight-adImage.getHeight()+clickIcon.getHeight())/2, Graphics.LEFT | Graphics.BOTTOM);
		}
		else{
			g.drawImage(clickIcon, this.screenWidth, (screenHeight+adImage.getHeight()-clickIcon.getHeight())/2, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(closeIconSelected, 0, (screenHeight-adImage.getHeight()+clickIcon.getHeight())/2, Graphics.LEFT | Graphics.BOTTOM);
		}
	}
	
	protected final void handleKey(int keyCode) {
		if(active){
			// Outside the ad state, keys go straight to the game screen.
			if (GameScreen.gameState == GameScreen.STATE_AD) {
				switch (keyCode) {
				// select key
				case -5:
					if(this.focusIndex == 1)
						openClickUrl();
					else
						closeAd();		
					break;

				// navigation keys toggle the focused button
				case -2:
					if(this.focusIndex == 1)
						this.focusIndex = 2;
					else
						this.focusIndex = 1;				
					break;
					
				case -1:
					if(this.focusIndex == 1)
						this.focusIndex = 2;
					else
						this.focusIndex = 1;				
					break;
					
				// left soft key
				case -6:
					System.out.println("Key Working");
					break;
					
				// right soft key
				case -7:
					break;
					
				}
			} else {
				midlet.gameScreen.keyPressed(keyCode);
			}

		}
	}
	
	public final void handlePointer(int x, int y) {
		
		// The bounds are strict and follow the drawn icons. With the numbers above, the click-icon
		// hit area is x 191..239 and y 236..284, and the close-icon one x 1..49 and y 36..84.
		if(x < this.screenWidth && x > this.screenWidth - clickIcon.getWidth() && y > (this.screenHeight+adImage.getHeight()-clickIcon.getHeight())/2 && y < (this.screenHeight+adImage.getHeight()+clickIcon.getHeight())/2)
			openClickUrl();
			
		if(x < closeIconSelected.getWidth() && x > 0 && y > (this.screenHeight-adImage.getHeight()-clickIcon.getHeight())/2 && y < (this.screenHeight-adImage.getHeight()+clickIcon.getHeight())/2)
			closeAd();
		
	}
	
	private void openClickUrl() {
		try {
			// adImage is cleared only if the platform accepts the request; if it throws, the ad is
			// kept, but the game still returns to play below.
			midlet.platformRequest(clickUrl);
	    	adImage = null;
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
		GameScreen.gameState = GameScreen.STATE_PLAY;
		GameScreen.repaintRequested = true;
		GameScreen.adVisible = false;
	}
	
	/**
	 * Clearing adImage lets the next adsReceived call move the pending ad in.
	 */
	private static void closeAd(){
		GameScreen.gameState = GameScreen.STATE_PLAY;
		GameScreen.repaintRequested = true;
		GameScreen.adVisible = false;
		adImage = null;
	}

	/**
	 * Errors are ignored, so the current and pending ads stay as they were.
	 */
	public final void adsReceivedError(int errorCode) {
	}
	
	/**
	 * Element 0 is read as the image and element 1 as the click URL. When the first ad arrives,
	 * both slots are empty, so it fills pending and is at once moved into adImage, which empties
	 * pending again. While an ad is showing, a new one waits in pending.
	 */
	public final void adsReceived(Vector rvector) {
	    if (pendingImage == null) {
	      pendingImage = (Image)rvector.elementAt(0);
	      pendingClickUrl = (String)rvector.elementAt(1);
		}

	    if (pendingImage != null && adImage == null) {
	      adImage = pendingImage;
	      clickUrl = pendingClickUrl;

	      pendingImage = null;
	      pendingClickUrl = "";
	    }
	    System.out.println("addImg :"+adImage);
	    System.out.println("addImg1 :"+pendingImage);
	  }
}
