/*
 * A mutable builder for b. Each a setter stores one field and returns this, so calls can be
 * chained, and a() builds a b from the current values.
 */
package com.parse.a;

import java.util.HashMap;
import java.util.Map;

public final class d
{
    a_2 d;
    e b_3;
    String a;
    Map c;

    public d()
    {
        c = new HashMap();
    }

    public d(b source)
    {
        a = source.a;
        b_3 = source.b;
        c = new HashMap(source.c);
        d = source.d_3;
    }

    public b a()
    {
        return new b(this);
    }

    public d a(a_2 value)
    {
        d = value;
        return this;
    }

    public d a(e value)
    {
        this.b_3 = value;
        return this;
    }

    public d a(String value)
    {
        this.a = value;
        return this;
    }

    public d a(String key, String value)
    {
        // Repeating a key replaces its earlier value.
        c.put(key, value);
        return this;
    }
}
