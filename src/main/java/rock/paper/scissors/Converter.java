package rock.paper.scissors;

/** Turns a value into what is sent for it. */
public interface Converter {
    Object convert(Object value);
}
