/*
 * Returns one of two results, chosen by the index fixed at construction. Index 0 returns the
 * internal storage usage snapshot from StorageUtils. Every other index returns a "device" section
 * filled with build identity and OS version values read from the platform's Build constants.
 */
package deviceinfo.sections;

import android.os.Build;
import android.support.v4.media.session.StorageUtils;

import com.peltario.deviceinfo.R;
import com.peltario.deviceinfo.model.InfoSection;

import java.util.concurrent.Callable;

public final class DeviceSectionLoader implements Callable {
    /**
     * Picks the branch in call(); only 0 is special, so every other value, negative ones included,
     * yields the device section.
     */
    public final int caseIndex;

    public DeviceSectionLoader(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0:
                return StorageUtils.internalUsage();
            default:
                // third argument is the section's icon drawable resource id
                InfoSection section = new InfoSection("device", "Device", R.drawable.ic_device);
                section.add("Brand", Build.BRAND);
                section.add("Manufacturer", Build.MANUFACTURER);
                section.add("Model", Build.MODEL);
                section.add("Device", Build.DEVICE);
                section.add("Product", Build.PRODUCT);
                section.add("Hardware", Build.HARDWARE);
                section.add("Board", Build.BOARD);
                section.add("Android version", Build.VERSION.RELEASE);
                // SDK_INT is an int and is turned into text here; the other rows pass Build
                // strings through unchanged.
                section.add("API level (SDK)", String.valueOf(Build.VERSION.SDK_INT));
                section.add("Security patch", Build.VERSION.SECURITY_PATCH);
                section.add("Build ID", Build.ID);
                section.add("Build fingerprint", Build.FINGERPRINT);
                section.add("Bootloader", Build.BOOTLOADER);
                section.add("Build type", Build.TYPE);
                section.add("Build tags", Build.TAGS);
                return section;
        }
    }
}
