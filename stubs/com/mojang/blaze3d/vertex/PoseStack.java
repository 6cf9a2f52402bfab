// Stand-in for the renderer's PoseStack: nothing is drawn, so the transforms go nowhere.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {
    }

    public void translate(double x, double y, double z) {
    }

    public void popPose() {
    }
}
