package rock.paper.scissors;

/** A request body: its media type, its length in bytes, and its content handed to a visitor. */
public abstract class Delegate {
    public abstract MediaTypeCompanion holder();

    public abstract long getCount();

    public abstract void dispatch(Visitor visitor);
}
