/*
 * Describes a selectable font: two int icon values, a display name and an asset path under fonts/.
 * The Companion builds the default entry and the full list and maps names to paths, and the outer
 * class's static methods forward to it. Equality and hashing use the name alone, so list lookups
 * and hash collections treat two entries with the same name as the same font.
 */
package sdrw.cich.hxdwchy.entity;

import java.util.ArrayList;
import java.util.Objects;

public final class TypefaceModel {
    /**
     * The Companion constructor is private, so this field holds the only instance.
     */
    public static final Companion Companion = new Companion();
    private final int icon;
    private final int iconCheck;
    private String name;
    private String typefacePath;

    public static final class Companion {
        private Companion() {
        }

        public final TypefaceModel getDefaultTypeface() {
            // Built fresh on each call; since equals compares names, it equals any other entry
            // named 宋体 though they are distinct objects.
            return new TypefaceModel(2131492962, 2131492963, "宋体", "fonts/simsun.ttc");
        }

        /**
         * Returns a new list of eight new entries on each call, default first, so changes to one
         * caller's list do not reach another's.
         */
        public final ArrayList<TypefaceModel> getTypefaceData() {
            ArrayList<TypefaceModel> arrayList = new ArrayList<>();
            arrayList.add(getDefaultTypeface());
            arrayList.add(new TypefaceModel(2131492964, 2131492965, "仿宋", "fonts/simfang.ttf"));
            // Shares simsun.ttc with the default entry but has its own name, so equals treats it
            // as a different font.
            arrayList.add(new TypefaceModel(2131492966, 2131492967, "新宋体", "fonts/simsun.ttc"));
            arrayList.add(new TypefaceModel(2131492968, 2131492969, "楷体", "fonts/simkai.ttf"));
            arrayList.add(new TypefaceModel(2131492970, 2131492971, "黑体", "fonts/simhei.ttf"));
            arrayList.add(new TypefaceModel(2131492972, 2131492973, "Arial", "fonts/arial.ttf"));
            arrayList.add(new TypefaceModel(2131492974, 2131492975, "Tahoma", "fonts/tahoma.ttf"));
            arrayList.add(new TypefaceModel(2131492976, 2131492977, "Times", "fonts/times.ttf"));
            return arrayList;
        }

        /**
         * Unknown names fall back to fonts/simsun.ttc. "Times", the list entry's name, and "Times
         * New Roman" both resolve to times.ttf. A null name throws NullPointerException from the
         * string switch.
         */
        public final String getTypefacePath(String name) {
            switch (name) {
                case "Tahoma":
                    return "fonts/tahoma.ttf";
                case "仿宋":
                    return "fonts/simfang.ttf";
                case "楷体":
                    return "fonts/simkai.ttf";
                case "黑体":
                    return "fonts/simhei.ttf";
                case "Arial":
                    return "fonts/arial.ttf";
                case "Times":
                case "Times New Roman":
                    return "fonts/times.ttf";
                default:
                    return "fonts/simsun.ttc";
            }
        }
    }

    public TypefaceModel(int icon, int iconCheck, String name, String typefacePath) {
        this.icon = icon;
        this.iconCheck = iconCheck;
        this.name = name;
        this.typefacePath = typefacePath;
    }

    public static final TypefaceModel getDefaultTypeface() {
        return Companion.getDefaultTypeface();
    }

    public static final ArrayList<TypefaceModel> getTypefaceData() {
        return Companion.getTypefaceData();
    }

    public static final String getTypefacePath(String name) {
        return Companion.getTypefacePath(name);
    }

    /**
     * Compares only name, not icons or path; through Objects.equals two null names also count as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TypefaceModel.class != obj.getClass()) {
            return false;
        }
        TypefaceModel typefaceModel = (TypefaceModel) obj;
        return Objects.equals(this.name, typefaceModel.name);
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getIconCheck() {
        return this.iconCheck;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTypefacePath() {
        return this.typefacePath;
    }

    /**
     * Matches equals by hashing name only; since setName changes the hash, renaming an instance
     * held in a HashSet or as a HashMap key leaves it filed under the old hash.
     */
    public int hashCode() {
        return Objects.hash(this.name);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath;
    }
}
