/*
 * ArrayAdapter shows each row through toString, so the name set is the visible text.
 */
package com.ralredor.collection;

/**
 * One row of a list: its text is the name.
 */
class NaatItem
{
    String name;

    void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
