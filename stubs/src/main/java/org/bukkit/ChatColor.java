// Stand-in for the Bukkit API: colour codes in text.
package org.bukkit;

public class ChatColor {

	/** Turns each altColorChar that stands before a colour or format code into §. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i + 1 < chars.length; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				chars[i] = '§';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
