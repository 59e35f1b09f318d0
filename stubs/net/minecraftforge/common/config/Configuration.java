package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Forge's config file: categories of typed keys ("B:enabled=true", "S:…", "I:…") with
 * "# comment" lines, read and written in Forge's usual layout. Keys and categories of the file that
 * nobody asks for are kept and written back.
 */
public class Configuration {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File file;
    /**
     * Categories and keys are written in insertion order here; Forge's own file sorts both by
     * name.
     */
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private final Map<String, String> categoryComments = new HashMap<String, String>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        if (!file.exists()) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, Property> category = null;
        String comment = null;
        for (String line : lines) {
            String text = line.trim();
            int equals = text.indexOf('=');
            if (text.startsWith("#")) {
                String part = text.substring(1).trim();
                comment = comment == null ? part : comment + "\n" + part;
                continue;
            }
            if (text.endsWith("{")) {
                String name = text.substring(0, text.length() - 1).trim();
                category = category(name);
                if (comment != null) {
                    categoryComments.put(name, comment);
                }
            } else if ("}".equals(text)) {
                category = null;
            } else if (category != null && text.length() > 2 && text.charAt(1) == ':' && equals > 2) {
                Property property = new Property(text.charAt(0), text.substring(equals + 1));
                property.comment = comment;
                category.put(text.substring(2, equals), property);
            }
            comment = null;
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            out.append('\n');
            comment(out, "", categoryComments.get(category.getKey()));
            out.append(category.getKey()).append(" {\n");
            boolean first = true;
            for (Map.Entry<String, Property> key : category.getValue().entrySet()) {
                Property property = key.getValue();
                out.append(first ? "" : "\n");
                comment(out, "    ", property.comment);
                out.append("    ").append(property.type).append(':').append(key.getKey()).append('=').append(property.value).append('\n');
                property.changed = false;
                first = false;
            }
            out.append("}\n");
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), out.toString().getBytes(UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    /**
     * True when a key was created, or a value set to something new, since the last load or save.
     */
    public boolean hasChanged() {
        for (Map<String, Property> category : categories.values()) {
            for (Property property : category.values()) {
                if (property.changed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(category, comment);
    }

    /**
     * Comments are stored as given; Forge's getBoolean, getString and getInt add the default to
     * them, and getInt the range too.
     */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(category, name, defaultValue, comment).value;
        return "true".equalsIgnoreCase(value) || (defaultValue && !"false".equalsIgnoreCase(value));
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(category, name, defaultValue, comment).value;
    }

    /**
     * A value that is not a number reads as the default; one outside min..max as the nearest bound.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        int value;
        try {
            value = Integer.parseInt(get(category, name, defaultValue, comment).value.trim());
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, 'B', String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, 'S', defaultValue, comment);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, 'I', String.valueOf(defaultValue), comment);
    }

    private Property get(String category, String key, char type, String defaultValue, String comment) {
        Map<String, Property> properties = category(category);
        Property property = properties.get(key);
        if (property == null) {
            property = new Property(type, defaultValue);
            property.changed = true;
            properties.put(key, property);
        }
        property.comment = comment;
        return property;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> category = categories.get(name);
        if (category == null) {
            category = new LinkedHashMap<String, Property>();
            categories.put(name, category);
        }
        return category;
    }

    private static void comment(StringBuilder out, String indent, String comment) {
        if (comment != null) {
            for (String line : comment.split("\n")) {
                out.append(indent).append("# ").append(line).append('\n');
            }
        }
    }
}
