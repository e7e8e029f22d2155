/*
 * An OkHttp RequestBody that reports a fixed media type and takes its length and bytes either from
 * an in-memory ByteString or from another RequestBody it forwards to. The constructor used sets
 * kind, and contentLength and writeTo both switch on it to cast target, so kind and target must
 * agree.
 */
package rock.paper.scissors;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

/*
 * Delegating Impl.
 */
public final class DelegateWrapper extends RequestBody {


    /**
     * 0 wraps a ByteString; every other value wraps a RequestBody, and the calls below cast target
     * to match.
     */
    public final int kind;

    public final Object target;

    public final MediaType holder;


    public DelegateWrapper(final MediaType holder, final ByteString content) {
        this.kind = 0;
        this.holder = holder;
        this.target = content;
    }

    public DelegateWrapper(final RequestBody delegate, final MediaType holder) {
        this.kind = 1;
        this.target = delegate;
        this.holder = holder;
    }

    @Override
    public final MediaType contentType() {
        return this.holder;
    }

    @Override
    public final long contentLength() throws IOException {
        return switch (kind) {
            // A ByteString's size is known up front; a delegated body may report -1 when its
            // length is unknown.
            case 0 -> ((ByteString) target).size();
            default -> ((RequestBody) target).contentLength();
        };
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        switch (kind) {
            case 0 -> sink.write((ByteString) target);
            // Delegation writes straight into the caller's sink, with no copy held here.
            default -> ((RequestBody) target).writeTo(sink);
        }
    }

}
