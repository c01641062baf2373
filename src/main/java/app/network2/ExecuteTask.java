/*
 * Runs one device-info collection pass. For kind 3 it calls SectionContext.collectSection once per
 * loader, in a fixed order, and passes the resulting list to the processor in a single call. The
 * finally block shuts the executor down whatever the kind, and even when a collector or the
 * processor throws. After that the executor takes no new tasks, though ThreadPoolExecutor still
 * runs tasks already queued.
 */
package app.network2;

import common.NetworkUtils;

import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.InfoSection;

import deviceinfo.sections.DeviceSectionLoader;
import deviceinfo.sections.SectionContext;
import deviceinfo.sections.SectionLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Kind 3 collects every device section, hands the list to the processor and shuts the executor
 * down, also when a collector or the processor throws.
 */
public final class ExecuteTask implements Runnable {
    /**
     * Handed to every SectionLoader; the DeviceSectionLoader for the first section is built
     * without it.
     */
    public final SectionContext owner;
    public final NetworkUtils processor;
    public final ThreadPoolExecutor executor;
    /**
     * Only 3 does any work; any other value skips the switch and just shuts the executor down.
     */
    public final int kind;

    public ExecuteTask(SectionContext owner, NetworkUtils processor, ThreadPoolExecutor executor, int kind) {
        this.owner = owner;
        this.processor = processor;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 3:
                    // Insertion order is the order the processor sees, so the report's details
                    // keep Device first and Android TV last.
                    List<InfoSection> sections = new ArrayList<>();
                    sections.add(SectionContext.collectSection("device", "Device", R.drawable.ic_device, new DeviceSectionLoader(1)));
                    sections.add(SectionContext.collectSection("system", "System", R.drawable.ic_system, new SectionLoader(4, owner)));
                    sections.add(SectionContext.collectSection("cpu_gpu", "CPU & GPU", R.drawable.ic_cpu, new SectionLoader(6, owner)));
                    sections.add(SectionContext.collectSection("memory", "Memory", R.drawable.ic_memory, new SectionLoader(7, owner)));
                    sections.add(SectionContext.collectSection("storage", "Storage", R.drawable.ic_storage, new SectionLoader(8, owner)));
                    sections.add(SectionContext.collectSection("battery", "Battery", R.drawable.ic_battery, new SectionLoader(9, owner)));
                    sections.add(SectionContext.collectSection("network", "Network & Wi-Fi", R.drawable.ic_network, new SectionLoader(10, owner)));
                    sections.add(SectionContext.collectSection("sensors", "Sensors", R.drawable.ic_sensors, new SectionLoader(1, owner)));
                    sections.add(SectionContext.collectSection("camera", "Camera", R.drawable.ic_camera, new SectionLoader(2, owner)));
                    sections.add(SectionContext.collectSection("apps", "Installed Apps", R.drawable.ic_apps, new SectionLoader(3, owner)));
                    sections.add(SectionContext.collectSection("tv", "Android TV", R.drawable.ic_tv, new SectionLoader(5, owner)));
                    // An exception from process is not caught here: it leaves run after the
                    // finally block has shut the executor down.
                    processor.process(sections);
                    return;
            }
        } finally {
            executor.shutdown();
        }
    }
}
