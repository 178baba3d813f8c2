package sdk.core.module.message.subscribe;

/**
 * Gets the events of the type it was registered for on the {@link sdk.core.module.message.MessageBus}.
 */
public interface EventSubscriber {
    void onEvent(Object event);
}
