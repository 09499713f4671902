package net.fabricmc.fabric.api.event;

/**
 * Stand-in for Fabric API (fabric-api-base): event.Event. Holds the callbacks registered on it;
 * the host fires it through {@link #invoker()}, which calls each callback in the order they were
 * registered.
 *
 * @param <T> the callback interface
 */
public abstract class Event<T> {
    /**
     * Rebuilt on each registration, so a fired event sees exactly the callbacks registered so far.
     */
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
