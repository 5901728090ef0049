/*
 * Turns placed farmer blocks into columns: a Boyfarmer, Diggerfarmer or Sandfarmer fills the
 * column at and below it with obsidian, air or sand, down to bedrock. onPlace recognises a farmer
 * by its block type and item meta, applies FunnyGuilds region rules when that plugin is installed,
 * and passes accepted placements to buildFarmer. buildFarmer enforces the build limit, shows
 * particles and fills the column either at once or through delayedBuildFarmer, which schedules a
 * repeating task that places one block per run. The Material passed along selects both the fill
 * and the message sent.
 */
package me.galrovan.nextfarmers.events;

import me.galrovan.nextfarmers.API.API;
import me.galrovan.nextfarmers.farmers.Farmers;
import me.galrovan.nextfarmers.plugin.NextFarmers;
import me.galrovan.nextfarmers.v1_19.Handler_1_19;
import me.galrovan.nextfarmers.v1_8.Handler_1_8;

import net.dzikoysk.funnyguilds.FunnyGuilds;
import net.dzikoysk.funnyguilds.guild.Region;
import net.dzikoysk.funnyguilds.guild.RegionManager;
import net.dzikoysk.funnyguilds.user.User;
import net.dzikoysk.funnyguilds.user.UserManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import panda.std.Option;

public class PlaceEvent implements Listener {

	private final NextFarmers plugin;
	private final Farmers farmers;
	/**
	 * Reassigned by playParticles on each call according to the version number.
	 */
	private API handler;
	
	/**
	 * Built once at construction; placements are matched by comparing the held item's meta with
	 * these items' meta.
	 */
	private ItemStack boyfarmer;
	private ItemStack sandfarmer;
	private ItemStack diggerfarmer;

	public PlaceEvent(NextFarmers plugin, Farmers farmers) {
		this.plugin = plugin;
		this.farmers = farmers;

		boyfarmer = farmers.createFarmer("Boyfarmer");
		sandfarmer = farmers.createFarmer("Sandfarmer");
		diggerfarmer = farmers.createFarmer("Diggerfarmer");	}


	@EventHandler
	private void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Location loc = e.getBlockPlaced().getLocation();

