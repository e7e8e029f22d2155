package rock.paper.scissors;

/**
 * One registration with the health worker; each launch adds its own.
 */
public class Item {
}
