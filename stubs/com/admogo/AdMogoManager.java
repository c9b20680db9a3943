/* Stand-in for the ad network SDK, which no registry serves: only the members this app calls; its views show nothing. */
package com.admogo;

public class AdMogoManager {
	public static void clear() {
	}
}
