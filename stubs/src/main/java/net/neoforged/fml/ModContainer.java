// NeoForge stand-in: the container the loader hands a mod.
package net.neoforged.fml;

public class ModContainer {
}
