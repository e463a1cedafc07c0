/*
 * Holds a single process-wide static string that starts empty and can be reassigned by any class.
 */
package com.obneno.dapei;

public class Utils {
	public static String logStringCache = "";
}
