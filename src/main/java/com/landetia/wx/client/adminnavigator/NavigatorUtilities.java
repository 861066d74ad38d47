package com.landetia.wx.client.adminnavigator;

/**
 * Holds business logic for the Navigator component.
 */
public class NavigatorUtilities {
	private static NavigatorUtilities instance;
	
	/**
	 * Gets the singleton instance.
	 * @return the singleton instance.
	 */
	public static NavigatorUtilities getInstance() {
		// The lock makes check-and-create run once and keeps it from overlapping with
		// injectInstance.
		synchronized(NavigatorUtilities.class) {
			if (instance == null) {
				instance = new NavigatorUtilities();
			}
		}
		
		return instance;
	}
	
	/**
	 * Replaces the singleton instance, e.g. with a mock.
	 * @param navigatorUtilities the utilities instance.
	 */
	public static void injectInstance(NavigatorUtilities navigatorUtilities) {
		synchronized(NavigatorUtilities.class) {
			// Later getInstance calls return this object. Passing null makes the next getInstance
			// create a new default instance.
			NavigatorUtilities.instance = navigatorUtilities;
		}
	}
		
	/**
	 * Create a new navigator utilities instance.
	 * Protected, so the class can be extended.
	 */
	protected NavigatorUtilities() {
	}
}
