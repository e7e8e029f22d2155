package rock.paper.scissors;

/** Writes a value as JSON into the sink. */
public interface JsonAdapter {
    void toJson(BufferSink sink, Object value);
}
