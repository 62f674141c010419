/*
 * One shared instance, reached through getAppConfig, returns fixed Parse class names; the tests
 * create their rows under the same names.
 */
package com.ralredor.collection;

/**
 * The names of the Parse classes that hold the collection and the videos.
 */
class ParseAppConf
{
    private static final ParseAppConf appConfig = new ParseAppConf();

    static ParseAppConf getAppConfig() {
        return appConfig;
    }

    String getRalredorClassName() {
        return "Ralredor";
    }

    String getVideosClassName() {
        return "Videos";
    }
}
