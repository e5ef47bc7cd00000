// Stand-in for Forge's CancellableEventBus: only the members this mod calls. A predicate listener
// that answers true cancels the event, and no later listener sees it.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class CancellableEventBus<T> extends EventBus<T> {
    private final List<Predicate<T>> cancellers = new CopyOnWriteArrayList<>();

    public static <T> CancellableEventBus<T> create(Class<T> type) {
        return new CancellableEventBus<>();
    }

    public void addListener(Predicate<T> listener) {
        cancellers.add(listener);
    }

    @Override
    public boolean post(T event) {
        for (Predicate<T> canceller : cancellers) {
            if (canceller.test(event)) {
                return true;
            }
        }
        return super.post(event);
    }
}
