// EssentialsX stand-in.
package net.ess3.api;

public interface IUser {
	org.bukkit.entity.Player getBase();
}
