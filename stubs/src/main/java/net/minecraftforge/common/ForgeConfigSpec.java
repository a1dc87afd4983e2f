// Stand-in for Forge's ForgeConfigSpec (Forge can't be had here): typed config values, filled from a night-config file by the start.
package net.minecraftforge.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** Reads each value from the config; a missing or invalid entry goes back to its default, written into the config. */
    @Override
    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> value : values) value.accept(config);
    }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            // A pending comment is not given to the section here; it stays for the next defined
            // value, where Forge attaches it to the pushed path.
            path.addLast(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return add(new EnumValue<>(name, defaultValue));
        }

        private <C extends ConfigValue<?>> C add(C value) {
            List<String> full = new ArrayList<>(path);
            full.add(value.path.get(0));
            value.path = List.copyOf(full);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        String comment;
        protected final T defaultValue;
        protected T value;

        ConfigValue(String name, T defaultValue) {
            this.path = List.of(name);
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            // Before acceptConfig this returns the default; Forge's get throws
            // IllegalStateException until the config is loaded.
            return value;
        }

        public void set(T value) {
            // Only the held value changes here; Forge's set also writes it into the loaded config.
            this.value = value;
        }

        void accept(CommentedConfig config) {
            if (!read(config.get(path))) {
                value = defaultValue;
                config.set(path, toFile());
            }
            if (comment != null) config.setComment(path, comment);
        }

        /** Takes the file's entry if it fits the default's type; false if it is missing or does not fit. */
        @SuppressWarnings("unchecked")
        boolean read(Object raw) {
            if (raw == null || !defaultValue.getClass().isInstance(raw)) return false;
            value = (T) raw;
            return true;
        }

        Object toFile() {
            return value;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String name, T defaultValue) {
            super(name, defaultValue);
        }

        @Override
        boolean read(Object raw) {
            if (raw == null) return false;
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants())
                if (constant.name().equalsIgnoreCase(raw.toString())) {
                    value = constant;
                    return true;
                }
            return false;
        }

        @Override
        Object toFile() {
            return value.name();
        }
    }
}
