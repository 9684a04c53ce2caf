// Stand-in for Minecraft's text renderer (class_327); the draw context prints text instead.
package net.minecraft;

public final class class_327 {}
