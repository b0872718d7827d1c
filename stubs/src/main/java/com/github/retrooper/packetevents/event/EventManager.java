// Stand-in for PacketEvents (com.github.retrooper.packetevents.event.EventManager).
package com.github.retrooper.packetevents.event;

import java.util.ArrayList;
import java.util.List;

public final class EventManager {
    private final List<PacketListenerAbstract> listeners = new ArrayList<>();

    public PacketListenerAbstract registerListener(PacketListenerAbstract listener) {
        listeners.add(listener);
        return listener;
    }

    /** The server's part: a packet from a client reaches each listener. */
    public void callEvent(PacketReceiveEvent event) {
        // Calls listeners in registration order, with no priorities as in PacketEvents.
        for (PacketListenerAbstract listener : listeners) listener.onPacketReceive(event);
    }
}
