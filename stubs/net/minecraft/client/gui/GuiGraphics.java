// Stand-in for Minecraft's GuiGraphics, one frame: nothing is drawn; it keeps the tooltips it was given,
// and the background blur may be applied once.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Component> tooltips = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private boolean blurred;

    public PoseStack pose() {
        return pose;
    }

    public void blur() {
        if (blurred) throw new IllegalStateException("Can only blur once per frame");
        blurred = true;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(text);
    }
}
