package rock.paper.scissors;

import kotlin.jvm.functions.Function0;

/**
 * A value made on first use by its initializer and kept after.
 */
public final class CheckBoxWrapper {
    private Function0<?> initializer;
    private Object view;

    public CheckBoxWrapper(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getView() {
        if (initializer != null) {
            view = initializer.invoke();
            initializer = null;
        }
        return view;
    }
}
