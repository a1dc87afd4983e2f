// Stand-in for the Shoulder Surfing mod's API Perspective (the mod can't be had here): the current perspective is a settable static.
package com.github.exopandora.shouldersurfing.api.model;

public enum Perspective {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT, SHOULDER_SURFING;

    public static Perspective currentPerspective = FIRST_PERSON;

    public static Perspective current() { return currentPerspective; }
}
