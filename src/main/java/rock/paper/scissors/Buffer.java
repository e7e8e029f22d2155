package rock.paper.scissors;

import java.io.ByteArrayOutputStream;

/** Bytes held in memory. */
public final class Buffer extends ByteArrayOutputStream {
    /** Everything written so far, as one Content; the buffer is empty afterwards. */
    public Content readContent() {
        Content content = new Content(toByteArray());
        reset();
        return content;
    }
}
