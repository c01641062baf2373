package loader;

import common.NetworkUtils;

/**
 * Starts the device-info load in the background and hands the sections to the processor.
 */
public interface Launcher {
    /**
     * The processor receives the sections after the background load, not during this call.
     */
    void execute(NetworkUtils processor);
}
