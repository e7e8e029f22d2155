package rock.paper.scissors;

/** Receives a body's content, e.g. to write it out. */
public interface Visitor {
    void visit(Content content);
}
