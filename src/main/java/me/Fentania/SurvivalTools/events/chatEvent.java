/*
 * Turns '&' colour codes in chat into Minecraft formatting before the message is shown, so '&ahi'
 * displays as green 'hi'.
 */
package me.Fentania.SurvivalTools.events;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class chatEvent implements Listener {
	
	private static Main pl;
	
	public chatEvent(Main plugin) {
		pl = plugin;
	}
	
	
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String msg = e.getMessage();
		String colored = ChatColor.translateAlternateColorCodes('&', msg);
		e.setMessage(colored);
	}

}
