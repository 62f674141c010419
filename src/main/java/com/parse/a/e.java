package com.parse.a;

/**
 * A value that a d builder holds and hands on to the b it builds.
 */
public class e
{
}
