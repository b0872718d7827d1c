// Stand-in for the server API (org.bukkit.configuration.ConfigurationSection): values under dotted
// paths; the empty path names the section itself.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * This stub has no defaults, so a missing value gives null; the server's section falls back to
     * its defaults first.
     */
    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        String[] parts = path.split("\\.", -1);
        ConfigurationSection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object value = section.values.get(parts[i]);
            if (!(value instanceof ConfigurationSection)) return def;
            section = (ConfigurationSection) value;
        }
        Object value = section.values.get(parts[parts.length - 1]);
        return value != null ? value : def;
    }

    public void set(String path, Object value) {
        String[] parts = path.split("\\.", -1);
        ConfigurationSection section = this;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.values.get(parts[i]);
            if (!(child instanceof ConfigurationSection)) {
                child = new ConfigurationSection();
                section.values.put(parts[i], child);
            }
            section = (ConfigurationSection) child;
        }
        if (value == null) section.values.remove(parts[parts.length - 1]);
        else section.values.put(parts[parts.length - 1], wrap(value));
    }

    private static Object wrap(Object value) {
        if (!(value instanceof Map)) return value;
        ConfigurationSection section = new ConfigurationSection();
        ((Map<?, ?>) value).forEach((key, child) -> section.values.put(String.valueOf(key), wrap(child)));
        return section;
    }

    /** The values as plain maps, as a file holds them. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return map;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? def : value.toString();
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    /**
     * Every non-null element is added as its text here, while the server's method keeps only
     * strings and primitive wrappers and skips others, such as maps inside the list.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            for (Object value : (List<?>) get(path)) if (value != null) list.add(value.toString());
        }
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection) {
                for (String child : ((ConfigurationSection) value).getKeys(true)) keys.add(key + "." + child);
            }
        });
        return keys;
    }
}
