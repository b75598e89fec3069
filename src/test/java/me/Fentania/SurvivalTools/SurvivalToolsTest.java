package me.Fentania.SurvivalTools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

class SurvivalToolsTest {

	static void assertSent(String expected, String sent) {
		assertTrue(sent.contains(expected), sent);
	}

	@Test
	void enableWritesTheDefaultsAndDataFilesAndRegistersTheCommands() throws Exception {
		// With null, no config.yml exists before the start, so these values are the defaults the
		// plug-in wrote.
		TestServer s = new TestServer(null);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(TestServer.DATA, "config.yml"));
		assertEquals(150, config.getInt("economy.startingbalance"));
		assertEquals(3, config.getInt("warps.maxwarps"));
		assertEquals(15, config.getInt("economy.earnings.mineore.diamond_ore"));
		assertEquals(2, config.getInt("economy.earnings.killmobs.zombie"));
		for (String file : new String[] { "Economy/balances.yml", "Warps/warps.yml", "ChestShops/chestShops.yml" }) {
			assertTrue(new File(TestServer.DATA, "Data/" + file).exists(), file);
		}
		for (String command : new String[] { "pay", "balance", "setwarp", "sethome", "home", "warp", "warps", "delwarp", "colors" }) {
			// The dispatcher replies "Unknown command" when plugin.yml lacks the name and
			// "internal error" when running the command throws, so any other non-empty reply shows
			// the command is declared and handled.
			String sent = s.run("/" + command);
			assertFalse(sent.isEmpty() || sent.contains("Unknown command") || sent.contains("internal error"), command + ": " + sent);
		}
	}

	@Test
	void firstJoinBroadcastsAndSetsTheStartingBalanceOnce() throws Exception {
		TestServer s = new TestServer(null);
		String sent = s.run("join Steve");
		assertSent("[Steve] §6Welkom §eSteve", sent);
		assertSent("\n§eSteve§6 joined for the first time.", sent);
		assertEquals(150, s.balance("Steve"));
		// Only the welcome follows a quit and a second join, and the balance stays 150, so the
		// broadcast and the starting money come once per player.
		sent = s.run("quit Steve", "join Steve");
		assertEquals("[Steve] §6Welkom §eSteve\n", sent);
		assertEquals(150, s.balance("Steve"));
	}

	@Test
	void balanceShowsOwnOthersAndTheConsoles() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "join Alex");
		assertSent("[Steve] §aYour current balance is §b€150", s.run("Steve /balance"));
		assertSent("[Steve] §aThe current balance of §bAlex §ais §b€150", s.run("Steve /balance Alex"));
		assertEquals("§aYour wealth is infinite!\n", s.run("/balance"));
	}

	@Test
	void payMovesMoneyAndTheConsolePaysFromTheBank() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "join Alex");
		// Steve pays 20, so 150 - 20 = 130 and 150 + 20 = 170; the console's /pay then adds 5 to
		// Alex, giving 175.
		assertSent("[Alex] You received €20 from Steve", s.run("Steve /pay Alex 20"));
		assertEquals(130, s.balance("Steve"));
		assertEquals(170, s.balance("Alex"));
		assertSent("[Alex] §aYou received §b€5 from the bank", s.run("/pay Alex 5"));
		assertEquals(175, s.balance("Alex"));
	}

	@Test
	void homeTakesThePlayerBackInWholeBlocks() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "Steve move world 10.7 70 -3.5 90 10", "Steve /sethome", "Steve move world_nether 0 0 0");
		assertSent("[Steve] §aYou were teleported to your home", s.run("Steve /home"));
		// The expected 10.0 and -3.0 drop the fractions toward zero, unlike setwarp below, where
		// 10.6 becomes 11.
		assertEquals("world 10.0 70.0 -3.0 yaw 90.0 pitch 10.0", s.location("Steve"));
	}

	@Test
	void setwarpSavesRoundedAndWarpTeleportsThere() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "Steve move world 10.6 64 -3.5", "Steve /setwarp mine", "Steve move world 0 64 0");
		// 10.6 is saved as 11 and -3.5 as -3, the nearest block with a half rounded up, and the
		// teleport keeps the spawn facing of yaw 0 pitch 0.
		assertEquals(11, s.warps().getInt("warps.Steve.warps.mine.location.x"));
		assertEquals(-3, s.warps().getInt("warps.Steve.warps.mine.location.z"));
		assertSent("[Steve] §aYou were teleported to §bmine", s.run("Steve /warp mine"));
		assertEquals("world 11.0 64.0 -3.0 yaw 0.0 pitch 0.0", s.location("Steve"));
	}

	@Test
	void warpsListsTheWarpNames() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "Steve /setwarp mine", "Steve /setwarp farm");
		assertEquals("[Steve] §aYour warps are: §b[mine, farm]\n", s.run("Steve /warps"));
	}

	@Test
	void delwarpRemovesTheWarp() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "Steve /setwarp mine", "Steve /setwarp farm");
		assertSent("[Steve] §aYour warp called §bmine§a has been deleted.", s.run("Steve /delwarp mine"));
		assertFalse(s.warps().contains("warps.Steve.warps.mine"));
		assertEquals("[Steve] §aYour warps are: §b[farm]\n", s.run("Steve /warps"));
	}

	@Test
	void colorsSendsTheLegend() throws Exception {
		TestServer s = new TestServer(null);
		assertEquals("§0&0§1&1§0&0§2&2§3&3§4&4§5&5§6&6§7&7§8&8§9&9§a&a§b&b§c&c§d&d§e&e§f&f\n"
				+ "&k: §ksomething §r-- &r: reset -- §l&l§r§m&m§r§n&n§r§o&o\n", s.run("/colors"));
	}

	@Test
	void chatTurnsColourCodesIntoColours() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "join Alex");
		// Alex sees the server's broadcast after the plug-in's chat handler turned &a into §a.
		assertSent("[Alex] <Steve> §ahi", s.run("Steve chat &ahi"));
	}

	/** Another plug-in that cancels every break, as a protection plug-in does in a guarded area. */
	public static class Protection implements Listener {
		@EventHandler
		public void onBlockBreak(BlockBreakEvent e) {
			e.setCancelled(true);
		}
	}

	@Test
	void miningAnOrePaysAndStoneOrACancelledBreakPaysNothing() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve");
		// Diamond ore earns its default 15, so 150 + 15 = 165; stone earns nothing and sends
		// nothing.
		assertSent("[Steve] §aYou received §b€15.0§a for mining §bdiamond_ore", s.run("Steve break diamond_ore"));
		assertEquals(165, s.balance("Steve"));
		assertEquals("", s.run("Steve break stone"));
		// Protection is registered after the plug-in and cancels the break, and the balance must
		// stay 165, so the plug-in's handler has to leave a cancelled break unpaid.
		s.server.getPluginManager().registerEvents(new Protection(), null);
		assertEquals("", s.run("Steve break diamond_ore"));
		assertEquals(165, s.balance("Steve"));
	}

	@Test
	void killingPaysTheKillingPlayerOnly() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "join Alex");
		// A zombie pays 2 and a player 25, so Steve ends at 150 + 2 + 25 = 177.
		assertSent("[Steve] §aYou received §b€2.0§a for killing §bzombie", s.run("Steve kill zombie"));
		assertSent("[Steve] §aYou received §b€25.0§a for killing §bplayer", s.run("Steve kill Alex"));
		assertEquals(177, s.balance("Steve"));
		// A zombie that died without killedBy has no killer or damage cause, and must pay no one.
		s.server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(EntityType.ZOMBIE)));
		assertEquals(177, s.balance("Steve"));
	}

	@Test
	void payRefusesUnknownSelfNegativeTooMuchAndWrongArguments() throws Exception {
		TestServer s = new TestServer(null);
		s.run("join Steve", "join Alex");
		// Steve may not pay himself; he gets the same reply as for Bob, who never joined.
		assertEquals("[Steve] §cCould not find player §eBob\n", s.run("Steve /pay Bob 5"));
		assertEquals("[Steve] §cCould not find player §eSteve\n", s.run("Steve /pay Steve 5"));
		assertEquals("[Steve] §cYou can not pay a negative amount\n", s.run("Steve /pay Alex -5"));
		// 151 is one more than Steve's 150; a missing or non-numeric amount gets the usage line,
		// and neither balance moves.
		assertEquals("[Steve] §cYou don't have enough money to pay §eAlex§c. You have §e€150.0\n", s.run("Steve /pay Alex 151"));
		assertEquals("[Steve] §cPlease use: §e/pay <player> <amount>\n", s.run("Steve /pay Alex"));
		assertEquals("[Steve] §cPlease use: §e/pay <player> <amount>\n", s.run("Steve /pay Alex five"));
		assertEquals(150, s.balance("Steve"));
		assertEquals(150, s.balance("Alex"));
	}

	@Test
	void setwarpRefusesDuplicatesAndTheLimitAndChargesEachWarp() throws Exception {
		// The owner's file sets only the warp limit and cost, so the starting 150 still applies:
		// each warp leaves 150 - 60 = 90, then 30, and the refused duplicate costs nothing.
		TestServer s = new TestServer("warps:\n  maxwarps: 2\n  warpcreatecost: 60\n");
		s.run("join Steve", "Steve /setwarp mine");
		assertEquals(90, s.balance("Steve"));
		assertEquals("[Steve] §cYou already have a warp with this name\n", s.run("Steve /setwarp mine"));
		s.run("Steve /setwarp farm");
		assertEquals(30, s.balance("Steve"));
		assertEquals("[Steve] §cYou have reached the maximum amount of warps (§e2§c)\n", s.run("Steve /setwarp cave"));
		// Deleting farm frees a slot under the limit of 2, but 30 is below the 60 a warp costs, so
		// cave is refused and never saved.
		s.run("Steve /delwarp farm");
		assertEquals("[Steve] §cYou don't have enough money to create a warp. You need: §e€60.0\n", s.run("Steve /setwarp cave"));
		assertFalse(s.warps().contains("warps.Steve.warps.cave"));
	}

	@Test
	void homeAndWarpChargeAndStayPutWithoutEnoughMoney() throws Exception {
		// Home costs 100 and a warp 40, so 150 - 100 = 50, then 50 - 40 = 10; each move away first
		// makes the teleport back visible.
		TestServer s = new TestServer("warps:\n  homecost: 100\n  warpcost: 40\n");
		s.run("join Steve", "Steve /sethome", "Steve /setwarp mine", "Steve move world 5 64 5");
		s.run("Steve /home");
		assertEquals(50, s.balance("Steve"));
		s.run("Steve move world 5 64 5", "Steve /warp mine");
		assertEquals(10, s.balance("Steve"));
		s.run("Steve move world 5 64 5");
		// With 10 left both teleports are refused, so the player stays at 5, 64, 5 and nothing is
		// charged.
		assertEquals("[Steve] §cYou don't have enough money to teleport home. You need: §e€100.0\n", s.run("Steve /home"));
		assertEquals("[Steve] §cYou don't have enough money to warp. You need: §e€40.0\n", s.run("Steve /warp mine"));
		assertEquals("world 5.0 64.0 5.0 yaw 0.0 pitch 0.0", s.location("Steve"));
		assertEquals(10, s.balance("Steve"));
	}

	@Test
	void playerCommandsRefuseTheConsole() throws Exception {
		TestServer s = new TestServer(null);
		for (String command : new String[] { "/sethome", "/setwarp mine", "/warp mine", "/warps", "/delwarp mine" }) {
			assertSent("§cOnly players can use this command", s.run(command));
		}
		assertEquals("§cYou have to be a player to use this command\n", s.run("/home"));
	}
}
