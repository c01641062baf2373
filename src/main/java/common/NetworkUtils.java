package common;

import com.peltario.deviceinfo.model.InfoSection;

import java.util.List;

/**
 * Receives the collected device sections, in collection order.
 */
public interface NetworkUtils {
    /**
     * Runs on the collecting thread. If it throws, ExecuteTask still shuts its executor down.
     */
    void process(List<InfoSection> sections);
}
