/*
 * Checks d as a builder: the b it builds holds what was set, later calls on d don't reach it, new
 * d(b) starts from b's values, and b.c() gives a map that refuses put.
 */
package com.parse.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class dTest
{
    @Test
    public void buildsAnImmutableSnapshotThatCopiesDoNotReach() {
        a_2 listener = new a_2();
        e extra = new e();
        d builder = new d().a("http://localhost/").a(extra).a("key", "value").a(listener);
        b built = builder.a();
        // These calls come after a() and must not show in built.
        builder.a("key", "later").a("other", "later");
        assertEquals("http://localhost/", built.a());
        assertSame(extra, built.b());
        assertSame(listener, built.d());
        assertEquals("value", built.a("key"));
        assertNull(built.a("other"));

        b edited = new d(built).a("key", "copy").a();
        assertEquals("copy", edited.a("key"));
        assertEquals("http://localhost/", edited.a());
        // Editing the copy leaves built as it was.
        assertEquals("value", built.a("key"));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void theSnapshotsMapCannotBeChanged() {
        new d().a("key", "value").a().c().put("key", "other");
    }
}
