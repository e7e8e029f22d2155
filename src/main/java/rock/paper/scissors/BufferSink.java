package rock.paper.scissors;

import java.nio.charset.StandardCharsets;

/** What a JsonAdapter writes into: text goes into the buffer as UTF-8. */
public final class BufferSink {
    public final Buffer buffer;

    public BufferSink(Buffer buffer) {
        this.buffer = buffer;
    }

    public BufferSink writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.write(bytes, 0, bytes.length);
        return this;
    }
}
