package util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

/**
 * Formatting and sysfs reading helpers for the device sections and metric cards.
 */
public final class Formatter2 {

    /**
     * Human size in 1024 steps with one decimal, e.g. 1536 gives "1.5 KB"; below 1024 plain bytes.
     */
    public static String formatBytes(long bytes) {
        // Negative values also take this branch, for example -5 gives "-5 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String units = "KMGTPE";
        double size = bytes / 1024.0;
        int unit = 0;
        // Stops at E, so the largest values stay in EB. Long.MAX_VALUE gives "8.0 EB".
        while (size >= 1024 && unit < units.length() - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale is.
        return String.format(Locale.US, "%.1f %cB", size, units.charAt(unit));
    }

    /**
     * Bytes as GiB with one decimal, e.g. 3221225472 gives "3.0".
     */
    public static String formatGb(long bytes) {
        return String.format(Locale.US, "%.1f", bytes / 1073741824.0);
    }

    public static String join(String[] values) {
        if (values == null || values.length == 0) {
            // Null, not an empty string, for a null or empty array.
            return null;
        }
        return String.join(", ", values);
    }

    /**
     * The file's trimmed first line as a long, or -1 when it can't be read or isn't a number.
     */
    public static long readLong(String path) {
        try (BufferedReader br = new BufferedReader(new FileReader(path))) {
            // A missing file, an empty file (readLine returns null) or a non-number all give -1. A
            // file holding -1 reads the same.
            return Long.parseLong(br.readLine().trim());
        } catch (Exception e) {
            return -1L;
        }
    }

    public static String readText(String path) {
        try {
            // Decodes with the platform default charset, trims surrounding whitespace, and gives
            // null on any failure.
            return new String(Files.readAllBytes(Paths.get(path))).trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null for zero or less, "%.2f GHz" from 1,000,000 kHz up, else whole MHz.
     */
    public static String formatFrequency(long kHz) {
        if (kHz <= 0) {
            return null;
        }
        if (kHz >= 1_000_000L) {
            return String.format(Locale.US, "%.2f GHz", kHz / 1_000_000.0);
        }
        // Integer division truncates, so 999,999 kHz gives "999 MHz"; 1,500,000 gives "1.50 GHz".
        return (kHz / 1000) + " MHz";
    }
}
