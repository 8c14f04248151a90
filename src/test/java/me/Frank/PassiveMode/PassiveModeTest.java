/*
 * Runs the plugin end to end. Each test starts ConsoleServer as a separate JVM on the test class
 * path inside a temporary folder, feeds it console lines and checks the printed output in order.
 * Within one test, passive.yml and the edited config.yml stay in that folder between runs, which
 * lets tests check state that survives a restart.
 */
package me.Frank.PassiveMode;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Lines (split at ;) typed to the console server in a new folder; edits ("Key: value" or "Key" to drop) in its config.yml.
class PassiveModeTest {
	@TempDir Path dir;

	/**
	 * Reading the whole output blocks until the server process exits.
	 */
	String run(String lines, String... edits) throws Exception {
		edit(edits);
		return new String(start(lines).getInputStream().readAllBytes());
	}

	Process start(String lines) throws Exception {
		Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "console.ConsoleServer").directory(dir.toFile()).redirectErrorStream(true).start();
		// stop is always appended and stdin closed, so the server loop ends and the output stream
		// closes.
		server.getOutputStream().write((lines.replace(';', '\n') + "\nstop\n").getBytes());
		server.getOutputStream().close();
		return server;
	}

	Path file(String name) {
		return dir.resolve("plugins/PassiveMode/" + name);
	}

	void edit(String... edits) throws Exception {
		Files.createDirectories(file(""));
		// After the first edit, the copy in the server folder is the base, so earlier edits in the
		// same test stay.
		String text = Files.readString(Files.exists(file("config.yml")) ? file("config.yml") : Path.of("src/main/resources/config.yml"));
		for (String edit : edits) {
			// Each edit replaces the whole line whose key matches; an edit with no colon deletes
			// that line, so "PassiveWhileAfk" removes the key, which the starts test expects the
			// plugin to report as outdated.
			text = text.replaceAll("(?m)^" + edit.split(":")[0] + ":.*\n", edit.contains(":") ? edit + "\n" : "");
		}
		Files.writeString(file("config.yml"), text);
	}

	/**
	 * Each search starts at the index where the previous part began, so the parts must appear in
	 * this order.
	 */
	static void seen(String out, String... inOrder) {
		int at = 0;
		for (String part : inOrder) {
			assertTrue((at = out.indexOf(part, at)) >= 0, part + " not in:\n" + out);
		}
	}

	@Test
	void starts() throws Exception {
		String out = run("join Red;Red /passive");
		seen(out, "PassiveMode has been enabled!", "Essentials dependency found.", "[Red] Becoming passive", "PassiveMode has been disabled!");
		assertTrue(Files.exists(file("passive.yml")) && !out.contains("outdated"));
		assertTrue(run("", "PassiveWhileAfk").contains("is outdated"));
	}

	@Test
	void togglesAtOnce() throws Exception {
		seen(run("join Red;Red /passive", "CooldownActive: false"), "[Red] You are now passive", "[Red] sound UI_BUTTON_CLICK");
		assertTrue(Files.readString(file("passive.yml")).contains("PassiveState: true"));
		seen(run("join Red;Red /passive"), "[Red] You are no longer");
		seen(run("join Blue passivemode.cooldownbypass;Blue /passive", "CooldownActive: true"), "[Blue] You are now");
	}

	@Test
	void cooldown() throws Exception {
		// With CooldownTime 1, the look does not stop the change, so Red is still hurt before the
		// second passes and is passive after it; the third attempt is stopped by the move.
		String out = run("join Red;join Blue;Red /passive;Red /passive;look Red;hit Blue Red;wait 1;hit Blue Red;Red /passive;move Red 1 0 0;wait 1;hit Blue Red", "CooldownTime: 1", "PVPCooldown: false");
		seen(out, "Becoming passive", "FIREWORK", "already changing", "Red hurt", "now passive", "Red not hurt", "Leaving", "ZOMBIE", "GLASS_BREAK", "You moved!", "Red not hurt");
		assertFalse(out.contains("no longer"));
		// With CanLookDuringCooldown false, a look alone cancels the change.
		assertFalse(run("join Red;Red /passive;look Red;wait 1", "CanLookDuringCooldown: false").contains("now passive"));
	}

	@Test
	void permissions() throws Exception {
		edit("RequiresPermission: true", "CooldownActive: false");
		Process server = start("join Admin passivemode.passive passive.reload;join Red;wait 2;Red /passive;console /passive;Red /passive reload;Admin /passive reload;Admin /passive");
		// passive.yml appearing shows the plugin is enabled; the wait 2 line holds the server so
		// this edit lands before Admin's reload reads it.
		while (!Files.exists(file("passive.yml"))) {
			Thread.sleep(10);
		}
		edit("PassiveEnterMessage: Edited");
		seen(new String(server.getInputStream().readAllBytes()), "[Red] You do not", "[console] Error: This command must be used by a player",
				"[Red] You do not", "Successfully reloaded", "[Admin] Edited");
	}

	@Test
	void passiveAfterRestartAndReload() throws Exception {
		run("join Red;Red /passive", "CooldownActive: false");
		// Red's passive state from the previous run is read back after the restart.
		seen(run("join Red;join Blue;wait 2;hit Blue Red;wait 1"), "Red not hurt", "[Red] You are passive.");
		// reload disables and re-enables the plugin, and Red must stay protected afterwards.
		String out = run("join Red;join Blue;wait 3;reload;hit Blue Red", "RecievePassiveJoinMessage: false");
		assertTrue(out.contains("Red not hurt") && !out.contains("You are passive."));
	}

	@Test
	void afk() throws Exception {
		seen(run("join Red;afk Red;afk Red", "CooldownActive: false"), "now passive", "no longer");
		seen(run("join Red;afk Red;wait 1;afk Red;wait 1", "CooldownActive: true", "CooldownPassiveAfterAfk: 1"), "Becoming passive", "now passive", "Leaving", "no longer");
	}

	@Test
	void passiveTakesNoPartInPvp() throws Exception {
		seen(run("join Red;join Blue;Red /passive;hit Blue Red;shoot Blue Red;hit Red Blue", "CooldownActive: false"),
				"[Blue] That player is passive", "Red not hurt", "[Blue] That player is passive", "Red not hurt", "[Red] You are passive and cannot", "Blue not hurt");
	}

	@Test
	void pvpCooldown() throws Exception {
		seen(run("join Red;join Blue;hit Red Blue;Red /passive;Blue /passive;wait 2;Red /passive", "CooldownActive: false", "PVPCooldownLength: 1"),
				"Blue hurt", "[Red] You fought", "[Blue] You fought", "[Red] You are now");
		// The PVPCooldownLength 1 edit from the first run still applies here; Blue's move stops
		// the change, and the hit refuses the later attempt.
		seen(run("join Blue;join Green;Blue /passive;hit Green Blue;move Blue 1 0 0;Blue /passive", "CooldownActive: true"), "You moved!", "[Blue] You fought");
	}

	@Test
	void lava() throws Exception {
		// Blue's pour at 5 0 0 is player-placed, so passive Red is spared there; lava from the
		// lava line at 6 0 0 burns Red.
		seen(run("join Red;join Blue;Red /passive;pour Blue 5 0 0;move Red 5 0 0;move Blue 5 0 0;lava 6 0 0;move Red 6 0 0", "CooldownActive: false"),
				"Red not burned", "Blue burns", "Red burns");
	}

	@Test
	void tab() throws Exception {
		// Only Admin, who holds passive.reload, gets the suggestion, and a second argument gets
		// none.
		assertTrue(run("join Admin passive.reload;join Red;tab Admin /passive re;tab Red /passive re;tab Admin /passive reload re").contains("suggestions: reload\nsuggestions: \nsuggestions: \n"));
	}
}
