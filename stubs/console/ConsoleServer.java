// Stand-in for a Minecraft server: loads PassiveMode here; typed lines play its players.
package console;

import java.lang.reflect.Method;
import java.util.*;

import com.earth2me.essentials.Essentials;
import net.ess3.api.events.AfkStatusChangeEvent;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler, World {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, Person> players = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final Set<Block> lava = new HashSet<>();
	private JavaPlugin plugin;
	private long tick;

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		Bukkit.setServer(server);
		server.plugins.put("Essentials", new Essentials());
		server.enable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().trim().split("\\s+");
			if (w[0].equals("stop")) break;
			try {
				if (!w[0].isEmpty()) server.run(w);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.plugin.onDisable();
	}

	private void enable() throws Exception {
		Map<String, String> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugins.put(description.get("name"), plugin);
		plugin.onEnable();
	}

	private void run(String[] w) throws Exception {
		String[] rest = Arrays.copyOfRange(w, Math.min(w.length, w[0].equals("tab") ? 3 : 2), w.length);
		switch (w[0]) {
		case "join" -> {
			players.put(w[1], new Person(w[1], Set.of(rest)));
			callEvent(new PlayerJoinEvent(player(w[1]), null));
		}
		case "tab" -> System.out.println("suggestions: " + String.join(" ", command(w[2]).tabComplete(sender(w[1]), w[2].substring(1), rest)));
		case "move", "look" -> {
			Person p = player(w[1]);
			Location to = w[0].equals("move") ? location(w, 2) : p.location;
			callEvent(new PlayerMoveEvent(p, p.location, to));
			p.location = to;
			if (w[0].equals("move") && lava.contains(to.getBlock())) hurt(new EntityDamageEvent(p, DamageCause.LAVA, 4), p.name + " burns in lava", p.name + " not burned");
		}
		case "hit", "shoot" -> {
			Person a = player(w[1]), b = player(w[2]);
			boolean hit = w[0].equals("hit");
			hurt(new EntityDamageByEntityEvent(hit ? a : new Arrow(a), b, hit ? DamageCause.ENTITY_ATTACK : DamageCause.PROJECTILE, 1), b.name + " hurt by " + a.name, b.name + " not hurt by " + a.name);
		}
		case "pour" -> {
			PlayerBucketEmptyEvent pour = new PlayerBucketEmptyEvent(player(w[1]), location(w, 2).getBlock(), Material.LAVA_BUCKET);
			callEvent(pour);
			if (!pour.isCancelled()) lava.add(pour.getBlock());
		}
		case "lava" -> lava.add(location(w, 1).getBlock());
		case "afk" -> {
			Person p = player(w[1]);
			callEvent(new AfkStatusChangeEvent(() -> p, p.afk = !p.afk));
		}
		case "wait" -> {
			// Scheduled tasks run only during wait lines, not while other lines are handled,
			// unlike a server that ticks all the time.
			for (long end = tick + 20L * Integer.parseInt(w[1]); tick < end;) {
				Thread.sleep(50);
				tick++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.getOrDefault(task, tick + 1) <= tick && tasks.remove(task) != null) task.run();
				}
			}
		}
		case "reload" -> {
			plugin.onDisable();
			handlers.clear();
			tasks.clear();
			enable();
		}
		default -> {
			if (w.length < 2 || !w[1].startsWith("/")) throw new IllegalArgumentException("unknown line");
			command(w[1]).execute(sender(w[0]), w[1].substring(1), rest);
		}
		}
	}

	private void hurt(EntityDamageEvent damage, String hurt, String spared) {
		callEvent(damage);
		System.out.println(damage.isCancelled() ? spared : hurt);
	}

	private PluginCommand command(String typed) {
		return Objects.requireNonNull(plugin.getCommand(typed.substring(1)), "unknown command");
	}

	private CommandSender sender(String name) {
		return !name.equals("console") ? player(name) : new CommandSender() {
			public String getName() { return name; }
			public boolean hasPermission(String permission) { return true; }
			public void sendMessage(String message) { say(name, message); }
		};
	}

	private Person player(String name) {
		return Objects.requireNonNull(players.get(name), name + " is not online");
	}

	private Location location(String[] w, int i) {
		return new Location(this, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private static void say(String name, String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
	}

	public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
	public PluginManager getPluginManager() { return this; }
	public BukkitScheduler getScheduler() { return this; }
	public Plugin getPlugin(String name) { return plugins.get(name); }

	public Block getBlockAt(Location l) {
		return new Spot(Math.floor(l.getX()), Math.floor(l.getY()), Math.floor(l.getZ()));
	}

	// in the order of their priority
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
		}
		handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			try {
				if (((Method) handler[1]).getParameterTypes()[0].isInstance(event)) ((Method) handler[1]).invoke(handler[0], event);
			} catch (ReflectiveOperationException e) {
				// A handler that throws stops the remaining handlers and fails the line, where
				// Bukkit logs the error and goes on.
				throw new IllegalStateException(e.getCause());
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		// Tasks are keyed by their Runnable, so scheduling the same one again moves it rather than
		// adding a second run as Bukkit would.
		tasks.put(task, tick + delay);
		return () -> tasks.remove(task);
	}

	private record Spot(double x, double y, double z) implements Block {}

	private record Arrow(Player getShooter) implements Projectile {
		public Location getLocation() { return getShooter.getLocation(); }
		/**
		 * Gives a new UUID on each call, where a Bukkit entity keeps one.
		 */
		public UUID getUniqueId() { return UUID.randomUUID(); }
	}

	// An offline-mode server makes a player's UUID from its name.
	private class Person implements Player {
		final String name;
		final Set<String> permissions;
		Location location = new Location(ConsoleServer.this, 0, 0, 0);
		boolean afk;

		Person(String name, Set<String> permissions) { this.name = name; this.permissions = permissions; }
		public String getName() { return name; }
		public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
		public Location getLocation() { return location; }
		public boolean hasPermission(String permission) { return permissions.contains(permission); }
		public void sendMessage(String message) { say(name, message); }
		public void playSound(Location location, Sound sound, float volume, float pitch) { say(name, "sound " + sound); }
	}
}
