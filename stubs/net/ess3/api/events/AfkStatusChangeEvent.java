// EssentialsX stand-in.
package net.ess3.api.events;

import net.ess3.api.IUser;

/**
 * Unlike the EssentialsX event, this one cannot be cancelled and has no handler list.
 */
public class AfkStatusChangeEvent extends org.bukkit.event.Event {
	private final IUser affected;
	private final boolean value;

	public AfkStatusChangeEvent(IUser affected, boolean value) { this.affected = affected; this.value = value; }
	public IUser getAffected() { return affected; }
	public boolean getValue() { return value; }
}
