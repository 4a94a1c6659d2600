// Stand-in for NeoForge's ModConfigSpec: a mod's config values, kept in a TOML file through night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Host side: reads the file, creating it when absent. A missing or wrong-typed value takes its
     * default, a number out of range is brought into range, an unknown enum name takes the default
     * and list entries the validator rejects are dropped; the corrected values are saved back with
     * their comments.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config);
            }
            config.save();
        }
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** Comment lines for the next value defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // TOML integers read as Integer or Long; a fraction or a string is the wrong type.
            return new IntValue(this, name, defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : null);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, defaultValue,
                    raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String name, T defaultValue) {
            // Names must match exactly here, whereas NeoForge's defineEnum by default accepts a
            // name in any letter case.
            return new EnumValue<>(this, name, defaultValue, raw -> Arrays.stream(
                    defaultValue.getDeclaringClass().getEnumConstants()).filter(c -> c.name().equals(raw))
                    .findFirst().orElse(null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, defaultValue, raw -> raw instanceof List<?> list
                    ? list.stream().filter(elementValidator).map(e -> (T) e).toList() : null);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {

        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /** The usable value of what the file holds, or null when it holds none. */
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Function<Object, T> reader) {
            List<String> path = new ArrayList<>(builder.section);
            path.add(name);
            this.path = List.copyOf(path);
            this.comment = builder.comment;
            builder.comment = null;
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
            builder.values.add(this);
        }

        @Override
        public T get() {
            // Gives the default before any load, whereas NeoForge's ConfigValue throws when its
            // config has not been loaded yet.
            return value;
        }

        private void load(CommentedConfig config) {
            T read = reader.apply(config.get(path));
            value = read != null ? read : defaultValue;
            config.set(path, value instanceof Enum<?> e ? e.name() : value);
            if (comment != null) {
                config.setComment(path, comment);
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, Boolean defaultValue, Function<Object, Boolean> reader) {
            super(builder, name, defaultValue, reader);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, Integer defaultValue, Function<Object, Integer> reader) {
            super(builder, name, defaultValue, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, Double defaultValue, Function<Object, Double> reader) {
            super(builder, name, defaultValue, reader);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Builder builder, String name, T defaultValue, Function<Object, T> reader) {
            super(builder, name, defaultValue, reader);
        }
    }
}
