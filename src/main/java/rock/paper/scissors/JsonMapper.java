/*
 * An immutable wrapper around one JSONObject; since the constructor is private, map is the only
 * way to make one.
 */
package rock.paper.scissors;

import org.json.JSONObject;

/** The API's last JSON answer; see EventBus.jsonMapper. */
public final class JsonMapper {
    public final JSONObject json;

    private JsonMapper(JSONObject json) {
        this.json = json;
    }

    public static JsonMapper map(JSONObject json) {
        return new JsonMapper(json);
    }
}
