/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.google.ads;

public class AdRequest {
	/**
	 * Has fewer codes than the real SDK's ErrorCode.
	 */
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR
	}
}