		// There are three cases. If FunnyGuilds is installed and integration is on, a farmer must
		// be inside a guild region. If it is installed and integration is off, region rules apply
		// only inside a region and placements outside build freely. If it is not installed, every
		// recognised farmer builds directly.
		if(plugin.isFunnyGuildInstalled) {
			RegionManager regionManager = FunnyGuilds.getInstance().getRegionManager();
			
			if(plugin.getConfig().getBoolean("General.FunnyGuildsIntegration")) {
				// A farmer is recognised only when the placed block's type equals the configured
				// material and the held item's meta equals the farmer item's meta. A placement
				// matching none of the three is left alone.
				if ((e.getBlock().getType() == Material.matchMaterial(plugin.getConfig().getString("Boyfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(boyfarmer.getItemMeta()))) {
					
					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {

						playerCanBuildInRegion(e, p, loc, Material.OBSIDIAN);

					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("farmer-not-in-region")));
						// Outside any guild region the placement is refused, and the block does
						// not stay.
						e.setCancelled(true);
					}

				} else if ((e.getBlock().getType() == Material.matchMaterial(plugin.getConfig().getString("Diggerfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(diggerfarmer.getItemMeta()))) {
					
					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {

						playerCanBuildInRegion(e, p, loc, Material.AIR);

					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("farmer-not-in-region")));
						e.setCancelled(true);
					}
					
				} else if ((e.getBlock().getType() ==  Material.matchMaterial(plugin.getConfig().getString("Sandfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(sandfarmer.getItemMeta()))) {
					
					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {

						playerCanBuildInRegion(e, p, loc, Material.SAND);

					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("farmer-not-in-region")));
						e.setCancelled(true);
					}
				} 
			} else {
				if ((e.getBlock().getType() == Material.matchMaterial(plugin.getConfig().getString("Boyfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(boyfarmer.getItemMeta()))) {
					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {

						playerCanBuildInRegion(e, p, loc, Material.OBSIDIAN);

					} else {
						buildFarmer(p, e, loc, Material.OBSIDIAN);
					}
				} else if ((e.getBlock().getType() == Material.matchMaterial(plugin.getConfig().getString("Diggerfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(diggerfarmer.getItemMeta()))) {

					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {
						playerCanBuildInRegion(e, p, loc, Material.AIR);
					} else {
						buildFarmer(p, e, loc, Material.AIR);
					}
				} else if ((e.getBlock().getType() ==  Material.matchMaterial(plugin.getConfig().getString("Sandfarmer.Item"))) 
						&& (e.getItemInHand().getItemMeta().equals(sandfarmer.getItemMeta()))) {

					if (regionManager.isInRegion(e.getBlockPlaced().getLocation())) {

						playerCanBuildInRegion(e, p, loc, Material.SAND);
					} else {
						buildFarmer(p, e, loc, Material.SAND);
					}
				}
			}
		} else {
			if ((e.getBlock().getType() ==  Material.matchMaterial(plugin.getConfig().getString("Boyfarmer.Item"))) 
					&& (e.getItemInHand().getItemMeta().equals(boyfarmer.getItemMeta()))) {

				buildFarmer(p, e, loc, Material.OBSIDIAN);

			} else if ((e.getBlock().getType() == Material.matchMaterial(plugin.getConfig().getString("Diggerfarmer.Item"))) 
					&& (e.getItemInHand().getItemMeta().equals(diggerfarmer.getItemMeta()))) {


				buildFarmer(p, e, loc, Material.AIR);

			} else if ((e.getBlock().getType() ==  Material.matchMaterial(plugin.getConfig().getString("Sandfarmer.Item"))) 
					&& (e.getItemInHand().getItemMeta().equals(sandfarmer.getItemMeta()))) {

				buildFarmer(p, e, loc, Material.SAND);

			}
		}
	}




	private void buildFarmer(Player p, BlockPlaceEvent e, Location loc, Material material) {
		// These coordinates are read before playParticles, which mutates loc by moving it one
		// block up.
		int locx = loc.getBlock().getX();
		int locy = loc.getBlock().getY();
		int locz = loc.getBlock().getZ();

		// check buildlimit and cancel if necessary
		if ( (e.getBlockPlaced().getY() >= plugin.getConfig().getInt("General.BuildLimit")) 
				&& plugin.getConfig().getBoolean("General.TurnBuildLimit")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("build-limit") + plugin.getConfig().getInt("General.BuildLimit")));
			e.setCancelled(true);
		} else {

			playParticles(loc, p);

			if (plugin.getConfig().getBoolean("General.DelayBuild")) {

				delayedBuildFarmer(e.getBlockPlaced().getLocation(), locx, locz, material);

			} else {
				// Fills downward starting at the placed block itself and stops at the first
				// bedrock or once below -64. Placed at y 10 over bedrock at -64, blocks 10 through
				// -63 are set (74 blocks), so a Diggerfarmer also turns its own block into air.
				while (e.getBlock().getLocation().getWorld().getBlockAt(locx, locy, locz).getType() != Material.BEDROCK) {

					if (locy < -64) {
						break;
					}

					e.getBlockPlaced()
					.getLocation()
					.getWorld()
					.getBlockAt(locx, locy, locz)
					.setType(material);

					locy = locy - 1;

				}
			}

			// Sent as soon as the build starts, even when the delayed task has only just been
			// scheduled.
			if (material == Material.OBSIDIAN) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("boyfarmer-place")));
			} else if (material == Material.AIR) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("diggerfarmer-place")));
			} else if (material == Material.SAND) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("sandfarmer-place")));
			}
		}
	}

	

	private void playParticles(Location loc, Player p) {
		// Shifts the caller's Location one block up so the particles appear above the placed
		// block.
		loc.add(0, 1, 0);

		if(plugin.getConfig().getBoolean("General.Particles")) {
			if (plugin.versionNumber < 13) {

				handler = new Handler_1_8();
				handler.playParticlesEffect(loc, p, plugin.getConfig().getString("General.ParticleType"), plugin.getConfig().getInt("General.ParticleAmount"));

			} else {
				handler = new Handler_1_19();
				handler.playParticlesEffect(loc, p, plugin.getConfig().getString("General.ParticleType"), plugin.getConfig().getInt("General.ParticleAmount"));

			}
		}
	}


	/**
	 * With BuildFrom "top" the column is filled downward from the placed block; sand on version
	 * numbers below 13, and every material under any other BuildFrom value, is filled upward from
	 * just above bedrock. Each task starts at once and places one block every DelayTime ticks.
	 */
	private void delayedBuildFarmer(final Location loc, final int locx, final int locz, final Material material) {

		if (plugin.getConfig().getString("General.BuildFrom").equals("top")) {
			if(plugin.versionNumber < 13 && material == Material.SAND) {
				int locy = loc.getBlockY();

				// Clears the placed block first, so the upward fill places it again as its last
				// step.
				loc.getBlock().setType(Material.AIR);

				while (( loc.getWorld().getBlockAt(locx, locy, locz).getType() != Material.BEDROCK)) {
					if (locy < -64) {
						break;
					}

					locy = locy - 1;
				}

				// The fill starts one block above the bedrock the scan found. With bedrock at 0
				// and the farmer at y 5, the task places y 1 through 5, one per run, then cancels.
				final int locyplus = (locy + 1);

				new BukkitRunnable() {
					final int placedblock = loc.getBlock()
							.getY();
					int delayedlocy = locyplus;

					@Override
					public void run() {
						if ((delayedlocy <= placedblock)) {

							loc.getWorld()
							.getBlockAt(locx, delayedlocy, locz)
							.setType(Material.SAND);
							delayedlocy = delayedlocy + 1;
						} else {
							cancel();
						}
					}

				}.runTaskTimer(plugin, 0, plugin.getConfig()
						.getInt("General.DelayTime"));
			} else {
				new BukkitRunnable() {
					int delayedlocy = loc.getBlock()
							.getY();

					@Override
					public void run() {

						// The task ends at bedrock or after y -63. setType with applyPhysics false
						// places each block without physics updates.
						if ((( delayedlocy >= -63)
								&& ( loc.getWorld()
										.getBlockAt(locx, delayedlocy, locz)
										.getType() != Material.BEDROCK))) {

							loc.getWorld()
							.getBlockAt(locx, delayedlocy, locz)
							.setType(material, false);

							delayedlocy = delayedlocy - 1;
						} else {
							cancel();
						}
					}
				}.runTaskTimer(plugin, 0, plugin.getConfig()
						.getInt("General.DelayTime"));
			}



			// make farmer from down to top
		} else {
			// Uses the same clear, scan and upward fill as the old-version sand path, but with the
			// given material.
			int locy = loc.getBlockY();

			loc.getWorld()
			.getBlockAt(locx, locy, locz)
			.setType(Material.AIR);

			while (( loc.getWorld().getBlockAt(locx, locy, locz).getType() != Material.BEDROCK)) {
				if (locy < -64) {
					break;
				}

				locy = locy - 1;
			}

			final int locyplus = (locy + 1);

			new BukkitRunnable() {
				final int placedblock = loc.getBlock()
						.getY();
				int delayedlocy = locyplus;

				@Override
				public void run() {
					if ((delayedlocy <= placedblock)) {

						loc.getWorld()
						.getBlockAt(locx, delayedlocy, locz)
						.setType(material);
						delayedlocy = delayedlocy + 1;
					} else {
						cancel();
					}
				}

			}.runTaskTimer(plugin, 0, this.plugin.getConfig()
					.getInt("General.DelayTime"));
		}
	}

	/**
	 * Players with the permission named by General.Perm may build anywhere in a region. Others
	 * build only if their guild's name equals the name of the region's guild and that guild allows
	 * building; otherwise the placement is cancelled.
	 */
	private void playerCanBuildInRegion(BlockPlaceEvent e, Player p,
			Location loc, Material material) {
		RegionManager regionManager = FunnyGuilds.getInstance().getRegionManager();
		UserManager userManager = FunnyGuilds.getInstance().getUserManager();
		Option<User> userOption = userManager.findByName(e.getPlayer().getName());
		Option<Region> regionOption = regionManager.findRegionAtLocation(e.getBlockPlaced().getLocation());

		if (!p.hasPermission(plugin.getConfig().getString("General.Perm"))) {
			if (userOption.get().hasGuild()
					&& userOption.get().getGuild().get().getName().equals(regionOption.get().getGuild().getName())
					&& userOption.get().getGuild().get().canBuild()) {
				buildFarmer(p, e, loc, material);
			} else {
				e.setCancelled(true);
			}
		} else {
			buildFarmer(p, e, loc, material);
		}
	}

}
