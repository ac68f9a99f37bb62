/*
 * Stand-in for the ad SDK the game was written against: the listener side. The answers come from
 * AdLoader, which makes its ads locally (no ad server).
 */
package unnamed;

import java.util.Vector;

/**
 * Gets the answer to AdLoader.requestAds, called on the loader's own thread.
 */
public interface AdListener {

	/**
	 * Element 0 is the ad Image, 1 the click URL (String), 2 unused and 3 the ad text (String).
	 */
	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);
}
