// Stand-in for Minecraft's render command queue (class_11659); the beam stand-in prints in its place.
package net.minecraft;

public final class class_11659 {}
