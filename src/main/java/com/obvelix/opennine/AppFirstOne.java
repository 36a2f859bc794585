package com.obvelix.opennine;

public class AppFirstOne {

    // Process-wide setup, called once from FirstStart. Nothing in the app needs any yet.
    public static void initialize() {
    }
}
