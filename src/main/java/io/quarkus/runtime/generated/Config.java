/*
 * Builds the application's configuration and fills every configuration root from it. readConfig
 * runs two passes over the public static root fields. The first pass gathers each item's
 * annotation default under its full property name, and those defaults go into a SmallRyeConfig,
 * which is then registered with Quarkus and with MicroProfile Config. The second pass creates each
 * root and fills its items through group and value, which recurse into nested groups and maps. The
 * static config field is read by value, converter and mapKeys, so it must be built before any root
 * is filled.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;
import org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.client.runtime.OidcClientsConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The configuration roots, as the class that Quarkus generates at build time holds them. Each root
 * is filled from MicroProfile Config (application.properties, system properties, environment),
 * with the defaults of its @ConfigItem annotations, nested groups and named maps included.
 */
public final class Config {

    public static volatile HttpConfiguration HttpConfiguration_2;
    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig;
    public static volatile ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static volatile LogConfig LogConfig;
    public static volatile LogBuildTimeConfig LogBuildTimeConfig;
    public static volatile OidcConfig OidcConfig;
    public static volatile TlsConfig TlsConfig;
    public static volatile OidcClientsConfig OidcClientsConfig;
    public static volatile ShutdownConfig ShutdownConfig;
    public static volatile ThreadPoolConfig ThreadPoolConfig;
    public static volatile VertxConfiguration VertxConfiguration;
    public static volatile LiveReloadConfig LiveReloadConfig_2;
    public static volatile BannerRuntimeConfig BannerRuntimeConfig;
    public static volatile OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static volatile JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static volatile OptaPlannerRuntimeConfig OptaPlannerRuntimeConfig;

    /**
     * Stays null until readConfig builds it. value, converter and mapKeys all depend on it.
     */
    private static SmallRyeConfig config;

    private Config() {
    }

