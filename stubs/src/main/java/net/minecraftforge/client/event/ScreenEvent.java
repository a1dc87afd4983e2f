// Stand-in for Forge's ScreenEvent (Forge can't be had here): events about the open GUI screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class KeyPressed extends ScreenEvent {
        private final int keyCode;

        public KeyPressed(Screen screen, int keyCode) { super(screen); this.keyCode = keyCode; }

        public int getKeyCode() { return keyCode; }

        // posted when the screen did not use the key
        public static class Post extends KeyPressed {
            public Post(Screen screen, int keyCode) { super(screen, keyCode); }
        }
    }

    // posted by setScreen for the screen being replaced
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }

    public static class Render extends ScreenEvent {
        public Render(Screen screen) { super(screen); }

        // posted after the open screen is drawn
        public static class Post extends Render {
            public Post(Screen screen) { super(screen); }
        }
    }
}
