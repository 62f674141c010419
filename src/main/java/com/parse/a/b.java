/*
 * Holds a string, an e, an a_2 and a string-to-string map taken from a d builder. The map is
 * copied and then wrapped as unmodifiable, so later changes to the builder do not show here.
 */
package com.parse.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b
{
    final String a;
    final a_2 d_3;
    final e b;
    final Map c;

    b(d builder)
    {
        a = builder.a;
        b = builder.b_3;
        c = Collections.unmodifiableMap(new HashMap(builder.c));
        d_3 = builder.d;
    }

    public String a()
    {
        return a;
    }

    public String a(String key)
    {
        return (String)c.get(key);
    }

    public e b()
    {
        return b;
    }

    public Map c()
    {
        return c;
    }

    public a_2 d()
    {
        return d_3;
    }
}
