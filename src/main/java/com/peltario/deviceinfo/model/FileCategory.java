/*
 * File kinds used to group storage. Each constant carries a display label, a color int and an icon
 * drawable, and fromExtension maps a file extension to a constant.
 */
package com.peltario.deviceinfo.model;

import com.peltario.deviceinfo.R;

import java.util.Locale;

public enum FileCategory {
    IMAGES("Images", -11751600, R.drawable.ic_cat_image),
    VIDEOS("Videos", -1499549, R.drawable.ic_cat_video),
    AUDIO("Audio", -26624, R.drawable.ic_cat_audio),
    DOCUMENTS("Documents", -14575885, R.drawable.ic_cat_document),
    APKS("Apps / APKs", -6543440, R.drawable.ic_cat_apk),
    ARCHIVES("Archives", -8825528, R.drawable.ic_cat_archive),
    OTHER("Other", -10453621, R.drawable.ic_cat_other);

    private final String label;
    private final int color;
    private final int iconRes;

    private FileCategory(String label, int color, int iconRes) {
        this.label = label;
        this.color = color;
        this.iconRes = iconRes;
    }

    /**
     * Expects the extension without a leading dot: "jpg" maps to IMAGES, but ".jpg" matches no
     * case and falls through to OTHER.
     */
    public static FileCategory fromExtension(String extension) {
        if (extension == null) {
            return OTHER;
        }
        // Lower-casing with Locale.US makes matching case-insensitive whatever the device locale,
        // so "PNG" maps to IMAGES. Under a Turkish default locale, "AVI" would lower-case to a
        // dotless i and miss its case.
        switch (extension.toLowerCase(Locale.US)) {
            case "apk":
            case "xapk":
            case "apks":
                return APKS;
            case "zip":
            case "rar":
            case "7z":
            case "tar":
            case "gz":
            case "bz2":
                return ARCHIVES;
            case "doc":
            case "docx":
            case "pdf":
            case "txt":
            case "rtf":
            case "odt":
            case "ppt":
            case "pptx":
            case "xls":
            case "xlsx":
            case "csv":
            case "epub":
                return DOCUMENTS;
            case "mp3":
            case "wav":
            case "flac":
            case "aac":
            case "ogg":
            case "wma":
            case "m4a":
            case "opus":
                return AUDIO;
            case "mp4":
            case "mkv":
            case "avi":
            case "mov":
            case "wmv":
            case "flv":
            case "webm":
            case "3gp":
            case "m4v":
                return VIDEOS;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
            case "heic":
            case "heif":
            case "svg":
                return IMAGES;
        }
        // Any extension not listed above, for example "exe", gets OTHER, the same result as null.
        return OTHER;
    }

    public int getColor() {
        return color;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}
