/*
 * Checks that JsonRequestBodyConverter serialises a value with the given Moshi adapter into a
 * UTF-8 JSON request body.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import com.squareup.moshi.Moshi;

import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

public class JsonBodyTest {
    @Test
    public void convertMakesAJsonBody() throws Exception {
        RequestBody body = new JsonRequestBodyConverter(new Moshi.Builder().build().adapter(Object.class)).convert(Map.of("name", "é"));

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        // The length counts bytes, not characters. The JSON is 12 characters with one é, which
        // UTF-8 encodes as two bytes, giving 13.
        assertEquals(13, body.contentLength());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("{\"name\":\"é\"}", sink.readUtf8());
    }
}
