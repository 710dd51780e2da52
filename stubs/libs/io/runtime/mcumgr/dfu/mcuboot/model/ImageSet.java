// Stand-in for mcumgr's ImageSet: the binaries of one firmware package.
package io.runtime.mcumgr.dfu.mcuboot.model;

import java.util.ArrayList;
import java.util.List;

public class ImageSet {
    private final List<TargetImage> images = new ArrayList<>();

    public ImageSet add(TargetImage image) {
        images.add(image);
        return this;
    }

    public List<TargetImage> getImages() { return images; }
}
