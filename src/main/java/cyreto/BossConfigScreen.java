/*
 * Client screen that edits the boss settings held in Config.COMMON, laid out as one centred column
 * that scrolls when it is taller than the window. init builds the widgets from the current config
 * values and records the column height. render, mouseScrolled and mouseClicked share scrollOffset:
 * drawing is shifted up by it and mouse y down by it, so widgets keep their unscrolled
 * coordinates. Saving validates the typed numbers, writes every value, saves the spec and returns
 * to the parent screen.
 */
package cyreto;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class BossConfigScreen extends Screen {
    /**
     * Screen shown again after a successful save.
     */
    private final Screen parent;
    private EditBox entitiesField;
    private EditBox intervalField;
    private EditBox bossCountField;
    private CycleButton<Boolean> enabledButton;
    private CycleButton<Boolean> glowingEffectButton;
    private CycleButton<Boolean> bossBarButton;
    private Button saveButton;

    // 添加滚动支持
    private int scrollOffset = 0;
    /**
     * Bottom of the column plus a margin, set in init; with the spacing used there it is 410, so
     * scrolling starts only when the window is shorter than that.
     */
    private int totalHeight;
    private static final int SCROLLBAR_WIDTH = 6;

    // 设置按钮宽度
    private final int ELEMENT_WIDTH = 250;
    private final int PADDING = 15;

    // Tooltip相关
    private boolean isHoveringOverTooltipArea = false;

    public BossConfigScreen(Screen parent) {
        super(Component.literal(""));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;
        int yPos = 20;

        // 是否启用Boss生成
        enabledButton = addRenderableWidget(CycleButton.onOffBuilder(Config.COMMON.enabled.get())
                .create(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20,
                        Component.translatable("config.custom_100day_boss.enabled"),
                        (button, value) -> {
                        }));
        yPos += 40;

        // Boss生成间隔天数
        addRenderableWidget(new StringWidget(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 10,
                Component.translatable("config.custom_100day_boss.interval_title"), font));
        yPos += 10;

        intervalField = new EditBox(font, centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20,
                Component.translatable("config.custom_100day_boss.interval"));
        // The field shows the stored number as text; it is parsed back only in saveAndClose.
        intervalField.setValue(String.valueOf(Config.COMMON.daysInterval.get()));
        intervalField.setHint(Component.translatable("config.custom_100day_boss.interval"));
        addRenderableWidget(intervalField);
        yPos += 40;

        // Boss生成数量
        addRenderableWidget(new StringWidget(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 10,
                Component.translatable("config.custom_100day_boss.count_title"), font));
        yPos += 10;

        bossCountField = new EditBox(font, centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20,
                Component.translatable("config.custom_100day_boss.count"));
        bossCountField.setValue(String.valueOf(Config.COMMON.bossCount.get()));
        bossCountField.setHint(Component.translatable("config.custom_100day_boss.count"));
        addRenderableWidget(bossCountField);
        yPos += 40;

        // Boss实体列表
        addRenderableWidget(new StringWidget(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 10,
                Component.translatable("config.custom_100day_boss.entities_title"), font));
        yPos += 10;

        entitiesField = new EditBox(font, centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 60,
                Component.translatable("config.custom_100day_boss.entities"));
        entitiesField.setMaxLength(500);
        // Joined with ", " so the text splits back into the same ids when saved.
        entitiesField.setValue(String.join(", ", Config.COMMON.bossEntities.get()));
        entitiesField.setHint(Component.translatable("config.custom_100day_boss.entities"));
        addRenderableWidget(entitiesField);
        // Advances by 80 because this box is 60 tall, where the other rows are 20 tall with a
        // 20-pixel gap.
        yPos += 80;

        // BOSS发光效果开关
        glowingEffectButton = addRenderableWidget(CycleButton.onOffBuilder(Config.COMMON.glowingEffect.get())
                .create(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20,
                        Component.translatable("config.custom_100day_boss.glowing_effect"),
                        (button, value) -> {
                        }));
        yPos += 40;

        // BOSS血条开关
        bossBarButton = addRenderableWidget(CycleButton.onOffBuilder(Config.COMMON.bossBar.get())
                .create(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20,
                        Component.translatable("config.custom_100day_boss.boss_bar"),
                        (button, value) -> {
                        }));
        yPos += 40;

        // 保存按钮
        saveButton = addRenderableWidget(Button.builder(Component.translatable("gui.save"),
                        button -> saveAndClose())
                .bounds(centerX - ELEMENT_WIDTH / 2, yPos, ELEMENT_WIDTH, 20)
                .build());
        // After this step yPos is 370, so totalHeight below becomes 410.
        yPos += 40;

        // 更新总高度，用于滚动计算
        totalHeight = yPos + 40;
    }

    private void saveAndClose() {
        try {
            // 保存基本配置
            Config.COMMON.enabled.set(enabledButton.getValue());
            Config.COMMON.glowingEffect.set(glowingEffectButton.getValue());
            Config.COMMON.bossBar.set(bossBarButton.getValue());

            // 处理天数间隔，超出有效范围时使用默认值
            int interval = Integer.parseInt(intervalField.getValue());
            // The bounds are the constants the spec itself uses, so an accepted value passes its
            // range; for example 3 is under the minimum of 5 and is stored as 10.
            if (interval >= Config.COMMON.minInterval && interval <= Config.COMMON.maxInterval) {
                Config.COMMON.daysInterval.set(interval);
            } else {
                Config.COMMON.daysInterval.set(10);
            }

            // 处理BOSS数量，超出有效范围时使用默认值并重置输入框
            int bossCount = Integer.parseInt(bossCountField.getValue());
            if (bossCount >= Config.COMMON.minBossCount && bossCount <= Config.COMMON.maxBossCount) {
                Config.COMMON.bossCount.set(bossCount);
            } else {
                // Unlike the interval, the field is also reset to show what was stored, for
                // example 15 becomes 1.
                Config.COMMON.bossCount.set(1);
                bossCountField.setValue("1");
            }

            // 处理Boss实体列表
            String entitiesText = entitiesField.getValue().trim();
            if (!entitiesText.isEmpty()) {
                // The pattern absorbs whitespace around commas, so "minecraft:zombie ,
                // minecraft:husk" yields two bare ids; blank text leaves the stored list
                // unchanged.
                List<String> entities = Arrays.asList(entitiesText.split("\\s*,\\s*"));
                Config.COMMON.bossEntities.set(entities);
            }

            Config.SPEC.save();
            // Reached only when both numbers parsed.
            minecraft.setScreen(parent);
        } catch (NumberFormatException e) {
            // 如果解析数字出错，使用默认值
            Config.COMMON.daysInterval.set(10);
            Config.COMMON.bossCount.set(1);
            Config.SPEC.save();
        }
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Drawn once, unscrolled; the base render's call below draws nothing.
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);

        // 重置悬停状态
        isHoveringOverTooltipArea = false;

        // 应用滚动偏移
        guiGraphics.pose().pushPose();
        // Widgets keep their init coordinates; only their drawing moves up by scrollOffset.
        guiGraphics.pose().translate(0, -scrollOffset, 0);

        // 渲染组件（鼠标坐标加上滚动偏移）
        super.render(guiGraphics, mouseX, mouseY + scrollOffset, partialTicks);

        // Popped before the scrollbar and tooltips so those are drawn at real window positions.
        guiGraphics.pose().popPose();

        // 绘制滚动条
        if (totalHeight > this.height) {
            // Example with height 240 and totalHeight 410: the bar is 72 tall, maxScroll is 170,
            // and an offset of 170 scales to 168.
            int scrollBarHeight = (int)(this.height * 0.3);
            int maxScroll = totalHeight - this.height;
            int scrollBarPosition = (int)(scrollOffset * ((float)(this.height - scrollBarHeight) / maxScroll));
            // The 10-pixel top margin is clamped away at the bottom: 10 + 168 = 178 is held to 240
            // - 72 = 168, so the bar ends flush with the window.
            scrollBarPosition = Math.max(10, Math.min(this.height - scrollBarHeight, 10 + scrollBarPosition));
            guiGraphics.fill(this.width - SCROLLBAR_WIDTH, scrollBarPosition,
                    this.width, scrollBarPosition + scrollBarHeight, 0xFFAAAAAA);
        }

        // 更新悬停状态用于渲染Tooltip
        isHoveringOverTooltipArea = intervalField.isMouseOver(mouseX, mouseY + scrollOffset) ||
                bossCountField.isMouseOver(mouseX, mouseY + scrollOffset) ||
                entitiesField.isMouseOver(mouseX, mouseY + scrollOffset) ||
                (saveButton != null && saveButton.isMouseOver(mouseX, mouseY + scrollOffset));

        // 渲染Tooltip
        if (isHoveringOverTooltipArea) {
            // Raw mouse coordinates are passed so the tooltip appears beside the pointer rather
            // than at the widget's scrolled position.
            renderTooltips(guiGraphics, mouseX, mouseY);
        }
    }

    @Override
    public void renderBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    private void renderTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Converts window y into the widgets' unscrolled coordinates, matching the hover test in
        // render.
        double adjustedMouseY = mouseY + scrollOffset;

        // Tested in the same order as render, so only the first hovered widget shows a tooltip.
        if (intervalField.isMouseOver(mouseX, adjustedMouseY)) {
            // Filled with the minimum, the maximum and the currently stored value, not the typed
            // one.
            guiGraphics.renderTooltip(font, Component.translatable(
                            "config.custom_100day_boss.interval.tooltip",
                            Config.COMMON.minInterval, Config.COMMON.maxInterval, Config.COMMON.daysInterval.get()),
                    mouseX, mouseY);
        } else if (bossCountField.isMouseOver(mouseX, adjustedMouseY)) {
            guiGraphics.renderTooltip(font, Component.translatable(
                            "config.custom_100day_boss.count.tooltip",
                            Config.COMMON.minBossCount, Config.COMMON.maxBossCount, Config.COMMON.bossCount.get()),
                    mouseX, mouseY);
        } else if (entitiesField.isMouseOver(mouseX, adjustedMouseY)) {
            guiGraphics.renderTooltip(font, Component.translatable(
                    "config.custom_100day_boss.entities.tooltip"), mouseX, mouseY);
        } else if (saveButton != null && saveButton.isMouseOver(mouseX, adjustedMouseY)) {
            guiGraphics.renderTooltip(font, Component.translatable(
                    "config.custom_100day_boss.save.tooltip"), mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollDeltaX, double scrollDeltaY) {
        if (totalHeight > this.height) {
            // One notch up (delta 1) lowers the offset by 20 pixels; the result is held within 0
            // to totalHeight - height.
            scrollOffset += (int)(scrollDeltaY * -20);
            scrollOffset = Math.max(0, Math.min(totalHeight - this.height, scrollOffset));
            return true;
        }
        // When everything fits, scrolling falls through to the default handling.
        return super.mouseScrolled(mouseX, mouseY, scrollDeltaX, scrollDeltaY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Mouse y is shifted by the offset so clicks land on widgets at their unscrolled
        // positions.
        return super.mouseClicked(mouseX, mouseY + scrollOffset, button);
    }
}
