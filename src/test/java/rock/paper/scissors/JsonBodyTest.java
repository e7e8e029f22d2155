package rock.paper.scissors;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class JsonBodyTest {
    @Test
    public void convertMakesAJsonBody() {
        JsonAdapter adapter = (sink, value) -> sink.writeUtf8("{\"name\":\"" + value + "\"}");
        Delegate body = (Delegate) new JsonRequestBodyConverter(adapter).convert("é");

        MediaTypeCompanion type = body.holder();
        assertEquals("application/json UTF-8", type.type + "/" + type.subtype + " " + type.charset);
        assertEquals(13, body.getCount());
        String[] seen = new String[1];
        body.dispatch(content -> seen[0] = new String(content.toByteArray(), StandardCharsets.UTF_8));
        assertEquals("{\"name\":\"é\"}", seen[0]);
    }
}