    /**
     * Builds the MicroProfile Config with the @ConfigItem defaults, registers it, and fills every
     * root from it.
     */
    public static void readConfig() {
        // Keys are full property names, such as "quarkus.http.port", and values are the raw
        // default strings. They must all be collected before the build, because withDefaultValues
        // is applied at that point.
        Map<String, String> defaults = new HashMap<>();
        // Quarkus gives the host from HttpHostConfigSource, not from a @ConfigItem default.
        defaults.put("quarkus.http.host", "0.0.0.0");
        // Groups are walked recursively. Map items are skipped here, since their keys come only
        // from the property names found later by mapKeys.
        for (Field root : roots()) {
            collectDefaults(root.getType(), rootName(root.getType()), defaults);
        }
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).withDefaultValues(defaults).build();
        // This makes the same instance the one that Quarkus code obtains.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            // Any config already bound to the context class loader is released first, so that
            // registerConfig can bind the new one; registerConfig refuses a class loader that
            // already has a config.
            resolver.releaseConfig(resolver.getConfig(classLoader));
        } catch (IllegalStateException notRegistered) {
            // nothing was registered yet
        }
        resolver.registerConfig(config, classLoader);
        try {
            // Runs only after registration, so the roots see the full config, defaults included.
            // Roots are filled in the order getDeclaredFields returns them.
            for (Field root : roots()) {
                root.set(null, group(root.getType(), rootName(root.getType())));
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a group with no no-arg constructor, are rethrown
            // unchecked, so readConfig declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Selects by the public modifier alone, so the private config field is left out.
     */
    private static List<Field> roots() {
        List<Field> roots = new ArrayList<>();
        for (Field field : Config.class.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers())) {
                roots.add(field);
            }
        }
        return roots;
    }

    private static String rootName(Class<?> root) {
        ConfigRoot annotation = root.getAnnotation(ConfigRoot.class);
        if (!annotation.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return annotation.prefix() + "." + annotation.name();
        }
        return annotation.prefix() + "." + StringUtil.join("-", StringUtil.withoutSuffix(StringUtil.lowerCase(
                StringUtil.camelHumpsIterator(root.getSimpleName())), "config", "configuration", "runtime", "build", "time"));
    }

    private static List<Field> items(Class<?> group) {
        List<Field> items = new ArrayList<>();
        for (Class<?> c = group; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        && (field.isAnnotationPresent(ConfigItem.class) || field.getType().isAnnotationPresent(ConfigGroup.class))) {
                    field.setAccessible(true);
                    items.add(field);
                }
            }
        }
        return items;
    }

    private static String itemName(Field field, String parent) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        switch (name) {
            case ConfigItem.PARENT:
                return parent;
            case ConfigItem.HYPHENATED_ELEMENT_NAME:
                return parent + "." + StringUtil.hyphenate(field.getName());
            case ConfigItem.ELEMENT_NAME:
                return parent + "." + field.getName();
            default:
                return parent + "." + name;
        }
    }

    /**
     * Returns null both when there is no annotation and when the annotation holds the NO_DEFAULT
     * marker.
     */
    private static String defaultValue(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        return item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null : item.defaultValue();
    }

    /**
     * Only a plain class can be a group; a parameterized type such as Map<String, X> never is.
     */
    private static boolean isGroup(Type type) {
        return type instanceof Class && ((Class<?>) type).isAnnotationPresent(ConfigGroup.class);
    }

    private static Class<?> rawType(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static Type argument(Type type, int index) {
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    /**
     * Each default is stored under the item's full name. Map fields are skipped because a map
     * default has no single property name to go under.
     */
    private static void collectDefaults(Class<?> group, String prefix, Map<String, String> defaults) {
        for (Field field : items(group)) {
            String name = itemName(field, prefix);
            if (isGroup(field.getGenericType())) {
                collectDefaults(field.getType(), name, defaults);
            } else if (defaultValue(field) != null && !Map.class.isAssignableFrom(field.getType())) {
                defaults.put(name, defaultValue(field));
            }
        }
    }

    /**
     * The group class needs a no-arg constructor, which may be private. Each item is then set from
     * value, which recurses for nested groups.
     */
    private static Object group(Class<?> group, String prefix) throws ReflectiveOperationException {
        var constructor = group.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object instance = constructor.newInstance();
        for (Field field : items(group)) {
            String name = itemName(field, prefix);
            field.set(instance, value(field, field.getGenericType(), name, group));
        }
        return instance;
    }

    /**
     * Picks how to build the value from the declared generic type, in this order: group, map, the
     * Optional types, list or set, then a single converted value.
     */
    private static Object value(Field field, Type type, String name, Class<?> enclosing) throws ReflectiveOperationException {
        if (isGroup(type)) {
            return group((Class<?>) type, name);
        }
        Class<?> raw = rawType(type);
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            // A map named as its parent shares the enclosing group's prefix. The first name
            // segments of that group's other items are excluded, so they are not read as map keys.
            // Entry values are resolved with enclosing null, so deeper levels exclude nothing.
            Set<String> excluded = itemName(field, "").isEmpty() ? segments(enclosing) : Set.of();
            for (String key : mapKeys(name, excluded)) {
                // Each entry value is resolved recursively under "name.key", using the map's
                // second type argument.
                map.put(key, value(field, argument(type, 1), name + "." + quote(key), null));
            }
            return map;
        }
        // Falls back to the field's annotation default. For map entries this is how the map
        // field's default reaches each entry, since collectDefaults never registered it.
        String rawValue = config.getConfigValue(name).getValue();
        if (rawValue == null) {
            rawValue = defaultValue(field);
        }
        // An empty string counts as absent, the same as a missing property.
        boolean absent = rawValue == null || rawValue.isEmpty();
        try {
            if (raw == Optional.class) {
                Type element = argument(type, 0);
                if (absent) {
                    return Optional.empty();
                }
                // Optional<List<X>> and Optional<Set<X>> are split into elements rather than
                // converted as a whole.
                if (List.class.isAssignableFrom(rawType(element)) || Set.class.isAssignableFrom(rawType(element))) {
                    return Optional.ofNullable(collection(rawType(element), argument(element, 0), field, rawValue));
                }
                return Optional.ofNullable(converter(rawType(element), field).convert(rawValue));
            }
            if (raw == OptionalInt.class) {
                // The value is trimmed before parsing, so " 8080 " gives 8080.
                return absent ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(rawValue.trim()));
            }
            if (raw == OptionalLong.class) {
                return absent ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(rawValue.trim()));
            }
            if (raw == OptionalDouble.class) {
                return absent ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(rawValue.trim()));
            }
            if (List.class.isAssignableFrom(raw) || Set.class.isAssignableFrom(raw)) {
                Object values = absent ? null : collection(raw, argument(type, 0), field, rawValue);
                // A list or set is never null: an absent value gives an empty ArrayList or
                // HashSet.
                return values != null ? values : (List.class.isAssignableFrom(raw) ? new ArrayList<>() : new HashSet<>());
            }
            if (absent) {
                // An absent primitive gets a zero value: false for boolean, and otherwise the
                // converter's result for "0", such as 0 for int. An absent object type gets null.
                return raw.isPrimitive() ? (raw == boolean.class ? Boolean.FALSE : converter(raw, field).convert("0")) : null;
            }
            return converter(raw, field).convert(rawValue);
        } catch (RuntimeException e) {
            // Any conversion failure is reported with the property name and its raw value, for
            // example "Invalid value for configuration property quarkus.http.port: abc".
            throw new IllegalArgumentException("Invalid value for configuration property " + name + ": " + rawValue, e);
        }
    }

    /**
     * SmallRye's collection converter splits the raw string on commas and converts each element
     * with the element converter. A set collects into a HashSet and anything else into an
     * ArrayList.
     */
    private static Object collection(Class<?> raw, Type element, Field field, String rawValue) {
        Converter<?> itemConverter = converter(rawType(element), field);
        return Set.class.isAssignableFrom(raw)
                ? Converters.newCollectionConverter(itemConverter, HashSet::new).convert(rawValue)
                : Converters.newCollectionConverter(itemConverter, ArrayList::new).convert(rawValue);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Class<?> type, Field field) {
        ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
        try {
            if (convertWith != null) {
                var constructor = convertWith.value().getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (type.isEnum()) {
            return HyphenateEnumConverter.of((Class) type);
        }
        if (type == Duration.class) {
            return new DurationConverter();
        }
        if (type == MemorySize.class) {
            return new MemorySizeConverter();
        }
        return config.requireConverter(type);
    }

    // The first name segments that the items of a group take, so that a map which shares the
    // group's prefix does not read them as its keys.
    private static Set<String> segments(Class<?> group) {
        // A null group gives an empty set; this is the enclosing value passed for map entries.
        Set<String> segments = new HashSet<>();
        if (group == null) {
            return segments;
        }
        for (Field field : items(group)) {
            String name = itemName(field, "");
            // An item named as its parent adds no segment of its own. A group named that way
            // contributes its items' segments, recursively.
            if (name.isEmpty()) {
                if (isGroup(field.getGenericType())) {
                    segments.addAll(segments(field.getType()));
                }
            } else {
                // Drops the leading dot and keeps the first segment. For example, ".auth.enabled"
                // gives "auth".
                segments.add(name.substring(1).split("\\.")[0]);
            }
        }
        return segments;
    }

    /**
     * Scans every property name; the TreeSet keeps the keys sorted and free of duplicates. With
     * prefix "quarkus.oidc", "quarkus.oidc.tenant-a.auth-server-url" gives the key "tenant-a", and
     * quarkus.oidc."a.b".x gives "a.b". A property equal to the bare "prefix." is skipped.
     */
    private static Set<String> mapKeys(String prefix, Set<String> excluded) {
        Set<String> keys = new TreeSet<>();
        String start = prefix + ".";
        for (String property : config.getPropertyNames()) {
            if (!property.startsWith(start) || property.length() == start.length()) {
                continue;
            }
            String rest = property.substring(start.length());
            String key;
            if (rest.startsWith("\"")) {
                int end = rest.indexOf('"', 1);
                // With no closing quote, the key is everything after the opening quote.
                key = end < 0 ? rest.substring(1) : rest.substring(1, end);
            } else {
                int dot = rest.indexOf('.');
                key = dot < 0 ? rest : rest.substring(0, dot);
            }
            if (!excluded.contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Keys that contain a dot are quoted again, so that an entry's property name matches the
     * quoted form that mapKeys read.
     */
    private static String quote(String key) {
        return key.contains(".") ? "\"" + key + "\"" : key;
    }
}
