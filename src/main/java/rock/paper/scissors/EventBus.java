/*
 * Process-wide statics: the last JSON mapper, a shared flow of posted events and a factory for
 * HTTP calls.
 */
package rock.paper.scissors;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventBus {
    /** Built from the health check's last answer. */
    public static JsonMapper jsonMapper;

    /** What post publishes, for the game side to collect. */
    public static final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public static HttpCall newCall(HttpRequest request) {
        return new HttpCall(request);
    }

    public static void post(Object event) {
        // tryEmit never suspends. With no collector the event is lost. With slow collectors the
        // buffer holds 64 events before the oldest is dropped.
        events.tryEmit(event);
    }
}
