/*
 * Stand-in for the ad SDK the game was written against. There is no ad server: every request
 * makes its ad locally from the request (app id, platform, size) and a running count.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Asks for one ad at a time; requestAds answers the listener on a new thread.
 */
public class AdLoader {

	public static final int ERROR_NO_APP_ID = 1;
	public static final int ERROR_BAD_SIZE = 2;

	public static String adInfo = "Ads made locally by the ad stand-in, no ad server";

	// Shared by all loaders, so two answers never show the same ad.
	private static int adCount = 0;

	private MIDlet midlet;
	private String appId;
	private int width;
	private int height;
	private AdListener listener;
	private String platform;
	private String flag; // callers pass "true" or "false"; its meaning is unknown, so it is unused

	public AdLoader(MIDlet midlet, String appId, int width, int height,
			AdListener listener, String platform, String flag) {
		this.midlet = midlet;
		this.appId = appId;
		this.width = width;
		this.height = height;
		this.listener = listener;
		this.platform = platform;
		this.flag = flag;
	}

	public final void requestAds() {
		new Thread(new Runnable() {
			public void run() {
				answer();
			}
		}).start();
	}

	public final void clickAd(String url) {
		if (url == null)
			return;
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			System.out.println("Exception in clickAd " + e);
		}
	}

	private void answer() {
		if (appId == null || appId.length() == 0) {
			listener.adsReceivedError(ERROR_NO_APP_ID);
			return;
		}
		if (width <= 0 || height <= 0) {
			listener.adsReceivedError(ERROR_BAD_SIZE);
			return;
		}
		int n = nextCount();
		String text = "Ad " + n + " for " + appId;
		Vector ads = new Vector(4);
		ads.addElement(makeImage(n, text));
		ads.addElement("http://ads.example/click?app=" + appId + "&platform=" + platform + "&ad=" + n);
		ads.addElement("");
		ads.addElement(text);
		listener.adsReceived(ads);
	}

	private static synchronized int nextCount() {
		return ++adCount;
	}

	// The ad is as wide as asked and at most 5/6 of that high: 240x320 gives 240x200.
	private Image makeImage(int n, String text) {
		int w = width;
		int h = Math.min(height, w * 5 / 6);
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		// Each channel stays under 128, so the white text is always readable.
		g.setColor((n * 53) % 128, (n * 97) % 128, (n * 29 + 64) % 128);
		g.fillRect(0, 0, w, h);
		g.setColor(255, 255, 255);
		Font font = Font.getDefaultFont();
		g.setFont(font);
		int fh = font.getHeight();
		String size = platform + " " + w + "x" + h;
		if (h >= 2 * fh) {
			g.drawString(text, w / 2, h / 2 - fh, Graphics.HCENTER | Graphics.TOP);
			g.drawString(size, w / 2, h / 2, Graphics.HCENTER | Graphics.TOP);
		} else {
			g.drawString(text, w / 2, (h - fh) / 2, Graphics.HCENTER | Graphics.TOP);
		}
		return img;
	}
}
