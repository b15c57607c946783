// Stand-in for the game server's Bukkit API: a world that records and prints each particle spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final List<Spawn> spawned = new ArrayList<>();

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawned.add(new Spawn(particle, location.clone(), count, offsetX, offsetY, offsetZ, extra));
        System.out.printf("particle %s x%d at %.2f %.2f %.2f, offsets %s %s %s, extra %s%n", particle, count,
                location.getX(), location.getY(), location.getZ(), offsetX, offsetY, offsetZ, extra);
    }

    public List<Spawn> getSpawned() {
        return spawned;
    }

    public record Spawn(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
    }
}
