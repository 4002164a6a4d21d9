// Stand-in for the Bukkit API: values by dotted path, kept in file order.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) map.put(path, value);
        else new ConfigurationSection((Map<String, Object>) map.computeIfAbsent(path.substring(0, dot),
                key -> new LinkedHashMap<>())).set(path.substring(dot + 1), value);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    /**
     * The deep flag is ignored and only top-level keys come back, while Bukkit given true also
     * lists nested paths such as a.b.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }
}
