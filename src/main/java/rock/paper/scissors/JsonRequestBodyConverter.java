/*
 * Serializes any object to JSON with the supplied Moshi adapter and wraps the resulting bytes in a
 * request body labelled as UTF-8 JSON, so Retrofit can send it as an HTTP body.
 */
package rock.paper.scissors;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;
import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter<Object, RequestBody> {
    public final JsonAdapter serializer;
    public static final MediaType mediaType;

    static {
        // The media type is parsed once and shared by every converter instance and every body it
        // creates.
        mediaType = MediaType.get("application/json; charset=UTF-8");
    }

    @Override
    public final RequestBody convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter sink = JsonWriter.of(buffer);
        this.serializer.toJson(sink, obj);
        // Reading the buffer into a ByteString drains it, leaving the bytes as an immutable
        // snapshot for the body.
        ByteString content = buffer.readByteString();
        Support.requireNonNull(content, "content");
        return new DelegateWrapper(mediaType, content);
    }


    public JsonRequestBodyConverter(JsonAdapter serializer) {
        this.serializer = serializer;
    }

}
