/*
 * A test MIDlet that shows a form for fetching and clicking ads. The constructor makes an AdLoader
 * with a fixed app id and a 240x320 size and registers itself as the listener. startApp fills the
 * form and shows it. "Get New Ads" clears the form and requests ads, adsReceived shows the result
 * and keeps its URL, and "Click" passes that URL back to the loader.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdLoader;
import unnamed.AdListener;

public class MoonglabsAdsTest extends MIDlet implements CommandListener,
    AdListener {
  private Display display;

  public Form form;

  private Command getNewAdsCommand;

  private Command clickCommand;

  private Command exitCommand;

  private AdLoader adLoader = null;

  private String clickUrl = null;

  public MoonglabsAdsTest() {
    adLoader = new AdLoader(this, "YOUR_APP_ID",
        240, 320, this, "Other", "false");
	form = new Form("Get Ads");
    getNewAdsCommand = new Command("Get New Ads", Command.OK, 2);
    clickCommand = new Command("Click", Command.ITEM, 2);
	exitCommand = new Command("exit", Command.EXIT, 2);

  }

  public void startApp() {
    display = Display.getDisplay(this);
    form.append(AdLoader.adInfo);
    form.append("Brightfern");
    form.addCommand(getNewAdsCommand);
    form.addCommand(clickCommand);
	form.addCommand(exitCommand);
    form.setCommandListener(this);
	display.setCurrent(form);
	
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }

  public void commandAction(Command c, Displayable d) {
    if (c == getNewAdsCommand) {
      form.deleteAll();
      adLoader.requestAds();
    } else if (c == clickCommand) {
      // clickUrl is null until the first ad has been received.
      adLoader.clickAd(clickUrl);
    } else if (c == exitCommand) {
      notifyDestroyed();
    }
  }

  /**
   * Index 0 is read as the image, 1 as the URL and 3 as the text. The image and text are read
   * before deleteAll, so a short vector or a wrong type leaves the form as it was, and the
   * exception is swallowed. If there is no image, the text is shown instead.
   */
  public void adsReceived(Vector rvector) {
    try {
    	Image adImg = (Image)rvector.elementAt(0);
        String adText = (String) rvector.elementAt(3);
        form.deleteAll();
        
        if (adImg != null){
        	form.append(adImg);
        } else {
        	form.append(adText);
        }
        clickUrl = (String)rvector.elementAt(1);
        form.append(AdLoader.adInfo);
        if (adImg != null) form.append("image size " + adImg.getHeight());
        display.setCurrent(form);
    } catch (Exception e) {
      return;
    }
  }

  /**
   * Errors are ignored; the form keeps whatever it showed before.
   */
  public void adsReceivedError(int err) {
  }
}
