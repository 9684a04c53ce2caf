// Stand-in for Minecraft's resource identifier (class_2960).
package net.minecraft;

public record class_2960(String path) {}
