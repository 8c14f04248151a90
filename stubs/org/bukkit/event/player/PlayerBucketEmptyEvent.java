// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class PlayerBucketEmptyEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
	private boolean cancel;
	private final Block block;
	private final Material bucket;

	/**
	 * Bukkit's constructor also takes the clicked block, the block face and the item stack.
	 */
	public PlayerBucketEmptyEvent(org.bukkit.entity.Player who, Block block, Material bucket) { super(who); this.block = block; this.bucket = bucket; }
	public Block getBlock() { return block; }
	public Material getBucket() { return bucket; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
