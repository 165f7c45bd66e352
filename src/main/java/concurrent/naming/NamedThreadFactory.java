package concurrent.naming;

import d7.i_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Named thread instance factory.
 * <br/>
 * Every thread it creates gets the same given name.
 * <br/>
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Creation goes through the default factory, so threads keep its group, priority and
     * non-daemon setting; only the name is changed.
     */
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String name;

    /**
     * Constructor.
     * <br/>
     *
     * @param name input thread name.
     */
    public NamedThreadFactory(String name) {
        i_2.m(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable command) {
        Thread thread = this.defaultFactory.newThread(new WrappedRunnable(command, 0));
        // This replaces the numbered name the default factory assigns, so every thread from one
        // factory carries the identical name.
        thread.setName(this.name);
        return thread;
    }
}
