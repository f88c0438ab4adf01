package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * A callback that forwards each received {@link List} to a {@link ProducerScope}.
 */
public final class ChannelListConsumer implements Consumer {

    public final ProducerScope producerScope;

    public ChannelListConsumer(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        // trySend does not suspend; its result is ignored, so a list the channel cannot take is
        // dropped.
        ChannelSendKt.trySendIgnoringResult(producerScope, list);
    }
}
