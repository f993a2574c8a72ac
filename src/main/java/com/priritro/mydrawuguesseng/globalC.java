package com.priritro.mydrawuguesseng;

public class globalC {
    // drawing area and display size in pixels
    public static int rWidth, rHeight;
    public static int vWidth, vHeight;
    // index of the promotion image on the main menu
    public static int advindex;
}
