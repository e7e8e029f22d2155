package rock.paper.scissors;

public final class ConfigHolder {
    public static final SharedConfig config = new SharedConfig();
}
