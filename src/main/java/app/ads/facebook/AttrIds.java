/*
 * Exposes one fixed table of fourteen int values as a shared static array. The reference is final,
 * but any caller can still overwrite the elements.
 */
package app.ads.facebook;

public final class AttrIds {
    public static final int[] ids =
            {
                    2130903598,
                    2130903599,
                    2130903600,
                    2130903601,
                    2130903602,
                    2130903603,
                    2130903604,
                    2130903605,
                    2130903606,
                    2130903607,
                    2130903608,
                    2130903609,
                    2130903610,
                    2130903611
            };
}
