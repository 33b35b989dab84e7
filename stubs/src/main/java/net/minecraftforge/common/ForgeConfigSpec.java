// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The values a builder defined, each with its section path, comment, default and range; set() keeps to the range. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        public Builder push(String section) {
            currentPath.add(section);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalStateException("pop() without a matching push()");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String line) {
            comment.add(line);
            return this;
        }

        private <C extends ConfigValue<?>> C add(C value) {
            values.add(value);
            comment.clear();
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), String.join("\n", comment), defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), String.join("\n", comment), defaultValue, min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), String.join("\n", comment), defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(path(name), String.join("\n", comment), defaultValue,
                    list -> list instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unclosed section " + currentPath);
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> validator) {
            this.path = List.copyOf(path);
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public String getComment() {
            return comment;
        }

        public T getDefault() {
            return defaultValue;
        }

        /**
         * Returns the value kept in memory, which starts at the default, unlike Forge, where get()
         * reads the loaded config and throws before a config is loaded.
         */
        public T get() {
            return value;
        }

        /** Throws for a value outside the range, leaving the old one. */
        public void set(T value) {
            // A value out of range or of the wrong type throws here and the old value stays,
            // unlike Forge, whose set() writes to the config without checking the range.
            if (!validator.test(value)) throw new IllegalArgumentException(path + " cannot be " + value);
            this.value = value;
        }

        public void resetToDefault() {
            value = defaultValue;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, v -> v instanceof Boolean);
        }
    }
}
