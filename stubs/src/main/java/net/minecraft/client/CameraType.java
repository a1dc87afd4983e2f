// Stand-in for Minecraft's CameraType (the game can't be had here): first or third person.
package net.minecraft.client;

public enum CameraType { FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT }
