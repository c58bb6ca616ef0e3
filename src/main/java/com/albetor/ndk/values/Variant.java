/*
 * Holds one shared Variant constant for each kind of default value, each wrapping a fixed default
 * object of one type; the private constructor means these constants are the only instances.
 */
package com.albetor.ndk.values;

/**
 * Representation of empty value.
 */
public final class Variant {
    public static final Variant integerValue  = new Variant(new Integer(0));
    public static final Variant longValue     = new Variant(new Long(0L));
    public static final Variant floatValue    = new Variant(new Float(0.0F));
    public static final Variant doubleValue   = new Variant(new Double(0.0));
    public static final Variant booleanValue  = new Variant(new Boolean(false));
    public static final Variant stringValue   = new Variant(new String(""));
    public static final Variant objectValue   = new Variant(Bytes.EMPTY);
    public static final Variant nullValue     = new Variant(null);
    /**
     * nullValue and absentValue both wrap null but are separate objects, so only a reference
     * comparison tells them apart.
     */
    public static final Variant absentValue   = new Variant(null);

    private final Object value;

    private Variant(Object aValue) {
        value = aValue;
    }

    private Object getValue() {
        return value;
    }
}
