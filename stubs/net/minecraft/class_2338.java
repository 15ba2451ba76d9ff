/*
 * Lacks BlockPos's value-based equals and hashCode.
 */
package net.minecraft;

// Stand-in for Minecraft's class_2338 (BlockPos) and its class_2339 (Mutable).
public class class_2338 {
    int x;
    int y;
    int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
