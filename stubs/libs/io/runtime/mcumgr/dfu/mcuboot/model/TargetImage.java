// Stand-in for mcumgr's TargetImage: one firmware binary and the image and slot it is meant for.
package io.runtime.mcumgr.dfu.mcuboot.model;

public class TargetImage {
    public final int imageIndex;
    public final int slot;
    public final byte[] data;

    public TargetImage(int imageIndex, byte[] data) { this(imageIndex, 1, data); }

    public TargetImage(int imageIndex, int slot, byte[] data) {
        this.imageIndex = imageIndex;
        this.slot = slot;
        this.data = data;
    }
}
